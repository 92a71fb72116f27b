/*
 * Preview callback that passes both strings to forceUpdatePasswordPreviewLambda54Lambda53 and
 * returns its result.
 */
package com.zenlano.parklane.login.ui

public class ForceUpdatePasswordPreviewCallback : Function2<String, String, Any?> {
    public override operator fun invoke(p1: String, p2: String): Any? =
        forceUpdatePasswordPreviewLambda54Lambda53(p1, p2)
}

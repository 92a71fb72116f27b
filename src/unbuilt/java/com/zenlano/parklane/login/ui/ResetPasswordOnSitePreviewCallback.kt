/*
 * Preview callback that passes both strings to resetPasswordOnSitePreviewLambda49Lambda48 and
 * returns its result.
 */
package com.zenlano.parklane.login.ui

public class ResetPasswordOnSitePreviewCallback : Function2<String, String, Any?> {
    public override operator fun invoke(p1: String, p2: String): Any? =
        resetPasswordOnSitePreviewLambda49Lambda48(p1, p2)
}

/*
 * Returns a lambda that calls the scan action when invoked.
 */
package com.zenlano.parklane.member.signUpRecord.ui

fun InvokeScanAction(
    scanAction: () -> Unit
): () -> Unit = {
    scanAction()
}

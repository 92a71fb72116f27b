/*
 * Wraps the code-change callback, passing each new text value straight through.
 */
package com.zenlano.parklane.member.signUpRecord.ui

fun ForwardCodeChange(
    onCodeChanged: (String) -> Unit
): (String) -> Unit = { newValue ->
    onCodeChanged(newValue)
}

/*
 * Click handler where scan mode wins: with isScan it runs scanAction only; otherwise signUpAction
 * runs just when btnEnable is true.
 */
package com.zenlano.parklane.home.ui.event

class SignUpClickAction(
    private val isScan: Boolean,
    private val scanAction: () -> Unit,
    private val btnEnable: Boolean,
    private val signUpAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if(isScan){
            scanAction.invoke()
            return
        }

        if(btnEnable){
            signUpAction.invoke()
        }
    }

}

/*
 * Function object that forwards each invoke to the stored navigation callback.
 */
package com.zenlano.parklane.member.signUpRecord.ui

private class NavigationAction(
    private val navAction: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        navAction()
    }
}

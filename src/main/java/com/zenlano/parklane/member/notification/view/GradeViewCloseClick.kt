package com.zenlano.parklane.member.notification.view

/**
 * Click handler of the close button.
 * */
class GradeViewCloseClick(
    private val onCloseAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Wrapped in a class so it can be remembered per onCloseAction.
        onCloseAction()
    }
}

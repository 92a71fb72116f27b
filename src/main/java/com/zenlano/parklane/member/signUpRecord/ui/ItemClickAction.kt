/*
 * Function object that runs the item-click callback each time it is invoked.
 */
package com.zenlano.parklane.member.signUpRecord.ui

private class ItemClickAction(
    private val onItemClicked: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onItemClicked()
    }
}

/*
 * Holds an item callback and calls it, with no arguments, on every invoke.
 */
package com.zenlano.parklane.member.signUpRecord.ui

private class ItemSelectionAction(
    private val onItemClicked: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onItemClicked()
    }
}

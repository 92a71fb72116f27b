/*
 * Wraps the item-click callback so that invoking this object runs it for the row's end.
 */
package com.zenlano.parklane.member.signUpRecord.ui

class SignUpNormalItemRowEndClickAction(
    private val onItemClicked: () -> Unit
): () -> Unit {
    override fun invoke() {
        onItemClicked()
    }
}

/*
 * Wraps the item-click callback so that invoking this object runs it for the footer.
 */
package com.zenlano.parklane.member.signUpRecord.ui

class SignUpNormalItemFooterClickAction(
    private val onItemClicked : () -> Unit
): () -> Unit {
    override fun invoke() {
        onItemClicked()
    }
}

/*
 * Wraps the item-click callback so that invoking this object runs it.
 */
package com.zenlano.parklane.member.signUpRecord.ui

class SignUpNormalItemCardClickAction(
    private val onItemClicked : () -> Unit
): () -> Unit {
    override fun invoke() {
        onItemClicked()
    }
}

/*
 * Wraps the item-click callback so that invoking this object runs it for the row.
 */
package com.zenlano.parklane.member.signUpRecord.ui

class SignUpNormalItemRowClickAction(
    private val onItemClicked: () -> Unit
): () -> Unit {
    override fun invoke() {
        onItemClicked()
    }
}

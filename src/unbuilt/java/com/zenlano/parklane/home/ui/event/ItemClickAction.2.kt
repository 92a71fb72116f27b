/*
 * Zero-argument click action: invoke and onClick both run onItemClicked, so it can be passed as a
 * () -> Unit.
 */
package com.zenlano.parklane.home.ui.event

internal class ItemClickAction(
    private val onItemClicked: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }

    fun onClick() {
        onItemClicked()
    }
}

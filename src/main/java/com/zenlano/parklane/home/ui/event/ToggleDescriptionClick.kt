/*
 * Click handler that expands the description and hides the show-more control.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState

internal class ToggleDescriptionClick(
    private val descriptionExpanded: MutableState<Boolean>,
    private val descriptionShowMore: MutableState<Boolean>
) : () -> Unit {
    /**
     * Both values are only set, never flipped, so repeated calls leave the same state.
     */
    override fun invoke() {
        descriptionExpanded.value = true
        descriptionShowMore.value = false
    }
}

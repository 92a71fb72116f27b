/*
 * Click handler that expands the description and hides its show-more control in a single step.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState

class DescriptionExpandClick(
    private val descriptionExpanded: MutableState<Boolean>,
    private val descriptionShowMore: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        descriptionExpanded.value = true
        descriptionShowMore.value = false
    }
}

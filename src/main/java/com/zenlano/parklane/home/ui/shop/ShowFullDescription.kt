/*
 * Action that sets two shared Compose state flags in one call: expanded becomes true and show-more
 * becomes false, and later calls change nothing more.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

private class ShowFullDescription(private val descriptionExpandedDelegate: MutableState<Boolean>,
                                  private val descriptionShowMoreDelegate: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        descriptionExpandedDelegate.value = true
        descriptionShowMoreDelegate.value = false
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class PlaceHolderConstraintSetUpdate(
    private val `$this_ConstraintLayout`: ConstraintLayoutScope,
    private val `$start$delegate`: MutableState<RawConstraintSet?>,
    private val `$end$delegate`: MutableState<RawConstraintSet?>,
    private val `$channel`: Channel<RawConstraintSet?>
) : Function0<Unit> {
    override fun invoke() {
        val newConstraintSet = RawConstraintSet(
            `$this_ConstraintLayout`.containerObject.clone()
        )
        val constraintSet1 = `$start$delegate`.value
        // Once start and end both hold a set, new sets go to the channel. trySend never suspends,
        // and it fails without effect if the channel cannot take the set.
        if (constraintSet1 != null) {
            val end = `$end$delegate`.value
            if (end != null) {
                `$channel`.trySend(newConstraintSet)
                return
            }
        }
        // While either state is still null, start and end both get the same new set.
        `$start$delegate`.value = newConstraintSet
        `$end$delegate`.value = `$start$delegate`.value
    }
}

/*
 * When invoked, copies the constraints that a ConstraintLayoutScope has built so far into a
 * RawConstraintSet. The suppression lets this file read the scope's containerObject, which is not
 * visible from this module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// Stores the first constraint set in both states; later ones are sent through the channel.
private class ConstraintSetSender(private val scope: ConstraintLayoutScope,
                                  private val start: MutableState<ConstraintSet?>,
                                  private val end: MutableState<ConstraintSet?>,
                                  private val channel: Channel<ConstraintSet>): () -> Unit{
    override fun invoke() {
        // Cloning means later edits to the scope's container do not change a set that has already
        // been stored or sent.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        if(start.value == null || end.value == null){
            start.value = constraintSet
            end.value = start.value
            return
        }
        // Reached only when both states already hold a set, so every call after the first one ends
        // here.
        channel.trySend(constraintSet)
    }
}

/*
 * Draws a tappable close icon at the top-end of an existing ConstraintLayoutScope and calls
 * closeAction on tap. Each invoke resets the scope and recreates its one reference. It runs
 * onHelpersChanged after composition only when the scope's helper hash differs from the hash
 * before the reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R

class ActivityInfoBottomSheetCloseContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val closeAction: () -> Unit
) {
    @Composable
    fun invoke() {
        contentTracker.value = Unit
        // This is read before reset so that the comparison below sees the previous pass's helpers.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (close) = createRefs()
            Image(
                painter = painterResource(R.drawable.icon_40_close_gray),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(close) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .pointerInput(Unit) {
                        // Because the detector is keyed on Unit, it is not restarted when this
                        // content recomposes.
                        detectTapGestures(onTap = { closeAction() })
                    }
            )
        }
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until this composition has been applied.
            SideEffect(onHelpersChanged)
        }
    }
}

/*
 * Builds the point history header, a back arrow, a title and a clickable subtitle, inside a shared
 * ConstraintLayoutScope. Each run writes contentTracker, resets and rebuilds the scope's
 * references and constraints, and compares the scope's helper hash from before and after so the
 * caller's onHelpersChanged hears of helper changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

// Create the code block we'll use to compose the contents of our layout
class PointHistoryContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val backAction: () -> Unit,
    val reregistrationAction: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This write pairs with the read of the same state in PointHistoryMeasurePolicy.measure.
        contentTracker.value = Unit
        // Captured before reset() so the hash after the rebuild can be compared with it below.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {


            // References for the back icon, the title and the subtitle
            val (backIconRef, titleRef, subtitleRef) = createRefs()

            // No constraints are set, so the arrow takes the layout's default position.
            Image(
                painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(backIconRef) {
                    }
                    .padding(8.dp)
                    .pointerInput(Unit) {
                        // Keyed on Unit, the detector survives recomposition; each tap calls
                        // backAction.
                        detectTapGestures {
                            backAction()
                        }
                    },
            )

            Text(
                text = stringResource(R.string.my_point),
                modifier = Modifier
                    .constrainAs(titleRef) {
                        // Centered by default bias between the arrow's end and the parent's end,
                        // with a 20dp end margin; there is no vertical constraint.
                        linkTo(
                            start = backIconRef.end,
                            end = parent.end,
                            startMargin = 0.dp,
                            endMargin = 20.dp,
                        )
                    },
                style = Extension.h8(NotoSans),
                color = colorResource(id = R.color.neutral),
            )

            Text(
                text = stringResource(R.string.reregistration_point),
                modifier = Modifier
                    .constrainAs(subtitleRef) {
                        // Centered between the title's start and the parent's end, so it shifts
                        // with the title.
                        linkTo(
                            start = titleRef.start,
                            end = parent.end,
                        )
                        top.linkTo(titleRef.bottom)
                    }.clickable {
                        reregistrationAction()
                    },
                style = Extension.h9(NotoSans),
                color = colorResource(id = R.color.neutral_80),
            )
        }

        // SideEffect delays onHelpersChanged until this composition is applied, and only runs it
        // when the helpers hash moved.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}

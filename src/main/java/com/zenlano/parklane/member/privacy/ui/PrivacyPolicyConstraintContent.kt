/*
 * Draws a privacy-policy header inside a ConstraintLayoutScope supplied by the caller: a tappable
 * back arrow and a title centred on the same row. Content writes the shared tracker state, resets
 * the scope and creates fresh refs before placing any child. It then compares the scope's helper
 * hash from before and after composition, and calls onHelpersChanged after the composition is
 * applied if the hash differs. The file-level suppression lets this code reach
 * ConstraintLayoutScope members that it could not otherwise see.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.privacy.ui

import androidx.compose.foundation.Image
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

private class PrivacyPolicyConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val backAction: () -> Unit
) {
    @Composable
    fun Content() {
        // Assigning the shared tracker on every composition lets whoever reads that state react
        // when this content recomposes.
        contentTracker.value = Unit
        // The hash is captured before reset, so the check at the end can tell whether the
        // constraints declared in this pass differ from the previous ones.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // Refs are created after reset, so their ids start over on each pass instead of piling up.
        val (backIcon, titleText, imageBackground) = scope.createRefs()

        with(scope) {
            Image(
                painter = painterResource(R.drawable.icon_24_arrow_left_grey),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(backIcon) {
                        centerVerticallyTo(parent)
                        // Because padding is applied after constrainAs, the 8dp padding enlarges
                        // the tappable area around the arrow without moving its anchor 15dp from
                        // the parent's start.
                        start.linkTo(parent.start, 15.dp)
                    }
                    .padding(8.dp)
                    .pointerInput(Unit) {
                        // A tap anywhere in the padded icon area runs backAction.
                        detectTapGestures(onTap = { backAction() })
                    }
            )

            Text(
                text = stringResource(R.string.privacy_policy),
                modifier = Modifier.constrainAs(titleText) {
                    // Aligning the title's vertical centre to the icon keeps both on one row,
                    // while the title stays centred across the full width.
                    centerVerticallyTo(backIcon)
                    centerHorizontallyTo(parent)
                },
                style = Extension.h8(NotoSans),
                color = colorResource(R.color.neutral)
            )
        }

        // Helpers changed during this composition, so the layout has to be told again
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until this composition has been applied, so the
            // layout is not notified about constraints that could still be discarded.
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}

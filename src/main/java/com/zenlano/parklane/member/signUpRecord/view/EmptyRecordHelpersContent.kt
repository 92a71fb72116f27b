/*
 * Builds an empty-record placeholder inside a ConstraintLayout scope: an image centred in the
 * parent, with a message text centred just under it. Each composition writes the shared tracker
 * state and resets the scope before declaring fresh references. It compares the scope's helper
 * hash before and after the build, so onHelpersChanged runs only when the helpers changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

class EmptyRecordHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Captured before reset so the comparison below sees the hash left by the previous build.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()

        val (img, text) = scope.createRefs()
        with(scope) {
            Image(
                modifier =
                    Modifier.constrainAs(ref = img, constrainBlock = remember { ImageCenterToParentConstraints }),
                painter = painterResource(R.drawable.img_empty),
                contentDescription = null
            )
            // Keyed on img so the block is recreated only when the image reference changes.
            Text(
                modifier =
                    Modifier.constrainAs(
                        ref = text,
                        constrainBlock = remember(img) { CenterOnReferenceConstraints(img) }
                    ),
                text = stringResource(R.string.finished_or_cancel_empty),
                color = colorResource(R.color.neutral_60),
                textAlign = TextAlign.Center,
                style = with(Extension) { NotoSans.h9() }
            )
        }
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until this composition is applied, so it never runs
            // for a discarded composition.
            SideEffect(onHelpersChanged)
        }
    }
}

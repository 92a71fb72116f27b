/*
 * Composable content for a constraint layout showing an empty-state image, a centered message and
 * a bordered button that starts an action for the activity. Each run rebuilds the scope's
 * references and constraints. It reports changes to the scope's helpers after composition commits.
 */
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
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

class EmptyRecordLookNewsContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: SignUpRecordListActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing this state invalidates any measure policy that reads it, so new content leads to
        // a new measure.
        contentTracker.value = Unit
        // Captured before reset and rebuilding so the value after composing can be compared
        // against it.
        val helpersHashCode = scope.helpersHashCode
        // Reset restarts reference creation, so createRefs hands back the same references on every
        // recomposition.
        scope.reset()
        val (imgEmpty, txtEmpty, btnLook) = scope.createRefs()

        with(scope) {
            Image(
                painter = painterResource(R.drawable.img_empty),
                contentDescription = null,
                modifier = Modifier.constrainAs(imgEmpty, ImageConstraint),
            )

            Text(
                text = stringResource(R.string.will_start_soon_empty),
                style = with(Extension) { notoSans.h9() },
                color = colorResource(R.color.neutral_60),
                textAlign = TextAlign.Center,
                modifier = Modifier.constrainAs(txtEmpty, remember(imgEmpty) { TitleConstraint(imgEmpty) })
            )

            ParklanePrimaryBtn(
                stringResource(R.string.look_news),
                modifier = Modifier.constrainAs(btnLook, remember(txtEmpty) { ButtonConstraint(txtEmpty) }),
                border = true,
                onClick = remember(activity) { ButtonAction(activity) }
            )
        }

        // Helpers changed during this composition; the callback waits for SideEffect so it runs
        // only after the composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}

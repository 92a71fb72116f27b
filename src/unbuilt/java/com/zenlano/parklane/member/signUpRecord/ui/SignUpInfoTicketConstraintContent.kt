/*
 * Lays out the signed-up header inside a ConstraintLayout scope the caller supplies: a title, an
 * info icon when the user is signed up, and a check-in tooltip balloon anchored to that icon. Each
 * call to invoke rebuilds the scope's references from scratch and tells the caller, after
 * composition, if the scope's helpers changed.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.Balloon

class SignUpInfoTicketConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val isSignedUp: Boolean,
    private val lastCheckInAt: String?,
    private val checkedInTooltipsBuilder: Balloon.Builder,
    private val showCheckedInTooltips: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Writes the shared tracker state on every composition, before any layout work.
        contentTracker.let { it.value = Unit }
        val helpersHashCode = scope.helpersHashCode
        // The helper hash is read before reset so the check at the end compares this pass against
        // the previous one; reset clears the old references before createRefs makes new ones.
        scope.reset()
        val (
            titleRef,
            infoIconRef,
            checkedInTooltipsRef
        ) = scope.createRefs()

        with(scope) {
            Text(
                text = stringResource(R.string.signed_up),
                modifier = Modifier.constrainAs(titleRef) {
                    titleConstraint(this)
                },
                color = colorResource(R.color.neutral),
                style = with(Extension) { notoSans.h9() },
            )
            if (isSignedUp) {
                Image(
                    painter = painterResource(R.drawable.icon_24_info),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .constrainAs(infoIconRef) {
                                // The icon is constrained relative to the title reference, so the
                                // title must be constrained first.
                                infoIconConstraint(titleRef)(this)
                            }.clickable { checkInClick(lastCheckInAt, showCheckedInTooltips) },
                )
                // A null, empty or all-whitespace check-in time skips the balloon, but the icon
                // still shows and stays clickable.
                if (!lastCheckInAt.isNullOrBlank()) {
                    Balloon(
                        modifier =
                            Modifier
                                .constrainAs(checkedInTooltipsRef) {
                                    balloonConstraint(infoIconRef)(this)
                                },
                        builder = checkedInTooltipsBuilder,
                        balloonContent =
                            balloonText(lastCheckInAt),
                        content = balloonAnchor(showCheckedInTooltips),
                    )
                }
            }
        }
        // SideEffect runs onHelpersChanged only after this composition is applied, and only when
        // the helper hash differs from the value read before reset.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}

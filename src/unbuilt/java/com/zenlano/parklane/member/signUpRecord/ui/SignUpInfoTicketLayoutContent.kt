/*
 * Composes a count label and a nested ticket info block in a shared constraint layout scope, with
 * the info block centred and the count to its left. Each run writes the content tracker and
 * rebuilds the scope's references. The helpers hash code is read before the reset and compared
 * afterwards, and onHelpersChanged is scheduled as a side effect only when it differs.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon

@Composable
private fun SignUpInfoTicketLayoutContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    count: String,
    isSignedUp: Boolean,
    lastCheckInAt: String,
    checkedInTooltipsBuilder: Balloon.Builder,
    showCheckedInTooltips: MutableState<Boolean>,
) {
    contentTracker.value = Unit
    // Read before reset so the check at the end compares against the value left by the previous
    // composition.
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    scope.run {
        val (countRef, infoRef) = createRefs()
        Text(
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(color = colorResource(R.color.brand_brown))
                ) {
                    // count needs at least one character: the first is drawn in brand brown and
                    // the rest in neutral, so "12" gives a brown "1" and a neutral "2".
                    append(count.substring(0, 1))
                }
                withStyle(
                    SpanStyle(color = colorResource(R.color.neutral))
                ) {
                    append(count.substring(1))
                }
            },
            modifier = Modifier.constrainAs(countRef) {
                // The count's end is tied 12dp before the info block's start, so it moves with the
                // centred block rather than a parent edge.
                end.linkTo(infoRef.start, 12.dp)
                centerVerticallyTo(parent)
            },
            style = Extension.h6(notoSans)
        )

        ConstraintLayout(
            modifier = Modifier.constrainAs(infoRef) {
                centerTo(parent)
            }
        ) {
            SignUpTicketInfo(
                isSignedUp = isSignedUp,
                lastCheckInAt = lastCheckInAt,
                checkedInTooltipsBuilder = checkedInTooltipsBuilder,
                showCheckedInTooltips = showCheckedInTooltips
            )
        }
    }
    // Helpers added or removed during this composition require the constraints to be rebuilt
    if (scope.helpersHashCode != helpersHashCode) {
        // SideEffect runs the callback only after this composition is applied.
        SideEffect(onHelpersChanged)
    }
}

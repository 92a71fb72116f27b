/*
 * Composes the content of the sign-up constraint layout. It builds a people-count label, a
 * maximum-sign note shown only while a session is selected, a minus/count/add row, and a
 * full-width sign-up button. It shares contentTracker with the measure policy, which reads that
 * state during measure. The helper hash is captured before the scope is reset and compared after
 * the content is built. A change in that hash reports the new helper set through onHelpersChanged.
 */
package com.zenlano.parklane.event.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SessionInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

class EventSignUpConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: EventSignUpActivity,
    private val selectedSession: MutableState<SessionInfo?>,
    private val signUpLimit:Int,
    private val iconMinus: Int,
    private val canMinus: Boolean,
    private val iconAdd: Int,
    private val canAdd: Boolean,
    private val signUpCount: MutableIntState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writes the state that the measure policy reads, linking this composition of the content
        // to the layout's measurement.
        contentTracker.value = Unit
        // Captured before reset so the final comparison can tell whether this composition produced
        // a different helper set than the previous one.
        val helperVersion = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // Destructuring order fixes which reference is which; peopleNum is later attached to
            // the sign-up button.
            val (peopleNum, peopleText, signUpMax,signUpBox) = scope.createRefs()
            // Keyed only on the box reference, so the constraint object is rebuilt just when that
            // reference changes. The selection is passed as the state holder itself rather than
            // its current value, so a change of selection does not rebuild it.
            val peopleTextConstraint = remember(signUpBox) {
                EventSignUpPeopleCountConstraint(
                    selectedSession,
                    signUpBox
                )
            }
            val peopleTextModifier = Modifier.constrainAs(peopleText, peopleTextConstraint)
            val peopleCountText = stringResource(R.string.signup_people_count)
            val peopleCountStyle = Extension.h8(NotoSans)
            Text(peopleCountText, peopleTextModifier, colorResource(R.color.neutral), style = peopleCountStyle)
            // The maximum-sign note is composed only while a session is selected. The limit is
            // passed through Extension.thousands before it goes into the string resource.
            if (selectedSession.value != null) {
                val maxSignText = stringResource(R.string.signup_maximum_sign, Extension.thousands(signUpLimit))
                val maxSignStyle = Extension.h10(NotoSansLight)
                val maxSignColor = colorResource(R.color.neutral_60)
                val maxSignConstraint = remember(peopleText, peopleNum) {
                    EventSignUpMaxSignConstraint(
                        peopleText,
                        peopleNum
                    )
                }
                Text(maxSignText, Modifier.constrainAs(signUpMax, maxSignConstraint), maxSignColor, style = maxSignStyle)
            }
            // The counter box's constraint depends on the button's reference and is rebuilt only
            // when that reference changes.
            val signUpBoxConstraint = remember(peopleNum) { EventSignUpBoxConstraint(peopleNum) }
            val signUpBoxModifier = Modifier
                .constrainAs(signUpBox, signUpBoxConstraint)
                .background(colorResource(R.color.neutral_5))
            Row(modifier = signUpBoxModifier, verticalAlignment = Alignment.CenterVertically) {
                val minusPainter = painterResource(iconMinus)
                val minusModifier = Modifier.wrapContentSize().padding(8.dp)
                // The handler is rebuilt whenever canMinus flips, so the click never acts on a
                // stale flag. It shares the same signUpCount holder as the count text below.
                val minusClick = remember(canMinus) {
                    EventSignUpMinusClick(
                        canMinus,
                        signUpCount
                    )
                }
                Image(minusPainter, "sign up minus", minusModifier.clickable(onClick = minusClick))
                Spacer(Modifier.width(12.dp))
                // Reading intValue here makes this row recompose whenever the count state changes.
                val countText = signUpCount.intValue.toString()
                val countStyle = Extension.h7(NotoSans)
                Text(countText, color = colorResource(R.color.neutral), style = countStyle)
                Spacer(Modifier.width(12.dp))
                val addPainter = painterResource(iconAdd)
                val addModifier = Modifier.wrapContentSize().padding(8.dp)
                // As with the minus handler, it is rebuilt on changes of canAdd and works on the
                // same signUpCount state.
                val addClick = remember(canAdd) {
                    EventSignUpAddClick(
                        canAdd,
                        signUpCount
                    )
                }
                Image(addPainter, "sign up add", addModifier.clickable(onClick = addClick))
            }
            val signUpText = stringResource(R.string.signup)
            val fillWidth = Modifier.fillMaxWidth()
            // No key is given, so the same constraint reference is kept for the whole lifetime of
            // this composition.
            val fillConstraint = remember { EventSignUpFillConstraint }
            val signUpModifier = fillWidth.constrainAs(peopleNum, fillConstraint)
            // The button is enabled only once a session is selected. Its click handler is rebuilt
            // only if the activity instance changes.
            val hasSession = selectedSession.value != null
            val submitClick = remember(activity) { EventSignUpSubmitClick(activity) }
            ParklanePrimaryBtn(signUpText, signUpModifier, enabled = hasSession, onClick = submitClick)
        }
        // Notify the layout when the set of constraint helpers changed during this composition
        if (scope.helpersHashCode != helperVersion) {
            // SideEffect defers the callback until the composition is applied, so it never runs in
            // the middle of composing.
            SideEffect(onHelpersChanged)
        }
    }
}

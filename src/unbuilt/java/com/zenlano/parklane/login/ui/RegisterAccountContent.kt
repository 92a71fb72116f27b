/*
 * Composes the gender section of the registration form inside a constraint layout: a title, a row
 * of three radio buttons, and an error text shown only while the choice is marked invalid. Each
 * composition marks the content as tracked and rebuilds the scope's references and constraints.
 * After composing, a side effect passes the resulting constraint set to the start, end and channel
 * holders shared with the rest of the layout. Choosing a button writes the gender, validation flag
 * and error message states that the caller owns.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklaneSecondaryRadioBtn
import com.zenlano.parklane.login.state.GenderType
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Every piece of state comes from the caller by reference; the gender, flag and message states are
 * both read for display and written by the buttons.
 */
class RegisterAccountContent(private val contentTracker: MutableState<Unit?>, private val compositionSource: Ref<CompositionSource>, private val scope: ConstraintLayoutScope, private val channel: Channel<RawConstraintSet?>, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val focusManager: FocusManager, private val gender: MutableState<GenderType?>, private val genderIsRegex: MutableState<Boolean>, private val genderErrorMsg: MutableState<String>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the tracker lets the measure pass, which reads it, follow each recomposition of
        // this content.
        contentTracker.value = Unit
        // Only the first composition labels the source; any value other than Unknown is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) compositionSource.value = CompositionSource.Content
        // Clears the scope's earlier state before the references are created again.
        scope.reset()
        val scope = scope
        // The references are for the title, the button row and the error text; the third is used
        // only while the error is shown.
        val (ref, ref2, ref3) = scope.createRefs()
        val text2: String = stringResource(R.string.gender_title)
        val h9: TextStyle = Extension.h9(NotoSans)
        val color4: Color = colorResource(R.color.neutral_80)
        // Remembered with no keys, so the same lambda is reused across recompositions.
        val titleConstraint: ConstrainScope.() -> Unit = remember { { top.linkTo(parent.top) } }
        Text(text = text2, modifier = with(scope) { Modifier.constrainAs(ref, titleConstraint) }, color = color4, style = h9)
        // Keyed on the title reference, so the row is linked again when that reference changes.
        val rowConstraint: ConstrainScope.() -> Unit = remember(ref) { { top.linkTo(ref.bottom) } }
        Row(modifier = with(scope) { Modifier.fillMaxWidth().constrainAs(ref2, rowConstraint) }) {
            // Each button first clears focus, so a field being edited loses focus before the
            // choice is recorded. It then marks the choice valid and empties the message, which
            // removes the error text below.
            ParklaneSecondaryRadioBtn(
                stringResource(R.string.gender_male), Modifier.weight(1f, true), true, gender.value == GenderType.Male,
                onClick = remember(focusManager) {
                    {
                        focusManager.clearFocus()
                        gender.value = GenderType.Male
                        genderIsRegex.value = true
                        genderErrorMsg.value = ""
                    }
                }
            )
            // Two 8 dp spacers sit between three buttons of equal weight, so each button gets a
            // third of what remains; on a 360 dp row that is (360 - 16) / 3, about 114.7 dp.
            Spacer(Modifier.width(8.dp))
            ParklaneSecondaryRadioBtn(
                stringResource(R.string.gender_female), Modifier.weight(1f, true), true, gender.value == GenderType.Female,
                onClick = remember(focusManager) {
                    {
                        focusManager.clearFocus()
                        gender.value = GenderType.Female
                        genderIsRegex.value = true
                        genderErrorMsg.value = ""
                    }
                }
            )
            Spacer(Modifier.width(8.dp))
            ParklaneSecondaryRadioBtn(
                stringResource(R.string.gender_none), Modifier.weight(1f, true), true, gender.value == GenderType.None,
                onClick = remember(focusManager) {
                    {
                        focusManager.clearFocus()
                        gender.value = GenderType.None
                        genderIsRegex.value = true
                        genderErrorMsg.value = ""
                    }
                }
            )
        }
        // The error appears only while the flag is false; tapping any button sets it to true and
        // hides this text.
        if (!genderIsRegex.value) {
            val text3: String = genderErrorMsg.value
            val color5: Color = colorResource(R.color.red)
            val h10: TextStyle = Extension.h10(NotoSans)
            // Linked below the button row, so the error sits under the buttons.
            val errorConstraint: ConstrainScope.() -> Unit = remember(ref2) { { top.linkTo(ref2.bottom) } }
            Text(text = text3, modifier = with(scope) { Modifier.constrainAs(ref3, errorConstraint) }, color = color5, style = h10)
        }
        // Hands the composed constraint set to the layout after each composition
        val saveConstraintSet = remember(scope, channel) { RegisterAccountSaveConstraintSet(scope, start, end, channel) }
        // SideEffect runs after a successful composition, so the snapshot contains the constraints
        // declared above.
        SideEffect(saveConstraintSet)
    }
}

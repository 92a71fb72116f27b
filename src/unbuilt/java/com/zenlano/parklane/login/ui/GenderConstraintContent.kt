/*
 * Composes a gender picker inside a ConstraintLayout scope, made of a title, a full-width row of
 * Male, Female and None radio buttons, and an error line. Each button has a remembered select
 * action that shares the gender, validity and message states, so a tap writes the same state this
 * content reads. Each pass resets the scope, creates fresh references and compares the helper hash
 * before and after, reporting a change through a side effect.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklaneSecondaryRadioBtn
import com.zenlano.parklane.login.state.GenderType
import com.zenlano.parklane.util.Extension

/**
 * The gender, genderIsRegex and genderErrorMsg holders are handed as-is to the select actions, so
 * the actions and this class read and write the same values.
 */
class GenderConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: Function0<Unit>,
    private val focusManager: FocusManager,
    private val gender: MutableState<GenderType>,
    private val genderIsRegex: MutableState<Boolean>,
    private val genderErrorMsg: MutableState<String>
) {

    @Composable
    operator fun invoke() {
        contentTracker.value = Unit

        // This is read before reset, so the final comparison reflects only the helpers created
        // during this pass.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // References are destructured in creation order: title, row, then error. The error
        // reference is created even when no error text is composed.
        val (genderTitleRef, genderRowRef, genderErrorRef) = scope.createRefs()

        val titleText = stringResource(R.string.gender_title)

        val titleStyle = Extension.h9(NotoSans)
        val titleColor = colorResource(R.color.neutral_80)
        Text(
            text = titleText,
            modifier = with(scope) {
                // Remembered with no key, so the same title constraint object is reused on every
                // recomposition.
                Modifier.constrainAs(
                    genderTitleRef,
                    remember { GenderTitleConstraint }
                )
            },

            color = titleColor,
            style = titleStyle
        )

        val rowModifier = Modifier.fillMaxWidth()

        Row(
            modifier = with(scope) {
                // Keyed on the title reference, so the row constraint is rebuilt only when reset
                // hands out a different title reference.
                rowModifier.constrainAs(
                    genderRowRef,
                    remember(genderTitleRef) { GenderRowConstraint(genderTitleRef) }
                )
            },

            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val maleTitle = stringResource(R.string.gender_male)


            // Keyed only on focusManager. A new gender, genderIsRegex or genderErrorMsg holder
            // that arrives with the same focusManager keeps the earlier action.
            val onMaleSelected = remember(focusManager) {
                MaleSelectAction(
                    focusManager,
                    genderIsRegex, genderErrorMsg, gender
                )
            }

            // Reading gender.value here makes the row recompose when the selection changes, which
            // moves the checked state between buttons.
            val isMale = gender.value == GenderType.Male


            // Each of the three buttons takes weight 1 with fill and splits the width left after
            // the two 8dp spacers. For example, a 316dp row gives each button 100dp.
            ParklaneSecondaryRadioBtn(
                maleTitle,
                Modifier.weight(1f, true),
                true,
                isMale,
                action = onMaleSelected
            )

            Spacer(Modifier.width(8.dp))
            val
                femaleTitle = stringResource(R.string.gender_female)


            val onFemaleSelected = remember(focusManager) {
                FemaleSelectAction(
                    focusManager,
                    genderIsRegex,
                    genderErrorMsg,
                    gender
                )
            }

            val isFemale = gender.value == GenderType.Female


            ParklaneSecondaryRadioBtn(
                femaleTitle,
                Modifier.weight(1f, true),
                true,
                isFemale,
                action = onFemaleSelected
            )

            Spacer(Modifier.width(8.dp))
            val
                noneTitle = stringResource(R.string.gender_none)


            val onNoneSelected = remember(focusManager) {
                NoneSelectAction(
                    focusManager,
                    genderIsRegex,
                    genderErrorMsg,
                    gender
                )
            }

            val isNone = gender.value == GenderType.None
            ParklaneSecondaryRadioBtn(
                noneTitle,
                Modifier.weight(1f, true),
                true,
                isNone,
                action = onNoneSelected
            )
        }
        // The error text is composed only while genderIsRegex is false, and it is constrained
        // against the row reference.
        if (!genderIsRegex.value) {
            Text(
                modifier = with(scope) {
                    Modifier.constrainAs(
                        genderErrorRef,
                        remember(genderRowRef) { GenderErrorConstraint(genderRowRef) }
                    )
                },
                text = genderErrorMsg.value,
                color = colorResource(R.color.red),
                style = Extension.h10(NotoSans)
            )
        }

        // Helper references changed during this pass: let the layout know.
        val listChanged = scope.helpersHashCode != helpersHashCode

        // SideEffect runs after this composition is applied. So onHelpersChanged fires only once
        // the pass commits, and only on passes where the hash differed.
        if (listChanged) {
            SideEffect(onHelpersChanged)
        }
    }
}

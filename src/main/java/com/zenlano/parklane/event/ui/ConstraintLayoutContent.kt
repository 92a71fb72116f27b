/*
 * Lays out the sign-up date, time and people count as labelled rows inside a ConstraintLayout,
 * with a thin divider before the count row. The layout owner builds this object around its scope
 * and calls it as the composable content. Each call writes contentTracker so the measure policy
 * that reads it measures again, clears the scope, creates fresh references and attaches
 * constraints to each Text and the Spacer. If the scope's helper hash differs after composing,
 * onHelpersChanged runs once the composition is applied. The suppression lets the file reach
 * non-public members of the constraint layout library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.event.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

/**
 * Content of the sign-up confirmation sheet: date, time, a divider and the sign-up count.
 */
internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val date: String,
    private val time: String,
    private val signUpCount: String,
) : @Composable () -> Unit {
    /**
     * Order matters: the tracker write, the hash snapshot, reset, then createRefs, so references
     * and helpers are counted from a clean scope on every composition.
     */
    @Composable
    override fun invoke() {
        // ConstraintLayoutMeasurePolicy reads this same state during measure, so writing it here
        // makes the layout measure again after this content recomposes.
        contentTracker.value = Unit
        // Taken before reset so it can be compared with the hash once all children below have been
        // declared.
        val helpersHashCode = scope.helpersHashCode
        // Clears what the previous composition left in the scope, so the references below start
        // from a clean state.
        scope.reset()
        // Seven references, one per child below, in the order the children are declared.
        val (dateLabelRef, dateValueRef, timeLabelRef, timeValueRef, divider, peopleLabelRef, peopleCountRef) = scope.createRefs()

        // ── Sign Up Date ──
        Text(
            text = stringResource(id = R.string.signup_date),
            modifier =
                with(scope) {
                    // The label is anchored to its value, not to the parent top: it shares the
                    // value's top edge and ends 15dp before the value's start.
                    Modifier.constrainAs(dateLabelRef) {
                        top.linkTo(dateValueRef.top)
                        end.linkTo(dateValueRef.start, margin = 15.dp)
                        // With this start link as well, the label is held between the parent start
                        // and its value.
                        start.linkTo(parent.start, margin = 20.dp)
                    }
                },
            color = colorResource(id = R.color.neutral_60),
            style = Extension.h9(NotoSans),
        )
        Text(
            text = date,
            modifier =
                with(scope) {
                    Modifier.constrainAs(dateValueRef) {
                        // Only the date value links to the parent top, so it sets the vertical
                        // position of every row beneath it.
                        top.linkTo(parent.top)
                        // Value and label link to each other's facing edges, so the pair keeps a
                        // 15dp gap between them.
                        start.linkTo(dateLabelRef.end, margin = 15.dp)
                    }
                },
            color = colorResource(id = R.color.brand_brown),
            style = Extension.h7(NotoSansMedium),
        )

        // ── Sign Up Time ──
        Text(
            text = stringResource(id = R.string.signup_time),
            modifier =
                with(scope) {
                    // Same pattern as the date label: aligned to its value's top, 15dp before it
                    // and 20dp from the parent start.
                    Modifier.constrainAs(timeLabelRef) {
                        top.linkTo(timeValueRef.top)
                        end.linkTo(timeValueRef.start, margin = 15.dp)
                        start.linkTo(parent.start, margin = 20.dp)
                    }
                },
            color = colorResource(id = R.color.neutral_60),
            style = Extension.h9(NotoSans),
        )
        Text(
            text = time,
            modifier =
                with(scope) {
                    Modifier.constrainAs(timeValueRef) {
                        // The time row hangs from the date row above it.
                        top.linkTo(dateValueRef.bottom, margin = 12.5.dp)
                        // Starts 15dp after its label, mirroring the date row.
                        start.linkTo(timeLabelRef.end, margin = 15.dp)
                    }
                },
            color = colorResource(id = R.color.brand_brown),
            style = Extension.h7(NotoSansMedium),
        )

        // ── Divider ──
        Spacer(
            modifier =
                with(scope) {
                    Modifier.constrainAs(divider) {
                        // The 12dp padding is outside the 1dp height, so the spacer is 25dp tall.
                        // The line sits 12 + 12 = 24dp below the time value, and the count row
                        // starts 12 + 12 = 24dp below the line.
                        top.linkTo(timeValueRef.bottom, margin = 12.dp)
                        // The divider runs from 15dp after the parent start to the parent end.
                        end.linkTo(parent.end)
                        start.linkTo(parent.start, margin = 15.dp)
                    }
                }
                .padding(vertical = 12.dp)
                .height(1.dp)
                .background(color = colorResource(id = R.color.neutral_10)),
        )

        // ── Sign Up People Count ──
        Text(
            text = stringResource(id = R.string.signup_people_count),
            modifier =
                with(scope) {
                    Modifier.constrainAs(peopleLabelRef) {
                        // Label and count share the divider's bottom, which already includes the
                        // Spacer's bottom padding, so both sit on one line.
                        top.linkTo(divider.bottom, margin = 12.dp)
                        // The label is pulled to the parent end with a 12dp margin, while the
                        // count is pinned to the parent start.
                        end.linkTo(parent.end, margin = 12.dp)
                    }
                },
            color = colorResource(id = R.color.neutral_60),
            style = Extension.h9(NotoSans),
        )
        Text(
            text = signUpCount,
            modifier =
                with(scope) {
                    Modifier.constrainAs(peopleCountRef) {
                        top.linkTo(divider.bottom, margin = 12.dp)
                        // The count is placed 15dp from the parent start, at the opposite side
                        // from its label.
                        start.linkTo(parent.start, 15.dp)
                    }
                },
            color = colorResource(id = R.color.brand_brown),
            style = Extension.h7(NotoSansMedium),
        )
        // Helpers changed during this pass: let the layout rebuild its constraints
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until this composition is applied, so it does not run
            // in the middle of composing.
            SideEffect(
                onHelpersChanged
            )
        }
    }
}

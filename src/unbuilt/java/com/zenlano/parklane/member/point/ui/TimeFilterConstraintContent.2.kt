/*
 * Builds the composable content of a time filter panel with ConstraintLayout: a close button, a
 * title, a hint, a nested block with start and end date inputs, and a confirm button. The caller
 * owns the date texts and dialog-visibility flags as MutableState holders and shares them with the
 * date inputs and the confirm callback. Each run resets the scope, creates five refs and
 * constrains every element. It then compares the scope's helper hash with the value taken before
 * the reset and schedules onHelpersChanged only when the two differ.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

class TimeFilterConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val closeAction: () -> Unit,
    private val confirmAction: (String) -> Unit,
    private val startAtDelegate: MutableState<String>,
    private val showStartDatePickerDialogDelegate: MutableState<Boolean>,
    private val endAtDelegate: MutableState<String>,
    private val showEndDatePickerDialogDelegate: MutableState<Boolean>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writes to the tracker state on every run of this content. The value is always Unit, so
        // the write carries no data.
        contentTracker.value = Unit
        // Read before reset so that the check at the end can tell whether this run declared
        // different helpers.
        val contentId = scope.helpersHashCode
        // Must come before createRefs so the refs are created from a reset scope on every
        // composition.
        scope.reset()
        // Destructuring order fixes which ref each element gets, and the constraint chain below
        // depends on that order.
        val (closeIcon, title, hint, body, confirm) = scope.createRefs()
        with(scope) {
            IconBtnRounded(
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(
                        ref = closeIcon,
                        constrainBlock = remember(title) {
                            // Each constraint block is built from the ref of the element that
                            // follows it: closeIcon takes title, title takes hint, hint takes body
                            // and body takes confirm. Keying remember on that ref rebuilds the
                            // block only when the ref changes.
                            closeIconConstraint(title)
                        }
                    ),
                icon = R.drawable.icon_24_close_grey,
                color = R.color.transparent,
                paddingAll = 8.dp,
                onClick = remember(closeAction) {
                    // Keyed on closeAction, so a new lambda from the caller produces a new click
                    // callback.
                    closeActionCallback(closeAction)
                },
            )
            Text(
                text = stringResource(R.string.filter_time_title),
                modifier = Modifier.constrainAs(
                    ref = title,
                    constrainBlock = remember(hint) {
                        titleConstraint(hint)
                    }
                ),
                style = Extension.h6(notoSansMedium),
                color = colorResource(R.color.neutral)
            )
            Text(
                text = stringResource(R.string.filter_time_hint),
                modifier = Modifier.constrainAs(
                    ref = hint,
                    constrainBlock = remember(body) {
                        hintConstraint(body)
                    }
                ),
                style = Extension.h8(NotoSansLight),
                color = colorResource(R.color.neutral_80)
            )
            // Nested layout holding the start and end date inputs
            ConstraintLayout(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(
                        ref = body,
                        constrainBlock = remember(confirm) {
                            bodyConstraint(confirm)
                        }
                    )
                    .background(colorResource(R.color.neutral_5))
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                // The start input draws no divider line, while the end input below draws one.
                DatePickerInput(
                    text = startAtDelegate,
                    showDialogDelegate = showStartDatePickerDialogDelegate,
                    dividerLine = false
                )
                DatePickerInput(
                    text = endAtDelegate,
                    showDialogDelegate = showEndDatePickerDialogDelegate,
                    dividerLine = true
                )
            }
            // Enabled only when the end date is non-blank and differs from the placeholder string,
            // so an empty value or the "choose end date" text keeps the button disabled. The start
            // date is not checked.
            ParklanePrimaryBtn(
                text = stringResource(R.string.confirm),
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(
                        ref = confirm,
                        constrainBlock = confirmConstraint
                    ),
                enabled = endAtDelegate.value.isNotBlank() && endAtDelegate.value != stringResource(R.string.plz_choose_end_date),
                onClick = remember(confirmAction) {
                    // Keyed only on confirmAction. The date states are passed as holders rather
                    // than read here.
                    confirmClickAction(confirmAction, startAtDelegate, endAtDelegate)
                },
            )
        }
        if (contentId != scope.helpersHashCode) {
            // SideEffect runs onHelpersChanged only after this composition commits, and only when
            // the helper hash changed during this run.
            SideEffect(onHelpersChanged)
        }
    }
}

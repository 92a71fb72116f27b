/*
 * Composable content for the check-in confirmation of a sign-up record. It passes the remaining
 * quantity and a remembered callback to ConfirmCheckIn, and the callback sends the entered code to
 * the activity's view model.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.zenlano.parklane.api.model.result.SignUpRecordInfo
import com.zenlano.parklane.member.signUpRecord.ui.ConfirmCheckIn

class ConfirmCheckInContent(
    private val info: SignUpRecordInfo,
    private val activity: SignUpRecordInfoActivity
) : (Composer, Int) -> Unit {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, i: Int) {
        // Runs the body unless the low two bits of i equal 2 and the composer is skipping; in that
        // case skipToGroupEnd keeps the previous output.
        if ((i and 0x3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(250342715, i, -1, "com.zenlano.parklane.member.signUpRecord.view.SignUpRecordInfoActivity.View.<anonymous>.<anonymous> (SignUpRecordInfoActivity.kt:501)")
            }
            // For example, 5 signed up with 2 already checked in gives 3.
            val remaining = info.signUpQuantity - info.checkedInQuantity
            // Reuse the remembered callback unless the activity or the record changed
            composer.startReplaceGroup(1452725613)
            val changed = composer.changedInstance(activity) or composer.changed(info)
            var onConfirm: Any? = composer.rememberedValue()
            // Composer.Empty marks the first composition, when nothing has been remembered yet;
            // the new EventLambda is stored for later recompositions.
            if (changed || onConfirm === Composer.Empty) {
                onConfirm = EventLambda()
                composer.updateRememberedValue(onConfirm)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            ConfirmCheckIn(
                remaining,
                onConfirm as (Int) -> Unit,
                composer,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    inner class EventLambda : Function1<Int, Unit> {
        override fun invoke(code: Int): Unit {
            // Checks in using this record's signUpId and the code that ConfirmCheckIn passes in.
            activity.mViewModel.activitySessionCheckIn(info.signUpId, code)
        }
    }
}

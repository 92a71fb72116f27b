/*
 * Composable that fills the date bottom sheet with the given date pairs and handles a pick.
 * Picking a different date selects that day's first AVAILABLE session and resets the count to 1.
 * Every pick then stores the date and closes the sheet.
 */
package com.zenlano.parklane.event.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.zenlano.parklane.api.model.result.SessionInfo
import com.zenlano.parklane.event.enums.SessionSignUpStatusType
import com.zenlano.parklane.event.ui.SelectDateBottomSheetContent

internal class SelectDateSheetContent(
    private val uniqueDates: List<Pair<String, String>>,
    private val sessionList: ArrayList<SessionInfo>,
    private val selectedDate: MutableState<String?>,
    private val selectedSession: MutableState<SessionInfo?>,
    private val signUpCount: MutableIntState,
    private val showDateBottomSheet: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SelectDateBottomSheetContent(
            dates = uniqueDates,
            selectAction = { date ->
                // A new date picks its first available session and resets the count
                if (selectedDate.value != date) {
                    // A session matches when the text of startAt before its first space equals the
                    // picked date. If no matching session is AVAILABLE, the selection becomes
                    // null.
                    selectedSession.value =
                        sessionList.firstOrNull {
                            it.startAt.split(" ")[0] == date && it.sessionSignUpStatus == SessionSignUpStatusType.AVAILABLE
                        }
                    // Re-picking the current date skips this block, so it keeps the chosen session
                    // and count.
                    signUpCount.intValue = 1
                }
                selectedDate.value = date
                showDateBottomSheet.value = false
            },
        )
    }
}

/*
 * Shows a confirmation sheet for signing up to an activity session and reports the confirmation
 * back to the caller. SignUpConfirmBottomSheet gets the date and time strings from SessionInfo and
 * formats the count through a string resource. It then hands View only plain strings and a
 * callback that takes no arguments. View stacks the name, a tinted details box and a confirm
 * button in a ConstraintLayout, and pressing the button calls the outer callback.
 */
package com.zenlano.parklane.event.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SessionInfo
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

/**
 * The lambda built for View captures sessionInfo and signUpCount, so the outer callback gets
 * (sessionId, signUpCount) in that order; a count of 2 arrives as (sessionInfo.sessionId, 2).
 */
@Composable
fun SignUpConfirmBottomSheet(
    activityName: String,
    sessionInfo: SessionInfo,
    signUpCount: Int,
    signUpConfirmAction: (Int, Int) -> Unit
) {
    val activityDate = sessionInfo.getActivityDate()
    val activityTime = sessionInfo.getActivityTime()
    // signUpCount fills the placeholder in R.string.signup_count; stringResource must run during
    // composition, so it is resolved here and not inside the click callback.
    val signUpCountText = stringResource(R.string.signup_count, signUpCount)
    View(
        sessionName = activityName,
        date = activityDate,
        time = activityTime,
        signUpCount = signUpCountText,
        signUpConfirmAction = { signUpConfirmAction(sessionInfo.sessionId, signUpCount) }
    )
}

@Composable
fun View(
    sessionName: String,
    date: String,
    time: String,
    signUpCount: String,
    signUpConfirmAction: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        // Each child's top is linked to the bottom of the one before it, giving a vertical column
        // of name, details box and button.
        val (session, background, button) = createRefs()

        Text(
            text = sessionName,
            modifier = Modifier
                .constrainAs(session) { top.linkTo(parent.top) }
                .padding(horizontal = 5.dp),
            color = colorResource(id = R.color.neutral),
            style = Extension.h7(NotoSansMedium)
        )
        // Session details box: date, time and sign-up count
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(background) { top.linkTo(session.bottom) }
                .background(colorResource(id = R.color.brand_brown_5))
                .padding(16.dp)
        ) {
            val (dateText, timeText, countText) = createRefs()

            Text(
                text = date,
                modifier = Modifier.constrainAs(dateText) { top.linkTo(parent.top) }
            )
            Text(
                text = time,
                modifier = Modifier.constrainAs(timeText) { top.linkTo(dateText.bottom) }
            )
            Text(
                text = signUpCount,
                modifier = Modifier.constrainAs(countText) { top.linkTo(timeText.bottom) }
            )
        }
        // enable is passed as a constant true, with no state controlling it.
        ParklanePrimaryBtn(
            btnText = stringResource(id = R.string.signup_confirm),
            modifier = Modifier.constrainAs(button) { top.linkTo(background.bottom) },
            enable = true,
            onClickAction = { signUpConfirmAction() }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ViewPreView() {
    // The preview skips SessionInfo and passes literal strings, so it shows only the layout.
    val signUpCount = stringResource(R.string.signup_count, 2)
    View(
        sessionName = "範例工作室 Sample Studio－一日手工書課程",
        date = "2024/02/15（一）",
        time = "10:00 - 12:00",
        signUpCount = signUpCount,
        signUpConfirmAction = {}
    )
}

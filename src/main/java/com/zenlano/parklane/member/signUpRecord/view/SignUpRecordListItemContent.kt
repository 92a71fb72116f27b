/*
 * Draws one lazy-list item: a ConstraintLayout padded 80dp from the top that holds a single
 * message. The message is chosen by the currently selected record tab.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zenlano.parklane.R
import com.zenlano.parklane.member.signUpRecord.enums.SignUpRecordTab

// The "will start soon" tab gets its own layout; every other tab shares the second one.
@Composable
internal fun LazyItemScope.SignUpRecordListItemContent(
    selectedTab: State<SignUpRecordTab>,
    activity: SignUpRecordListActivity,
) {
    // Reading selectedTab.value here subscribes this item to the state, so switching tabs
    // recomposes it with the other message.
    if (selectedTab.value == SignUpRecordTab.WILL_START_SOON) {
        ConstraintLayout(
            modifier = Modifier
                .padding(top = 80.dp)
                .fillMaxWidth()
        ) {
            // Looks the string up on the activity directly, instead of through the composition's
            // LocalContext as the other branch does.
            Text(text = activity.getString(R.string.sign_up_record_will_start_soon_empty))
        }
    } else {
        ConstraintLayout(
            modifier = Modifier
                .padding(top = 80.dp)
                .fillMaxWidth()
        ) {
            Text(text = stringResource(R.string.sign_up_record_empty))
        }
    }
}

/*
 * Composable content for the change-password row: a label and a right-arrow icon placed through
 * two constraint refs in the shared layout scope. Each composition writes the content tracker,
 * tags the composition source when it is Unknown, and resets the scope before creating refs. After
 * composition, AccountManageSideEffect6 snapshots the scope's constraints. Its first run stores
 * the snapshot in both start and end, and later runs send each new snapshot to the channel.
 */
package com.zenlano.parklane.member.setting.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class AccountManageContent6(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
) {
    @Composable
    operator fun invoke() {
        // Layout content logic
        contentTracker.value = Unit

        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope) {
            // Clears what the scope kept from the previous composition before refs are created
            // again.
            reset()

            // Destructuring takes two refs from createRefs, one for each child below.
            val (changePassword, changePasswordArrow) = createRefs()

            Text(
                text = stringResource(id = R.string.change_password),
                style = Extension.h9(notoSans),
                color = colorResource(id = R.color.neutral),
                modifier = Modifier.constrainAs(changePassword, ChangePasswordConstraint)
            )

            Image(
                painter = painterResource(id = R.drawable.icon_24_arrow_right_grey),
                contentDescription = null,
                modifier = Modifier.constrainAs(changePasswordArrow, ChangePasswordArrowConstraint)
            )

            // The side effect is remembered per scope and channel, so the same object runs after
            // every recomposition until either key changes.
            SideEffect(remember(scope, channel) { AccountManageSideEffect6(scope, start, end, channel) })
        }
    }
}

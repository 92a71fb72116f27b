/*
 * Composable content for the delete-account row: a label and a right-arrow icon bound to two
 * constraint refs in the shared layout scope. Each call writes the content tracker, switches the
 * composition source to Content if it was Unknown, resets the scope, and then registers a side
 * effect that holds the start and end states and the channel.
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

class AccountManageContent16(
private val contentTracker: MutableState<Unit> ,
private val compositionSource: Ref<CompositionSource> ,
private val scope: ConstraintLayoutScope ,
private val channel: Channel<RawConstraintSet> ,
private val start: MutableState<RawConstraintSet?> ,
private val end: MutableState<RawConstraintSet?> ,
) {
@Composable
operator fun invoke() {
    // Layout content logic
    contentTracker.value = Unit

    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }

    with(scope) {
        // Clears what the scope kept from the previous composition before refs are created again.
        reset()

        val (deleteAccount, deleteAccountArrow) = createRefs()

        Text(
            text = stringResource(id = R.string.delete_account) ,
            style = Extension.h9(notoSans) ,
            color = colorResource(id = R.color.neutral) ,
            modifier = Modifier.constrainAs(deleteAccount, DeleteAccountConstraint)
        )

        Image(
            painter = painterResource(id = R.drawable.icon_24_arrow_right_grey) ,
            contentDescription = null ,
            modifier = Modifier.constrainAs(deleteAccountArrow, DeleteAccountArrowConstraint)
        )

        // remember is keyed only on scope and channel, so passing new start or end states alone
        // does not create a new side-effect object.
        SideEffect(
            remember(scope, channel) { AccountManageSideEffect16(scope, start, end, channel) }
        )
    }
}
}

/*
 * Draws the sign-up record list header inside a ConstraintLayoutScope: a back arrow that runs
 * SignUpRecordListBackAction, and the title text. Each composition writes contentTracker, marks
 * the composition source, resets the scope and recreates refs. After the composition applies, a
 * SideEffect snapshots the scope's constraints into a RawConstraintSet, which either seeds the
 * start and end states or is sent through the channel.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class SignUpRecordListHeaderContent (
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val activity: SignUpRecordListActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is changed, to Content; any other value is kept.
        compositionSource.value = when(compositionSource.value){
            CompositionSource.Unknown -> CompositionSource.Content
            else -> compositionSource.value
        }
        // Clears the scope before refs are created again, since this block runs again on every
        // recomposition.
        scope.reset()
        with(scope){
            val (backRef, titleRef) = createRefs()
            Image(
                painter = painterResource(R.drawable.icon_24_arrow_left_grey),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(backRef, SignUpRecordListBackConstraint)
                    .padding(8.dp)
                    .clickable(onClick = remember(activity) { SignUpRecordListBackAction(activity) })
            )

            Text(
                text = stringResource(id = R.string.sign_up_record_list_title),
                modifier = Modifier.constrainAs(titleRef, SignUpRecordListTitleConstraint),
                color = colorResource(id = R.color.neutral),
                style = with(Extension) { notoSans.h8() }
            )
        }
        SideEffect {
            // The clone keeps the snapshot apart from the scope's live container object, which
            // later compositions change.
            val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
            // Once both states are set, later constraint sets go through the channel.
            if(start.value != null && end.value != null){
                channel.trySend(rawConstraintSet)
            } else {
                start.value = rawConstraintSet
                // end gets the same object as start, so the first snapshot fills both states.
                end.value = start.value
            }
        }
    }
}

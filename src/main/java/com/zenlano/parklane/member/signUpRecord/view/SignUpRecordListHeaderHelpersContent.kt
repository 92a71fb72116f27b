/*
 * Draws the top bar of the sign-up record list inside a ConstraintLayoutScope supplied by the
 * caller: a back arrow pinned to the start edge, which closes the activity, and a centered title.
 * Each composition writes the shared tracker state, then resets the scope and creates fresh refs.
 * It compares the scope's helpers hash from before and after the constraints are declared, so
 * onHelpersChanged runs as a side effect only when the helper set changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

class SignUpRecordListHeaderHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: SignUpRecordListActivity
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        
        // The hash is read before reset() so it reflects the previous composition's helpers and
        // can be compared afterwards.
        val helpersHashCode = scope.helpersHashCode
        // Clearing the scope first lets createRefs hand out new refs instead of adding to those
        // left from an earlier composition.
        scope.reset()
        val (back, topbar) = scope.createRefs()
        
        with(scope) {
            Image(
                painter = painterResource(R.drawable.icon_24_arrow_left_grey),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(back) {
                        start.linkTo(parent.start)
                        centerVerticallyTo(parent)
                    }
                    .padding(8.dp)
                    .clickable {
                        activity.finish()
                    }
            )

            Text(stringResource(R.string.sign_up_record_list_title), modifier = Modifier.constrainAs(topbar) {
                centerTo(parent)
            },
                style = Extension.h8(NotoSans),
                color = colorResource(R.color.neutral)
            )
        }

        // SideEffect defers the callback until this composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}

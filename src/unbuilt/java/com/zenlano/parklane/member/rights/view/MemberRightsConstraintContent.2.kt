/*
 * Declares the member rights header inside a ConstraintLayout scope: a back arrow centred
 * vertically on a description text, which sits at the top, centred horizontally. invoke writes the
 * shared tracker, resets the scope, declares both elements and then compares the helpers hash with
 * the one taken before the reset. When the hash changed, it schedules onHelpersChanged as a side
 * effect.
 */
package com.zenlano.parklane.member.rights.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

class MemberRightsConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: MemberRightsActivity
) {

    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // The hash is read before the reset, so a change in this composition's declarations shows
        // up in the check at the end.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (backButton, immutable) = scope.createRefs()

            // Padding comes before clickable, so the 8dp border stays outside the tap target,
            // which calls the activity's BackClick.
            Image(
                painter = painterResource(R.drawable.icon_24_arrow_left_grey),
                modifier = Modifier
                    .constrainAs(backButton) {
                        // Linking both top and bottom to the text centres the arrow vertically on
                        // it.
                        top.linkTo(immutable.top)
                        bottom.linkTo(immutable.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(8.dp)
                    .clickable(onClick = activity::BackClick),
                contentDescription = null
            )
            Text(
                text = stringResource(R.string.member_rights_description),
                modifier = Modifier
                    .constrainAs(immutable) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    },
                color = colorResource(R.color.neutral),
                style = Extension.h8(notoSans)
            )
        }

        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect holds the callback until this composition has been applied.
            SideEffect(onHelpersChanged)
        }
    }
}

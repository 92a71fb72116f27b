/*
 * Composable content of a constraint layout that shows an address next to a navigation icon. The
 * address takes at most two lines and ends with an ellipsis. Tapping the icon runs
 * NavigateToAddress with the activity and the address. Each composition writes contentTracker,
 * resets the scope and creates both refs, then calls onHelpersChanged after commit if the scope's
 * helper hash has changed.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansLight
import com.zenlano.parklane.util.Extension

class SignUpRecordInfoAddressContent(
    private val contentTracker: MutableState<Any>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val address: String,
    private val activity: SignUpRecordInfoActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Taken before reset(), so the check at the end compares against the helpers left by the
        // previous composition.
        val code = scope.helpersHashCode
        scope.reset()
        val (title, imageView) = scope.createRefs()
        Text(text = address, modifier = with(scope) {
            // Built from the image ref and remembered per ref, so the same constraint object is
            // reused while that ref stays equal.
            Modifier.constrainAs(title, remember(imageView) { TextConstraint(imageView) })
        }, color = colorResource(R.color.neutral), style = Extension.h9(
            notoSansLight
        ), overflow = TextOverflow.Ellipsis, maxLines = 2)
        Image(painter = painterResource(R.drawable.icon_40_navigation), contentDescription = null, modifier = with(scope) {
            Modifier.constrainAs(imageView, ImageConstraint)
        }.clickable(onClick = remember(activity, address) {
            NavigateToAddress(activity, address)
        }))
        // Notify the layout when helpers changed during this composition
        if ((scope.helpersHashCode != code)) {
            SideEffect(onHelpersChanged)
        }
    }
}

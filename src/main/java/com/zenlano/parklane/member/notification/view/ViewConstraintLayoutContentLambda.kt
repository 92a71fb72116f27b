/*
 * Draws the notification screen's close button inside a ConstraintLayout, in the shape of
 * ConstraintLayout's own content lambda. The suppression lets it reach the scope's internal
 * helpersHashCode and reset. Each composition writes contentTracker so readers of that state are
 * invalidated, then rebuilds refs from a reset scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.notification.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R

/**
 * Content of the notification screen's ConstraintLayout: a close icon that
 * closes the activity when clicked.
 */
class ViewConstraintLayoutContentLambda(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: NotificationActivity,
) : @Composable () -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke() {
        contentTracker.value = Unit
        // Read before reset so the check at the end can detect helpers this content adds or
        // removes.
        val helpersHashCode = scope.helpersHashCode
        // Clears references from the previous composition so createRefs starts fresh.
        scope.reset()
        val (reference) = scope.createRefs()
        val painter = painterResource(R.drawable.icon_24_close)
        val modifier = Modifier.size(40.dp)
        // Remembered so the same empty block is passed each time; no constraints are set.
        val constrainBlock = remember<ConstrainScope.() -> Unit> { {} }
        // Padding comes after constrainAs, so the 40dp box is what gets constrained and 8dp on
        // each side leaves 24dp for the icon.
        val constrainedModifier = with(scope) { modifier.constrainAs(reference, constrainBlock) }.padding(8.dp)
        // Keyed on activity, so the lambda is rebuilt only when the activity instance changes.
        val onClose = remember(activity) { { activity.finish() } }
        val clickableModifier = constrainedModifier.clickable(onClick = onClose)
        val contentDescription = "close"
        Image(painter, contentDescription, clickableModifier)
        // Helpers changed during this composition: let the layout re-measure.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}

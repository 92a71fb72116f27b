/*
 * Composable content of a constraint layout that shows a decorated title above a native view
 * holding the notice text. Each composition writes contentTracker, resets the scope and re-creates
 * both refs. It then constrains the children with remembered constraint objects. After the
 * composition commits, CaptureConstraintSet snapshots the scope into the start and end states or
 * sends it to the channel.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.TitleWithDecoLine

import kotlinx.coroutines.channels.Channel

class NoticeContent(
    private val contentTracker: MutableState<Any>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val notice: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only a source still at Unknown is changed, so once the source is set, later compositions
        // leave it as it is.
        if ((compositionSource.value == CompositionSource.Unknown)) {
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()
        val (title, descLayout) = scope.createRefs()
        TitleWithDecoLine(modifier = with(scope) {
            Modifier.constrainAs(title, TitleConstraint)
        }, title = stringResource(
            R.string.activity_notice
        ))
        AndroidView(factory = NoticeViewFactory, modifier = with(scope) {
            // The description's constraint is built from the title ref and remembered per ref, so
            // the same object is reused while the ref stays equal.
            Modifier.constrainAs(descLayout, remember(title) { DescConstraint(title) })
        }, update = remember(notice) { NoticeViewUpdate(notice) })
        SideEffect(remember(scope, channel) { CaptureConstraintSet(scope, start, end, channel) })
    }
}

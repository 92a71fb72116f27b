/*
 * Composes one constraint-layout row: a 40dp back arrow 32dp from the parent's start and a 40dp
 * favorite icon 16dp from its end, both centered vertically, with taps forwarded to backAction and
 * onFavoriteChanged. Before building the content it writes contentTracker, marks compositionSource
 * and recreates the scope's references. After each composition it records a constraint snapshot in
 * the same way as NewsActivityInfoConstraintLayout6Action.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import kotlinx.coroutines.channels.Channel

/**
 * 约束布局内容：左侧返回图标、右侧收藏图标，
 * 点击分别触发 backAction 与 onFavoriteChanged。
 */
@Composable
internal fun NewsActivityInfoConstraintLayout6(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    backAction: () -> Unit,
    favoriteIcon: Painter,
    onFavoriteChanged: () -> Unit,
) {
    // This write pairs with the read of contentTracker in the measure policy of
    // NewsActivityInfoConstraintLayout7.
    contentTracker.value = Unit
    // Only an Unknown source is upgraded to Content; any other value is left as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    scope.reset()
    val refs = scope.createRefs()
    val backRef = refs.component1()
    // The second reference is created but not bound, so the favorite icon takes the third slot.
    refs.component2()
    val favoriteRef = refs.component3()
    // The back arrow comes from a fixed drawable, while the favorite painter is supplied by the
    // caller.
    val painter = painterResource(R.drawable.icon_40_arrow_left)
    with(scope) {
        Image(
            painter,
            null,
            Modifier.constrainAs(backRef) {
                // The receiver is named explicitly because the start parameter of this function
                // would otherwise shadow the anchor of the reference.
                this.start.linkTo(parent.start, 32.dp)
                // Linking both top and bottom to the parent centers the 40dp image vertically in
                // the row.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.value(40.dp)
                height = Dimension.value(40.dp)
            }.pointerInput(Unit) { detectTapGestures { backAction.invoke() } },
        )
        Image(
            painter = favoriteIcon,
            null,
            Modifier.size(40.dp).constrainAs(favoriteRef) {
                // Here too the end anchor is qualified so that it is not read as the end state
                // parameter.
                this.end.linkTo(parent.end, 16.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.value(40.dp)
                height = Dimension.value(40.dp)
            }.pointerInput(Unit) { detectTapGestures { onFavoriteChanged() } },
        )
    }
    // 首次提交时记录约束快照，之后把新快照发送到 channel。
    SideEffect {
        // 用 clone 取当前容器约束的快照。
        val newState = RawConstraintSet(scope.containerObject.clone())
        // On the first run, the snapshot fills both states and the return skips sending it, so
        // only later snapshots reach the channel.
        if (start.value == null || end.value == null) {
            start.value = newState
            end.value = start.value
            return@SideEffect
        }
        channel.trySend(newState)
    }
}

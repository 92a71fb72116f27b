/*
 * Draws the content of a hand-built ConstraintLayout for the notification page: a 40 dp close
 * image pinned to the parent's end and centred vertically, which slides the activity out when
 * tapped. Each composition marks the content tracker and rebuilds the scope's references. A
 * SideEffect then snapshots the scope's container as a RawConstraintSet. The first snapshot seeds
 * both the start and end states, and later snapshots go to the channel instead. The Suppress
 * annotation lets the file reach internal ConstraintLayout types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.notification.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import kotlinx.coroutines.channels.Channel

/** 約束關閉按鈕位於父元件右側、垂直置中 */
private object CloseButtonConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            end.linkTo(parent.end, 8.dp)
            centerVerticallyTo(parent)
        }
    }
}

/** 關閉按鈕被點擊、滑出頁面
 * @param activity 頁面
 * */
private class CloseClick(private val activity: NotificationActivity): () -> Unit {
    override fun invoke() {
        activity.slideOutBottom(true)
    }
}

/* 顯示、排列元素
 * @param contentTracker 內容紀錄器, 用來確認當前內容是最新的
 * @param compositionSource 未知組成來源
 * @param scope 範圍
 * @param channel 頻道
 * @param start 開始
 * @param end 結束
 * @param activity 頁面
 * */
private class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val activity: NotificationActivity
) {
    @Composable
    fun content() {
        // make sure contentTracker is new for every compose, to keep up with measure policy
        contentTracker.value = Unit

        // Only an Unknown source is promoted to Content, so a source already set elsewhere is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Reset comes before createRefs so references are handed out afresh on each recomposition
        // rather than piling up.
        scope.reset()
        val (close) = scope.createRefs()
        Image(
            painter = painterResource(id = R.drawable.icon_24_close),
            contentDescription = "close",
            modifier = with(scope) {
                Modifier
                    .size(40.dp)
                    .constrainAs(close, CloseButtonConstraint)
            }
                .padding(8.dp)
                .clickable(onClick = CloseClick(activity))
        )

        SideEffect {
            val cSet = RawConstraintSet(scope.containerObject.clone())
            // Once both states exist, snapshots go to the channel through trySend, which does not
            // suspend inside the SideEffect.
            if (start.value != null && end.value != null) {
                channel.trySend(cSet)
            } else {
                start.value = cSet
                end.value = start.value
            }
        }
    }
}

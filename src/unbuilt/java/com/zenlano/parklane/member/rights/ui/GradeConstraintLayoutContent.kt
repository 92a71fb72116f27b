/*
 * Lays out the grade screen: a nested layout with the grade card, an optional gift image with an
 * Android view below it, and a footer Android view placed by showReward. Each composition resets
 * the caller's scope, recreates four refs and attaches constraint lambdas remembered by key. Then
 * a SideEffect clones the scope's container, filling start and end while either is null and
 * sending later clones on the channel.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerGrade
import kotlinx.coroutines.channels.Channel

/** 等级页 ConstraintLayout 的内容：等级卡、可选的奖励部分以及下方的视图 */
class GradeConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val showReward: Boolean,
    private val selectedGrade: CustomerGrade,
    private val levelCardBackground: Int,
) {
    /**
     * Each composition runs these steps in order: mark the tracker and source, reset the scope,
     * then create refs and children.
     */
    @Composable
    operator fun invoke() {
        // Written on every pass, marking that the content has composed again.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears refs and constraints from the previous pass before createRefs runs, so each
        // composition rebuilds them instead of adding to the old ones.
        scope.reset()
        with(scope) {
            // Refs are used by position: tvTitle goes on the grade card layout, clGradeCard on the
            // gift image, tvBelowRef on the first Android view, wvFooterRef on the footer.
            val (tvTitle, clGradeCard, tvBelowRef, wvFooterRef) = createRefs()

            // 1. 等级卡：嵌套的 ConstraintLayout
            ConstraintLayout(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .constrainAs(tvTitle, HeaderConstraints)
            ) {
                // Receives the nested layout's own scope, so the card's children are constrained
                // inside it, not in the outer scope.
                GradeLayoutContent(this, levelCardBackground, selectedGrade)
            }

            // When false, the image and its view are not composed, yet tvBelowRef and tvTitle
            // still reach FooterConstraints; showReward is a remember key there, so a flip builds
            // new footer constraints.
            if (showReward == true) {
                // 2. 奖励图标与奖励内容
                Image(
                    painter = painterResource(id = R.drawable.icon_24_gift),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(clGradeCard, remember(tvTitle) { TopEndConstraints(tvTitle) })
                        .background(
                            color = colorResource(id = R.color.neutral_10),
                            shape = RoundedCornerShape(24.dp)
                        )
                        .padding(6.dp)
                )

                // Anchored to the gift image's ref; both remembered objects are rebuilt only when
                // their key changes, so a new selectedGrade gives a new WebViewUpdate.
                AndroidView(
                    factory = WebViewConstraints,
                    modifier = Modifier.fillMaxWidth().constrainAs(
                        tvBelowRef,
                        remember(clGradeCard) { AndroidViewTopConstraints(clGradeCard) }
                    ),
                    update = remember(selectedGrade) { WebViewUpdate(selectedGrade) }
                )
            }

            // 3. 下方视图，位置取决于是否显示奖励部分
            AndroidView(
                factory = FooterWebViewConstraints,
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().constrainAs(
                    wvFooterRef,
                    remember(showReward, tvBelowRef, tvTitle) { FooterConstraints(showReward, tvBelowRef, tvTitle) }
                ),
                update = remember(selectedGrade) { FooterWebViewUpdate(selectedGrade) }
            )
        }

        // Capture the current constraint set after each composition
        SideEffect(remember(scope, channel) { ConstraintSetCapture(scope, start, end, channel) })
    }
}

/*
 * Builds the body of a ConstraintLayout that shows a news tab and a filter icon, as a lambda
 * object the runtime invokes with a Composer and a changed mask. Each run marks contentTracker,
 * which NewsPageMeasurePolicy reads while measuring, so recomposing the body also invalidates
 * measurement. It then resets the scope, creates two refs, constrains the tab with
 * NewsTabConstraint and the icon with FilterIconConstraint, and remembers the click handlers keyed
 * on their callbacks. After composition is applied, a SideEffect turns the scope's container into
 * a RawConstraintSet and either seeds start and end or sends it through the channel.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.home.enums.event.NewsTabType
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * News Page Content
 * 뉴스 페이지 콘텐츠를 구성하는 ConstraintLayout 빌더 함수
 * - NewsTab, 필터 아이콘을 배치
 * - 제약 조건 업데이트를 위한 사이드 이펙트 처리
 *
 * @param contentTracker 콘텐츠 상태 변경 감지용
 * @param compositionSource Composition 소스 추적
 * @param scope ConstraintLayout 스코프
 * @param channel 제약 조건 업데이트 채널
 * @param start 시작 상태 ConstraintSet
 * @param end 끝 상태 ConstraintSet
 * @param selectedTab 선택된 탭
 * @param onTabClicked 탭 클릭 콜백
 * @param filterIcon 필터 아이콘 Painter
 * @param onFilterClick 필터 클릭 콜백
 */
class NewsPageContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val selectedTab: NewsTabType,
    private val onTabClicked: (NewsTabType) -> Unit,
    private val filterIcon: Painter,
    private val onFilterClick: () -> Unit,
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer allows skipping, the whole
        // group is skipped and the previous output stays in place.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }

            contentTracker.value = Unit
            // Only a first run that finds Unknown sets Content, so a source set earlier is never
            // overwritten.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }

            // Reset runs before createRefs so every pass builds its refs and constraints from
            // scratch instead of adding to the last pass.
            scope.reset()
            composer.startReplaceGroup(-732258372)
            val (tab, filterIconRef) = scope.createRefs()
            // The status bar height becomes the tab's top padding, so the tab is drawn below the
            // status bar.
            val statusBarHeight = Extension.getStatusBarHeight(composer, 6)
            val newsTabModifier =
                Modifier
                    .padding(start = 20.dp, top = statusBarHeight)
                    .requiredWidthIn(max = Extension.convertWidthWithRatio(295, 375f, composer, 438).dp)

            composer.startReplaceGroup(946220964)
            var tabConstraint = composer.rememberedValue()
            // Both constraint objects are singletons, so they are remembered once with no key and
            // never replaced.
            if (tabConstraint == Composer.Empty) {
                tabConstraint = NewsTabConstraint
                composer.updateRememberedValue(tabConstraint)
            }
            val newsTabConstss = tabConstraint as (ConstrainScope) -> Unit
            composer.endReplaceGroup()

            val tabConstrainedModifier = scope.constrainAs(newsTabModifier, tab, newsTabConstss)

            composer.startReplaceGroup(946225880)
            val isTabClickChanged = composer.changed(onTabClicked)
            var tabClickCallback = composer.rememberedValue()
            // A new NewsTabClick is made only when onTabClicked changes, so NewsTab gets the same
            // callback instance across recompositions.
            if (isTabClickChanged || tabClickCallback == Composer.Empty) {
                tabClickCallback = NewsTabClick(onTabClicked)
                composer.updateRememberedValue(tabClickCallback)
            }
            composer.endReplaceGroup()

            NewsTab(tabConstrainedModifier, selectedTab, tabClickCallback as (NewsTabType) -> Unit, composer, 0, 0)

            composer.startReplaceGroup(946235638)
            var filterIconConstraint = composer.rememberedValue()
            if (filterIconConstraint == Composer.Empty) {
                filterIconConstraint = FilterIconConstraint
                composer.updateRememberedValue(filterIconConstraint)
            }
            val filterIconConstss = filterIconConstraint as (ConstrainScope) -> Unit
            composer.endReplaceGroup()

            val filterIconConstrainedModifier = scope.constrainAs(Modifier, filterIconRef, filterIconConstss)

            composer.startReplaceGroup(946241414)
            val isFilterClickChanged = composer.changed(onFilterClick)
            var filterClickDetector = composer.rememberedValue()
            // The detector lambda captures onFilterClick and is rebuilt only when that callback
            // changes. pointerInput is keyed on the same callback, so its gesture coroutine
            // restarts with the new lambda.
            if (isFilterClickChanged || filterClickDetector == Composer.Empty) {
                val detector: suspend PointerInputScope.() -> Unit = { detectFilterClick(onFilterClick) }
                filterClickDetector = detector
                composer.updateRememberedValue(filterClickDetector)
            }
            composer.endReplaceGroup()

            Image(
                painter = filterIcon,
                contentDescription = null,
                modifier = filterIconConstrainedModifier.pointerInput(
                    onFilterClick,
                    filterClickDetector as suspend PointerInputScope.() -> Unit
                )
            )

            // Closes the replace group opened before createRefs.
            composer.endReplaceGroup()

            // Using or instead of || makes both changedInstance calls run on every pass, so the
            // composer records a slot for each key every time.
            val isScopeModified = composer.changedInstance(scope) or composer.changedInstance(channel)
            var updateConstraint = composer.rememberedValue()

            // Inside the lambda, a null start or end means nothing has been seeded yet, so the
            // first snapshot becomes both states. Later snapshots go through trySend, which never
            // suspends and returns a failure result if the channel cannot take the value.
            if (isScopeModified || updateConstraint == Composer.Empty) {
                updateConstraint = {
                    val newState = RawConstraintSet(scope.containerObject.clone())
                    if (start.value == null || end.value == null) {
                        start.value = newState
                        end.value = start.value
                    } else {
                        channel.trySend(newState)
                    }
                }

                composer.updateRememberedValue(updateConstraint)
            }

            // SideEffect runs only after this composition is applied, so the container it reads
            // already holds the constraints set in this pass.
            SideEffect(updateConstraint as () -> Unit, composer, 0)

            // Ends the trace section that was opened at the top when tracing was active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

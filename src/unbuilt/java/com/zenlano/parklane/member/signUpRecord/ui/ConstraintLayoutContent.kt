/*
 * Composable content of an outer constraint layout, held as a class so all its inputs live in
 * fields. Each invocation writes the tracker, records the composition source and resets the outer
 * scope. It then constrains three children: a cropped noise background, a scrollable activity area
 * padded above the navigation bar, and a close button padded below the status bar. Each of the
 * last two is a nested constraint layout wired by hand from a remembered Measurer2,
 * ConstraintLayoutScope, ConstraintSetForInlineDsl, ConstraintLayoutMeasurePolicy and
 * RemeasureAction. A final side effect hands the outer scope, start, end and channel to
 * ConstraintLayoutSideEffect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * The fields from limit through noticeShowMore are forwarded unchanged to ActivityInfoContent and
 * closeAction to CloseButtonContent. The first six fields drive the outer layout itself.
 */
internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val limit: String,
    private val isNew: Boolean,
    private val pagerState: PagerState,
    private val imgPos: Int,
    private val imgAmount: Int,
    private val name: String,
    private val imgAry: ArrayList<String>,
    private val onImageClickedAction: (Int, String) -> Unit,
    private val placeIconUrl: String,
    private val placeName: String,
    private val category: String,
    private val date: String,
    private val address: String,
    private val description: String,
    private val notice: String,
    private val addToCalendarAction: () -> Unit,
    private val googleMapUrl: String,
    private val navAction: () -> Unit,
    private val descriptionModifier: Modifier,
    private val descriptionHeight: MutableFloatState,
    private val descriptionShowMore: MutableState<Boolean>,
    private val descriptionExpanded: MutableState<Boolean>,
    private val noticeModifier: Modifier,
    private val openNoticeBottomSheet: (String) -> Unit,
    private val noticeHeight: MutableState<Float>,
    private val noticeShowMore: MutableState<Boolean>,
    private val closeAction: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing the tracker marks the outer layout for remeasurement on every recomposition
        contentTracker.value = Unit
        // Only an unknown source is overwritten, so a source already recorded is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the constraints gathered by the previous composition, so the constrainAs blocks
        // below are recorded afresh.
        scope.reset()
        val (closeButton, scrollArea, backgroundBg) = scope.createRefs()
        // ContentScale.Crop fills the constrained bounds and cuts off whatever overflows.
        Image(
            painter = painterResource(id = R.drawable.img_bg_noise),
            contentDescription = null,
            modifier = with(scope) { Modifier.constrainAs(backgroundBg, bgConstraintBlock) },
            contentScale = ContentScale.Crop
        )
        // The padding sits outside constrainAs and the scroll is applied last. The scroll state is
        // remembered with initial 0, so the area opens at the top and keeps its offset across
        // recompositions.
        val layoutModifier = with(scope) {
            Modifier
                .padding(bottom = Extension.navigationBarHeight)
                .constrainAs(scrollArea, scrollConstraintBlock)
        }.verticalScroll(rememberScrollState(initial = 0))

        // Nested constraint layout holding the scrollable activity details
        val density = LocalDensity.current
        // All of these are remembered without keys, so the same measurer, scope and constraint set
        // serve every recomposition.
        val measurer = remember { Measurer2(density) }
        val contentScope = remember { ConstraintLayoutScope() }
        // Flipped by RemeasureAction and read by the measure policy after measuring, so each flip
        // reruns that measure.
        val remeasureRequester = remember { mutableStateOf(false) }
        val constraintSet = remember { ConstraintSetForInlineDsl(contentScope) }
        // The content writes Unit here on each composition. Unit always equals Unit, so under the
        // default structural policy the write would count as no change; neverEqualPolicy makes
        // every write invalidate the measure.
        val remeasureTrigger = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        // The constant 257 is both a remember key and the optimization level, so the policy is
        // rebuilt only when the measurer changes.
        val measureBlock = remember(measurer, 257) {
            ConstraintLayoutMeasurePolicy(remeasureTrigger, measurer, constraintSet, 257, remeasureRequester)
        }
        val remeasureAction = remember { RemeasureAction(remeasureRequester, constraintSet) }
        // Keyed on the measurer, so the semantics block matches the measurer that measures this
        // layout.
        val designInfo = remember(measurer) { DesignInfoSemantics(measurer) }
        // MultiMeasureLayout is the deprecated layout that lets children be measured more than
        // once in a single pass.
        @Suppress("DEPRECATION")
        MultiMeasureLayout(
            modifier = layoutModifier.semantics(properties = designInfo),
            content = ActivityInfoContent(
                remeasureTrigger,
                contentScope,
                remeasureAction,
                limit,
                isNew,
                pagerState,
                imgPos,
                imgAmount,
                name,
                imgAry,
                onImageClickedAction,
                placeIconUrl,
                placeName,
                category,
                date,
                address,
                description,
                notice,
                addToCalendarAction,
                googleMapUrl,
                navAction,
                descriptionModifier,
                descriptionHeight,
                descriptionShowMore,
                descriptionExpanded,
                noticeModifier,
                openNoticeBottomSheet,
                noticeHeight,
                noticeShowMore
            ),
            measurePolicy = measureBlock
        )

        // Order matters: status-bar padding goes outside the constraint, and the transparent
        // background and 8 dp horizontal padding go inside it.
        val closeButtonModifier = with(scope) {
            Modifier
                .padding(top = Extension.statusBarHeight)
                .constrainAs(closeButton, statusBarConstraintBlock)
        }.background(color = colorResource(R.color.transparent)).padding(horizontal = 8.dp)

        // Nested constraint layout holding the close button
        val density2 = LocalDensity.current
        // Separate instances from the scroll area, so the two nested layouts never share
        // measurement or remeasure state.
        val measurer2 = remember { Measurer2(density2) }
        val contentScope2 = remember { ConstraintLayoutScope() }
        val remeasureRequester2 = remember { mutableStateOf(false) }
        val constraintSet2 = remember { ConstraintSetForInlineDsl(contentScope2) }
        val remeasureTrigger2 = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        val measureBlock2 = remember(measurer2, 257) {
            ConstraintLayoutMeasurePolicy(remeasureTrigger2, measurer2, constraintSet2, 257, remeasureRequester2)
        }
        val remeasureAction2 = remember { RemeasureAction(remeasureRequester2, constraintSet2) }
        val designInfo2 = remember(measurer2) { DesignInfoSemantics(measurer2) }
        @Suppress("DEPRECATION")
        MultiMeasureLayout(
            modifier = closeButtonModifier.semantics(properties = designInfo2),
            content = CloseButtonContent(
                remeasureTrigger2,
                contentScope2,
                remeasureAction2,
                closeAction
            ),
            measurePolicy = measureBlock2
        )
        // Remembered by scope and channel, so a new effect object is built only when either
        // changes; SideEffect runs it after every successful composition.
        SideEffect(effect = remember(scope, channel) { ConstraintLayoutSideEffect(scope, start, end, channel) })
    }

}

/*
 * Composes the notification screen inside a constraint layout scope: a cropped background image, a
 * header area with its own nested constraint layout and, when a notification is present, its
 * title, a shortened timestamp, scrollable body text and an optional action button. Refs are
 * created anew from the shared scope on each run, and the constraint lambdas are remembered, so
 * they are rebuilt only when the ref they anchor to changes. After composition, a
 * NotificationViewSideEffect copies the scope's constraints into the start/end states or sends
 * them to the channel.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.NotifyContent
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn_m_hvAck
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * All the states, refs and the activity arrive through the constructor, and the class is invoked
 * as the scope's composable content with the composer and change flags.
 */
class NotificationViewContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val activity: NotificationActivity,
    val notificationContentDelegate: State<NotifyContent?>,
    val mPageContentGradeDelegate: MutableState<Any?>,
    val showGradeDelegate: MutableState<Boolean>,
    val mPageContentBirthdayDelegate: MutableState<Any?>,
    val showBirthdayDelegate: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 while the composer is skipping;
        // in that case the whole group is skipped.
        if ((changed and 0x3) != 0x2 || !composer.skipping) {
            // The trace start here and traceEventEnd near the end are both emitted only while
            // tracing is on, so they must stay paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949, changed, -0x1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // This state is written on every run of the content, so anything that reads it during
            // measurement learns that the content was recomposed.
            contentTracker.value = Unit
            // Only an Unknown source is replaced, so a value already set elsewhere is kept.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // This clears what the previous run recorded in the scope before new refs are created,
            // so the constraints are rebuilt from scratch on each run.
            scope.reset()
            val (parent, header, title, date, contentText, btn) = scope.createRefs()
            // Opens the group that wraps all the children; the second of the two endReplaceGroup
            // calls before the side effect closes it.
            composer.startReplaceGroup(360692739)
            val img = androidx.compose.ui.res.painterResource(R.drawable.img_bg_shadow_b, composer, 0)
            composer.startReplaceGroup(-1650930481)
            // Remembered with no key, so the image's constraint lambda is stored on the first
            // composition and reused afterwards; the background and button constraints follow the
            // same pattern.
            var imgRef = composer.rememberedValue()
            if (imgRef === Composer.Empty) {
                imgRef = imageConstraints
                composer.updateRememberedValue(imgRef)
            }
            composer.endReplaceGroup()
            androidx.compose.foundation.Image(
                painter = img,
                contentDescription = null,
                modifier = with(scope) { Modifier.constrainAs(parent, imgRef as Function1<ConstrainScope, Unit>) },
                contentScale = ContentScale.Crop
            )
            composer.startReplaceGroup(-1650918593)
            var backgroundRef = composer.rememberedValue()
            if (backgroundRef === Composer.Empty) {
                backgroundRef = backgroundConstraints
                composer.updateRememberedValue(backgroundRef)
            }
            composer.endReplaceGroup()
            // The header box has the transparent colour as its background and is pushed below the
            // status bar by its top padding.
            val headerModifier = with(scope) {
                Modifier.constrainAs(header, backgroundRef as Function1<ConstrainScope, Unit>)
            }
                .background(colorResource(R.color.transparent, composer, 0))
                .padding(top = Extension.getStatusBarHeight(composer, 6))

            // Nested constraint layout for the header area
            composer.startReplaceGroup(-1003410150)
            // Density is read here but used only when the Measurer2 is first remembered, so a
            // later change in density does not rebuild the measurer.
            composer.startReplaceGroup(212064437)
            val density = composer.consume(LocalDensity)
            composer.endReplaceGroup()
            // The remembered values below are read in slot order within this group; adding,
            // removing or reordering one shifts every later slot.
            var measurerValue = composer.rememberedValue()
            if (measurerValue === Composer.Empty) {
                measurerValue = Measurer2(density)
                composer.updateRememberedValue(measurerValue)
            }
            val measurer = measurerValue as Measurer2
            var layoutScopeValue = composer.rememberedValue()
            if (layoutScopeValue === Composer.Empty) {
                layoutScopeValue = ConstraintLayoutScope()
                composer.updateRememberedValue(layoutScopeValue)
            }
            val layoutScope = layoutScopeValue as ConstraintLayoutScope
            var remeasureRequesterValue = composer.rememberedValue()
            if (remeasureRequesterValue === Composer.Empty) {
                remeasureRequesterValue = mutableStateOf(false)
                composer.updateRememberedValue(remeasureRequesterValue)
            }
            val remeasureRequester = remeasureRequesterValue as MutableState<Boolean>
            var constraintSetValue = composer.rememberedValue()
            if (constraintSetValue === Composer.Empty) {
                constraintSetValue = ConstraintSetForInlineDsl(layoutScope)
                composer.updateRememberedValue(constraintSetValue)
            }
            val constraintSet = constraintSetValue as ConstraintSetForInlineDsl
            var headerTrackerValue = composer.rememberedValue()
            if (headerTrackerValue === Composer.Empty) {
                // neverEqualPolicy makes every write of Unit count as a change, so a read of this
                // state always reacts to a new write.
                headerTrackerValue = mutableStateOf(Unit, neverEqualPolicy())
                composer.updateRememberedValue(headerTrackerValue)
            }
            val headerTracker = headerTrackerValue as MutableState<Unit>
            // The non-short-circuit or runs both change checks on every pass, which keeps the
            // composer's bookkeeping aligned even when the first check already reports a change.
            val policyChanged = composer.changedInstance(measurer) or composer.changed(257)
            var policy = composer.rememberedValue()
            if (policyChanged || policy === Composer.Empty) {
                // 257 is a literal, so changed(257) reports no change after the first pass; only a
                // new measurer instance rebuilds the policy.
                policy = measurePolicy(headerTracker, measurer, constraintSet, 257, remeasureRequester)
                composer.updateRememberedValue(policy)
            }
            var remeasure = composer.rememberedValue()
            // Built once from the requester state and the constraint set, then passed into the
            // header content.
            if (remeasure === Composer.Empty) {
                remeasure = requestRemeasure(remeasureRequester, constraintSet)
                composer.updateRememberedValue(remeasure)
            }
            val measurerChanged = composer.changedInstance(measurer)
            var headerSemanticsValue = composer.rememberedValue()
            // The header semantics are rebuilt only when the measurer instance changes.
            if (measurerChanged || headerSemanticsValue === Composer.Empty) {
                headerSemanticsValue = headerSemantics(measurer)
                composer.updateRememberedValue(headerSemanticsValue)
            }
            MultiMeasureLayout(
                headerModifier.semantics(
                    properties = headerSemanticsValue as Function1<SemanticsPropertyReceiver, Unit>
                ),
                rememberComposableLambda(
                    1200550679, true,
                    headerContent(headerTracker, layoutScope, remeasure as Function0<Unit>, activity),
                    composer, 54
                ) as Function2<Composer, Int, Unit>,
                policy as MeasurePolicy,
                composer, 48, 0
            )
            // Closes the header group that was opened before the density read.
            composer.endReplaceGroup()

            // When this state holds null, only the image and the header are composed; the group
            // around the branch still opens and closes either way.
            val content = notificationContentDelegate.value
            composer.startReplaceGroup(-1650880067)
            if (null != content) {
                val titleText = content.notifyTitle
                val titleStyle = Extension.h6(NotoSansMedium)
                val titleColor = colorResource(R.color.neutral, composer, 0)
                composer.startReplaceGroup(-1058023037)
                // The title constraints depend on the header ref and are rebuilt only when that
                // ref changes; the date and body follow the same pattern, each anchored to the ref
                // before it.
                val headerChanged = composer.changed(header)
                var titleRef = composer.rememberedValue()
                if (headerChanged || titleRef === Composer.Empty) {
                    titleRef = titleConstraints(header)
                    composer.updateRememberedValue(titleRef)
                }
                composer.endReplaceGroup()
                Text(
                    text = titleText,
                    modifier = with(scope) { Modifier.constrainAs(title, titleRef as Function1<ConstrainScope, Unit>) }
                        .padding(horizontal = 20.dp),
                    color = titleColor,
                    textAlign = TextAlign.Start,
                    style = titleStyle
                )
                // Keeps the first 16 characters of pushAt, so pushAt must have at least 16; for a
                // value of 19 characters, the last 3 are dropped.
                val dateText = content.pushAt.substring(0, 16)
                val dateStyle = Extension.h10(NotoSansLight)
                val dateColor = colorResource(R.color.neutral_60, composer, 0)
                composer.startReplaceGroup(-1058001855)
                val titleChanged = composer.changed(title)
                var dateRef = composer.rememberedValue()
                if (titleChanged || dateRef === Composer.Empty) {
                    dateRef = dateConstraints(title)
                    composer.updateRememberedValue(dateRef)
                }
                composer.endReplaceGroup()
                Text(
                    text = dateText,
                    modifier = with(scope) { Modifier.constrainAs(date, dateRef as Function1<ConstrainScope, Unit>) }
                        .padding(horizontal = 20.dp),
                    color = dateColor,
                    textAlign = TextAlign.Start,
                    style = dateStyle
                )
                // The scroll position starts at 0 and is remembered, so it survives recomposition
                // while this branch stays composed.
                val state = rememberScrollState(0, composer, 0, 0x1)
                composer.startReplaceGroup(-1057985915)
                val dateChanged = composer.changed(date)
                var contentRef = composer.rememberedValue()
                if (dateChanged || contentRef === Composer.Empty) {
                    contentRef = contentConstraints(date)
                    composer.updateRememberedValue(contentRef)
                }
                composer.endReplaceGroup()
                Column(
                    with(scope) { Modifier.constrainAs(contentText, contentRef as Function1<ConstrainScope, Unit>) }
                        .padding(horizontal = 20.dp)
                        .verticalScroll(state),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = content.content,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.neutral_80, composer, 0),
                        style = Extension.h9(NotoSans)
                    )
                }
                composer.startReplaceGroup(-1650812346)
                // The button appears when any one of the three link targets is present, for
                // example a non-empty link URL on its own; when both strings are null or empty and
                // the page id is null, no button is shown.
                if (
                    content.notifyInsideLinkUrl.isNullOrEmpty().not() ||
                    content.notifyInsidePageDataIndex.isNullOrEmpty().not() || null != content.notifyInsideAppPageId
                ) {
                    val buttonText = stringResource(R.string.notification_know_more, composer, 0)
                    composer.startReplaceGroup(-1057953042)
                    var buttonRef = composer.rememberedValue()
                    if (buttonRef === Composer.Empty) {
                        buttonRef = buttonConstraints
                        composer.updateRememberedValue(buttonRef)
                    }
                    composer.endReplaceGroup()
                    val buttonModifier = with(scope) {
                        Modifier.constrainAs(btn, buttonRef as Function1<ConstrainScope, Unit>)
                    }
                        .padding(horizontal = 20.dp)
                    composer.startReplaceGroup(-1057941833)
                    // The click action is rebuilt when the notification content or the activity
                    // instance changes.
                    val actionChanged = composer.changed(content) or composer.changedInstance(activity)
                    var action = composer.rememberedValue()
                    if (actionChanged || action === Composer.Empty) {
                        action = buttonAction(
                            content = content,
                            activity = activity,
                            mPageContentGradeDelegate = mPageContentGradeDelegate,
                            showGradeDelegate = showGradeDelegate,
                            mPageContentBirthdayDelegate = mPageContentBirthdayDelegate,
                            showBirthdayDelegate = showBirthdayDelegate,
                        )
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    ParklanePrimaryBtn_m_hvAck(
                        text = buttonText,
                        modifier = buttonModifier,
                        width = null,
                        height = null,
                        enable = true,
                        stroke = null,
                        strokeWidth = null,
                        shape = null,
                        buttonTest = false,
                        onClick = action as Function0<Unit>,
                        composer, 0x6000, 0x1EC
                    )
                }
                // Closes the button group whether or not the button was shown.
                composer.endReplaceGroup()
            }
            // Closes the content group; the next call closes the group that wraps every child.
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            // This comes after every constrainAs call, so when SideEffect runs after composition
            // the scope's container already holds this run's constraints; the effect object is
            // rebuilt only when the scope or channel instance changes.
            val effectChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
            var rawConstraintSet = composer.rememberedValue()
            if (effectChanged || rawConstraintSet === Composer.Empty) {
                rawConstraintSet = NotificationViewSideEffect(scope = scope, start = start, end = end, channel = channel)
                composer.updateRememberedValue(rawConstraintSet)
            }
            SideEffect(rawConstraintSet as Function0<Unit>, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps the previous output and the remembered values in place.
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Composes the shop filter's outer constraint layout: a top divider, a vertically scrolling area
 * holding a nested constraint layout with the sort, category and type options, a bottom divider,
 * and a row of reset and confirm buttons. Each element is bound to one of four refs from the
 * shared scope, and its constraint lambda is cached in a composer slot that is rebuilt only when a
 * captured ref or callback changes. The nested layout keeps its own remembered measurer, scope,
 * constraint set and trackers. After the pass is applied, a side effect clones the scope's
 * constraints into the start and end states or the channel.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.ParklaneSecondaryBtn
import com.zenlano.parklane.home.enums.shop.ShopSortType
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Holds the outer layout's shared state (content tracker, composition source, scope, channel,
 * start and end sets) beside the filter data and callbacks it captured; start, end and channel are
 * handed unchanged to the side effect at the end of invoke.
 */
class ShopFilterViewConstraintLayout1(
    @JvmField val `$contentTracker`: MutableState<Unit>,
    @JvmField val `$compositionSource`: Ref<CompositionSource>,
    @JvmField val `$scope`: ConstraintLayoutScope,
    @JvmField val `$channel`: Channel<RawConstraintSet>,
    @JvmField val `$start`: MutableState<RawConstraintSet?>,
    @JvmField val `$end`: MutableState<RawConstraintSet?>,
    @JvmField val `$topDivAlpha$inlined`: Float,
    @JvmField val `$modifier$inlined`: Modifier,
    @JvmField val `$scrollState$inlined`: ScrollState,
    @JvmField val `$bottomDivAlpha$inlined`: Float,
    @JvmField val `$sortTypes$inlined`: Array<ShopSortType>,
    @JvmField val `$selectedSortType$inlined`: ShopSortType,
    @JvmField val `$onSortTypeSelected$inlined`: (ShopSortType) -> Unit,
    @JvmField val `$categories$inlined`: ArrayList<*>,
    @JvmField val `$selectedCategoryId$inlined`: ArrayList<*>,
    @JvmField val `$onCategorySelected$inlined`: (Int) -> Unit,
    @JvmField val `$types$inlined`: ArrayList<*>,
    @JvmField val `$selectedTypeId$inlined`: ArrayList<*>,
    @JvmField val `$onTypeSelected$inlined`: (Int) -> Unit,
    @JvmField val `$resetAction$inlined`: () -> Unit,
    @JvmField val `$setFilterAction$inlined`: () -> Unit,
) : Function2<Composer, Int, Unit> {
    /**
     * Every rememberedValue call below reads the next slot in order, so adding, removing or
     * reordering remember blocks changes which cached object each one gets back.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when the low two bits of changed equal 2, for example changed = 6 gives 6 and 3 =
        // 2, and the composer allows skipping; the content emitted last time is then kept.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -74958949, changed, -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
            )
        }
        // Writes the shared tracker on every pass of this content; its readers are invalidated
        // only if its policy counts equal writes as changes, as the inner tracker's
        // neverEqualPolicy below does.
        `$contentTracker`.value = Unit
        // Only an Unknown source is overwritten, so a source that is already recorded keeps its
        // value.
        if (`$compositionSource`.value == CompositionSource.Unknown) {
            `$compositionSource`.value = CompositionSource.Content
        }
        // Resets the scope before refs are created again, so each pass declares its refs and
        // constraints from scratch instead of adding to the previous pass's.
        `$scope`.reset()
        val scope = `$scope`
        composer.startReplaceGroup(1597389639)
        // The four refs come out in a fixed order: top divider, content, bottom divider, buttons.
        val (topDivider, content, bottomDivider, buttons) = scope.createRefs()

        // Top divider
        val topDividerModifier = Modifier.height(1.dp)
        composer.startReplaceGroup(-2026682608)
        var topDividerConstraints = composer.rememberedValue()
        // On the first pass the slot holds Composer.Empty, so the shared instance is stored; it
        // captures no ref and needs no change key.
        if (topDividerConstraints === Composer.Empty) {
            topDividerConstraints = ShopFilterViewLambda11.INSTANCE
            composer.updateRememberedValue(topDividerConstraints)
        }
        composer.endReplaceGroup()
        Spacer(
            modifier = with(scope) {
                // The caller's alpha fades the divider while it keeps its 1.dp slot, so 0f hides
                // it without shifting anything else.
                topDividerModifier.constrainAs(topDivider, topDividerConstraints as (ConstrainScope) -> Unit)
            }.alpha(`$topDivAlpha$inlined`).background(colorResource(R.color.neutral_10))
        )

        // Scrollable filter content
        val contentModifier = `$modifier$inlined`
        composer.startReplaceGroup(-2026668853)
        // The content's constraint lambda captures the buttons ref, so it is rebuilt whenever that
        // ref differs from last pass; otherwise the content would stay constrained to a stale ref.
        val contentRefChanged = composer.changed(buttons)
        var contentConstraints = composer.rememberedValue()
        if (contentRefChanged || contentConstraints === Composer.Empty) {
            contentConstraints = ShopFilterViewLambda29(buttons)
            composer.updateRememberedValue(contentConstraints)
        }
        composer.endReplaceGroup()
        val scrollModifier = with(scope) {
            contentModifier.constrainAs(content, contentConstraints as (ConstrainScope) -> Unit)
        }.verticalScroll(state = `$scrollState$inlined`, enabled = true)

        // Nested ConstraintLayout holding the sort, category and type options
        composer.startReplaceGroup(-1003410150)
        composer.startReplaceGroup(212064437)
        // Density is used only when the Measurer2 is first created; that measurer is remembered
        // without a key, so a later density change does not reach it.
        val density = LocalDensity.current
        composer.endReplaceGroup()
        var measurerValue = composer.rememberedValue()
        if (measurerValue === Composer.Empty) {
            measurerValue = Measurer2(density)
            composer.updateRememberedValue(measurerValue)
        }
        val measurer = measurerValue as Measurer2
        // The nested scope, remeasure flag, constraint set and tracker are each created once and
        // reused; the constraint set wraps this same inner scope.
        var innerScopeValue = composer.rememberedValue()
        if (innerScopeValue === Composer.Empty) {
            innerScopeValue = ConstraintLayoutScope()
            composer.updateRememberedValue(innerScopeValue)
        }
        val innerScope = innerScopeValue as ConstraintLayoutScope
        var remeasureRequesterValue = composer.rememberedValue()
        if (remeasureRequesterValue === Composer.Empty) {
            remeasureRequesterValue = mutableStateOf(false)
            composer.updateRememberedValue(remeasureRequesterValue)
        }
        val remeasureRequester = remeasureRequesterValue as MutableState<Boolean>
        var constraintSetValue = composer.rememberedValue()
        if (constraintSetValue === Composer.Empty) {
            constraintSetValue = ConstraintSetForInlineDsl(innerScope)
            composer.updateRememberedValue(constraintSetValue)
        }
        val constraintSet = constraintSetValue as ConstraintSetForInlineDsl
        var innerContentTrackerValue = composer.rememberedValue()
        if (innerContentTrackerValue === Composer.Empty) {
            // neverEqualPolicy makes each write of Unit count as a change, so a write from the
            // nested content always notifies its readers.
            innerContentTrackerValue = mutableStateOf(Unit, neverEqualPolicy())
            composer.updateRememberedValue(innerContentTrackerValue)
        }
        val innerContentTracker = innerContentTrackerValue as MutableState<Unit>
        // The measure policy is rebuilt when the measurer instance or the value 257 it receives
        // changes; since 257 is constant, in practice only a new measurer does this.
        val measurePolicyChanged = composer.changedInstance(measurer) or composer.changed(257)
        var measurePolicyValue = composer.rememberedValue()
        if (measurePolicyChanged || measurePolicyValue === Composer.Empty) {
            measurePolicyValue = ShopFilterViewInnerConstraintLayout2(
                innerContentTracker,
                measurer,
                constraintSet,
                257,
                remeasureRequester
            )
            composer.updateRememberedValue(measurePolicyValue)
        }
        val measurePolicy = measurePolicyValue as MeasurePolicy
        var onHelpersChangedValue = composer.rememberedValue()
        if (onHelpersChangedValue === Composer.Empty) {
            // Built once from the remeasure flag and constraint set, both of which are remembered
            // themselves, so no change key is needed.
            onHelpersChangedValue = ShopFilterViewInnerConstraintLayout3(remeasureRequester, constraintSet)
            composer.updateRememberedValue(onHelpersChangedValue)
        }
        val onHelpersChanged = onHelpersChangedValue as () -> Unit
        val measurerChanged = composer.changedInstance(measurer)
        var designInfoValue = composer.rememberedValue()
        if (measurerChanged || designInfoValue === Composer.Empty) {
            designInfoValue = ShopFilterViewInnerConstraintLayout4(measurer)
            composer.updateRememberedValue(designInfoValue)
        }
        // MultiMeasureLayout lets a child be measured more than once in a single pass.
        MultiMeasureLayout(
            modifier = scrollModifier.semantics(
                properties = designInfoValue as SemanticsPropertyReceiver.() -> Unit
            ),
            content = rememberComposableLambda(
                1200550679,
                true,
                ShopFilterViewInnerConstraintLayout5(
                    innerContentTracker,
                    innerScope,
                    onHelpersChanged,
                    `$sortTypes$inlined`,
                    `$selectedSortType$inlined`,
                    `$onSortTypeSelected$inlined`,
                    `$categories$inlined`,
                    `$selectedCategoryId$inlined`,
                    `$onCategorySelected$inlined`,
                    `$types$inlined`,
                    `$selectedTypeId$inlined`,
                    `$onTypeSelected$inlined`
                )
            ) as @Composable () -> Unit,
            measurePolicy = measurePolicy,
        )
        // Closes the group opened before the density read, which keeps the nested layout's slots
        // in a group of their own.
        composer.endReplaceGroup()

        // Bottom divider
        val bottomDividerModifier = Modifier.height(1.dp)
        composer.startReplaceGroup(-2026485551)
        // The bottom divider's constraints also capture the buttons ref and are rebuilt when that
        // ref changes.
        val bottomRefChanged = composer.changed(buttons)
        var bottomDividerConstraints = composer.rememberedValue()
        if (bottomRefChanged || bottomDividerConstraints === Composer.Empty) {
            bottomDividerConstraints = ShopFilterViewLambda14(buttons)
            composer.updateRememberedValue(bottomDividerConstraints)
        }
        composer.endReplaceGroup()
        Spacer(
            modifier = with(scope) {
                // The bottom divider has its own alpha, so each divider can be hidden separately.
                bottomDividerModifier.constrainAs(bottomDivider, bottomDividerConstraints as (ConstrainScope) -> Unit)
            }.alpha(`$bottomDivAlpha$inlined`).background(colorResource(R.color.neutral_10))
        )

        // Reset and confirm buttons
        val buttonsPadding = Modifier.padding(
            start = 20.dp,
            end = 20.dp,
            bottom = Extension.getNavigationBarHeight()
        )
        composer.startReplaceGroup(-2026469642)
        var buttonsConstraints = composer.rememberedValue()
        if (buttonsConstraints === Composer.Empty) {
            buttonsConstraints = ShopFilterViewLambda15.INSTANCE
            composer.updateRememberedValue(buttonsConstraints)
        }
        composer.endReplaceGroup()
        val rowModifier = with(scope) {
            buttonsPadding.constrainAs(buttons, buttonsConstraints as (ConstrainScope) -> Unit)
        }.padding(top = 12.dp)
        Row(modifier = rowModifier) {
            val resetText = stringResource(R.string.reset)
            val resetModifier = Modifier.weight(1.0f)
            // Reset is enabled when any type or category is selected or the sort is NEAR_TO_FAR.
            // With 0 types, 0 categories and NEAR_TO_FAR, 0 > 0 is false but the sort check makes
            // it true. With 1 type and another sort, 1 > 0 is true. With nothing selected and
            // another sort, it is disabled.
            val resetEnabled = `$selectedTypeId$inlined`.size + `$selectedCategoryId$inlined`.size > 0 ||
                `$selectedSortType$inlined` == ShopSortType.NEAR_TO_FAR
            composer.startReplaceGroup(-988705061)
            // The click wrapper is rebuilt when a different resetAction arrives, so a click never
            // runs a callback left over from an older pass.
            val resetActionChanged = composer.changed(`$resetAction$inlined`)
            var resetClick = composer.rememberedValue()
            if (resetActionChanged || resetClick === Composer.Empty) {
                resetClick = ShopFilterViewLambda16(`$resetAction$inlined`)
                composer.updateRememberedValue(resetClick)
            }
            composer.endReplaceGroup()
            ParklaneSecondaryBtn(
                resetText, resetModifier, resetEnabled,
                onClick = resetClick as () -> Unit
            )
            Spacer(modifier = Modifier.width(8.dp))
            val confirmText = stringResource(R.string.confirm)
            val confirmModifier = Modifier.weight(1.0f)
            composer.startReplaceGroup(-988695585)
            // The confirm wrapper follows the same rule, keyed on setFilterAction.
            val setFilterActionChanged = composer.changed(`$setFilterAction$inlined`)
            var confirmClick = composer.rememberedValue()
            if (setFilterActionChanged || confirmClick === Composer.Empty) {
                confirmClick = ShopFilterViewLambda17(`$setFilterAction$inlined`)
                composer.updateRememberedValue(confirmClick)
            }
            composer.endReplaceGroup()
            // Confirm stays enabled whatever is selected, unlike reset.
            ParklanePrimaryBtn(
                confirmText, confirmModifier,
                enabled = true,
                onClick = confirmClick as () -> Unit
            )
        }
        // Closes the group opened just after scope.reset().
        composer.endReplaceGroup()

        // Publishes the updated constraint set once composition has been applied
        val sideEffectChanged = composer.changedInstance(`$scope`) or composer.changedInstance(`$channel`)
        var sideEffect = composer.rememberedValue()
        if (sideEffectChanged || sideEffect === Composer.Empty) {
            sideEffect = ShopFilterViewLambda18(`$scope`, `$start`, `$end`, `$channel`)
            composer.updateRememberedValue(sideEffect)
        }
        // SideEffect runs after this composition is applied, so the set it clones contains
        // everything declared in this pass.
        SideEffect(sideEffect as () -> Unit)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

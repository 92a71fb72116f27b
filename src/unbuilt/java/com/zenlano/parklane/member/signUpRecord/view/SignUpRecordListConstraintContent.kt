/*
 * Builds the body of the sign-up record list screen inside a ConstraintLayout: a cropped
 * background image, a header laid out by its own nested ConstraintLayout, a tab layout and a
 * record list, each placed through a reference from the outer scope.
 * SignUpRecordListConstraintContent is the content lambda; it resets the scope, creates four
 * references and gives each child a remembered constraint lambda. The header's layout measures
 * through SignUpRecordListMeasurePolicy, which reads two states, so a content write or a flip from
 * SignUpRecordListRemeasureRequester leads to a new measure. After each composition a side effect
 * copies the scope's constraints into start and end on the first run, and into the channel after
 * that. SignUpRecordListDesignInfo attaches the measurer to the header's semantics.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.OverscrollConfiguration_androidKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline0`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline1`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline2`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline3`
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.ToolingUtilsKt

import com.airbnb.lottie.compose.LottieCompositionResult
import com.zenlano.parklane.activateCard.view.`ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`
import com.zenlano.parklane.member.signUpRecord.enums.SignUpRecordTab
import com.zenlano.parklane.member.signUpRecord.ui.SignUpRecordListTabLayoutKt
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * Content of the sign-up record list's ConstraintLayout: background image, header, tab layout and record list.
 */
class SignUpRecordListConstraintContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val activity: SignUpRecordListActivity,
    val selectedTabDelegate: State<SignUpRecordTab?>,
    val scrollState: LazyListState,
    val recordsDelegate: State<*>,
    val gotoInfo: ManagedActivityResultLauncher<*, *>,
    val isLastPageDelegate: State<Boolean?>,
    val isContentLoadingDelegate: State<Boolean?>,
    val loadingAnimateDelegate: LottieCompositionResult,
    val cancelSignUpTargetDelegate: MutableState<*>,
    val showCancelConfirmDelegate: MutableState<Boolean?>
) : Function2<Composer, Int, Unit> {
    /**
     * Runs on every composition of the outer layout's content. It rebuilds the children and their
     * constraints from the current state values, then schedules the constraint hand-off to run
     * after the composition commits.
     */
    @Composable @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x3 == 0x2 && composer.skipping)) {
            // Nothing this lambda reads has changed, so the group from the last composition is
            // kept as it is.
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // Writes the outer tracker on every content pass. SignUpRecordListMeasurePolicy reads
            // its header tracker in the same way, which ties a measure to each pass of content.
            contentTracker.value = Unit
            // The source only moves from Unknown to Content, and only on the first pass. Any other
            // value set elsewhere is left alone.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears what the scope collected on the previous pass before references are created
            // again. Without this, the four references below would not match the children placed
            // on the previous pass.
            scope.reset()
            composer.startReplaceGroup(-1685177746)
            // The destructuring order fixes the roles: first background, then header, then tab,
            // then list. The tab and list constraints depend on these roles.
            val refs = scope.createRefs()
            val backgroundRef = refs.component1()
            val headerRef = refs.component2()
            val tabRef = refs.component3()
            val listRef = refs.component4()
            val painter: Painter = PainterResources_androidKt.painterResource(
                com.zenlano.parklane.R.drawable.img_bg_shadow_b,
                composer,
                0
            )
            val companion = Modifier
            val empty = Composer.Companion.Empty
            // rememberedValue returns the Empty sentinel only when nothing is stored yet. After
            // the first pass, the stored ImageConstraints instance is reused, so constrainAs
            // receives the same lambda on every pass.
            composer.startReplaceGroup(1608201029)
            var imageConstraints = composer.rememberedValue()
            if (imageConstraints === empty) {
                imageConstraints = ImageConstraints
                composer.updateRememberedValue(imageConstraints)
            }
            composer.endReplaceGroup()
            // The content description is null and the image is cropped to fill the area that
            // backgroundRef gives it.
            ImageKt.Image(
                painter,
                null,
                scope.constrainAs(companion, backgroundRef, imageConstraints as Function1<ConstrainScope, Unit>),
                null,
                ContentScale.Companion.getCrop(),
                0.0f,
                null,
                composer,
                24624,
                104
            )
            // Pads only the top of the header, by the status bar height, so that header content
            // starts below the status bar.
            val headerModifier = PaddingKt.`padding_qDBjuR0$default`(
                companion,
                0.0f,
                Extension.getStatusBarHeight_chRvn1I(composer, 6),
                0.0f,
                0.0f,
                13,
                null
            )
            composer.startReplaceGroup(1608216005)
            // Same remember pattern as the image constraints: PaddingConstraints is stored once
            // and reused on every later pass.
            var paddingConstraints = composer.rememberedValue()
            if (paddingConstraints === empty) {
                paddingConstraints = PaddingConstraints
                composer.updateRememberedValue(paddingConstraints)
            }
            composer.endReplaceGroup()
            val headerLayoutModifier = scope.constrainAs(
                headerModifier,
                headerRef,
                paddingConstraints as Function1<ConstrainScope, Unit>
            )
            // Header is laid out by its own nested ConstraintLayout.
            val density = `ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`.m(
                composer,
                -1003410150,
                212064437
            ) as Density
            // The rememberedValue reads from here to the policy read are matched to slots by
            // position. Reordering them, or adding one in between, would hand a stored measurer,
            // scope, state or constraint set to the wrong variable.
            val measurerValue = composer.rememberedValue()
            val measurer = (if (measurerValue === empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density, composer) else measurerValue) as Measurer2
            val headerScopeValue = composer.rememberedValue()
            val headerScope = (if (headerScopeValue === empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer) else headerScopeValue) as ConstraintLayoutScope
            var remeasureRequester = composer.rememberedValue()
            if (remeasureRequester === empty) {
                // Starts as false. SignUpRecordListRemeasureRequester only ever negates this
                // value.
                remeasureRequester = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                composer.updateRememberedValue(remeasureRequester)
            }
            val remeasureRequesterState = remeasureRequester as MutableState<Boolean>
            val constraintSetValue = composer.rememberedValue()
            val constraintSet = (if (constraintSetValue === empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(headerScope, composer)
            else constraintSetValue) as ConstraintSetForInlineDsl
            val headerTrackerValue = composer.rememberedValue()
            val headerContentTracker = (if (headerTrackerValue === empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer)
            else headerTrackerValue) as MutableState<Unit>
            // Builds a new measure policy when the measurer instance changes, and otherwise keeps
            // the stored one so that measurement state carries over between passes. The same 257
            // is also passed as the optimization level.
            val policyChanged = composer.changedInstance(measurer) or composer.changed(257)
            var policyValue = composer.rememberedValue()
            if (policyChanged || policyValue === empty) {
                policyValue = SignUpRecordListMeasurePolicy(
                    headerContentTracker,
                    measurer,
                    constraintSet,
                    257,
                    remeasureRequesterState
                )
                composer.updateRememberedValue(policyValue)
            }
            val policy = policyValue as MeasurePolicy
            var onHelpersChangedValue = composer.rememberedValue()
            // Stored once and never rebuilt. It captures the remembered state and constraint set,
            // which stay the same for the life of this slot.
            if (onHelpersChangedValue === empty) {
                onHelpersChangedValue = SignUpRecordListRemeasureRequester(remeasureRequesterState, constraintSet)
                composer.updateRememberedValue(onHelpersChangedValue)
            }
            val onHelpersChanged = onHelpersChangedValue as Function0<Unit>
            val measurerChanged = composer.changedInstance(measurer)
            var designInfoValue = composer.rememberedValue()
            // Rebuilt only when the measurer changes, so the semantics always point at the
            // measurer that is actually used for measuring.
            if (measurerChanged || designInfoValue === empty) {
                designInfoValue = SignUpRecordListDesignInfo(measurer)
                composer.updateRememberedValue(designInfoValue)
            }
            // The nested header layout: its modifier places it in the outer scope at headerRef,
            // its content comes from HeaderContent, and its measurement goes through the policy
            // built above.
            LayoutKt.MultiMeasureLayout(
                SemanticsModifierKt.`semantics$default`(
                    headerLayoutModifier,
                    false,
                    designInfoValue as Function1<SemanticsPropertyReceiver, Unit>,
                    1,
                    null
                ),
                ComposableLambdaKt.rememberComposableLambda(
                    1200550679,
                    true,
                    HeaderContent(headerContentTracker, headerScope, onHelpersChanged, activity),
                    composer,
                    54
                ) as Function2<Composer, Int, Unit>,
                policy,
                composer,
                48,
                0
            )
            composer.endReplaceGroup()
            val tabModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
            composer.startReplaceGroup(1608262826)
            // TabLayoutConstraints captures headerRef, so it is rebuilt whenever that reference
            // changes. Otherwise the tab would be constrained against a stale header reference.
            val headerChanged = composer.changed(headerRef)
            var tabConstraints = composer.rememberedValue()
            if (headerChanged || tabConstraints === empty) {
                tabConstraints = TabLayoutConstraints(headerRef)
                composer.updateRememberedValue(tabConstraints)
            }
            composer.endReplaceGroup()
            val tabLayoutModifier = scope.constrainAs(
                tabModifier,
                tabRef,
                tabConstraints as Function1<ConstrainScope, Unit>
            )
            // A null selection falls back to WILL_START_SOON. For example, before the tab state
            // has a value, the WILL_START_SOON tab is shown as selected.
            val selectedTab = selectedTabDelegate.value ?: SignUpRecordTab.WILL_START_SOON
            composer.startReplaceGroup(1608272336)
            // TabSelectedHandler captures the activity, so a new handler is made whenever the
            // activity instance changes.
            val activityChanged = composer.changedInstance(activity)
            var onTabSelected = composer.rememberedValue()
            if (activityChanged || onTabSelected === empty) {
                onTabSelected = TabSelectedHandler(activity)
                composer.updateRememberedValue(onTabSelected)
            }
            composer.endReplaceGroup()
            SignUpRecordListTabLayoutKt.SignUpRecordListTabLayout(
                tabLayoutModifier,
                selectedTab,
                null,
                onTabSelected as Function1<SignUpRecordTab, Unit>,
                composer,
                0,
                4
            )
            // The list content gets both listRef and tabRef, together with the delegates it reads
            // for records, paging, loading and cancel confirmation.
            val listContent = ListContent(
                scope,
                listRef,
                tabRef,
                scrollState,
                recordsDelegate,
                selectedTabDelegate,
                activity,
                gotoInfo,
                isLastPageDelegate,
                isContentLoadingDelegate,
                loadingAnimateDelegate,
                cancelSignUpTargetDelegate,
                showCancelConfirmDelegate
            )
            // Provides null as the overscroll configuration for the list subtree only, which turns
            // off the overscroll effect there. Other parts of the screen keep the inherited
            // configuration.
            CompositionLocalKt.CompositionLocalProvider(
                OverscrollConfiguration_androidKt.getLocalOverscrollConfiguration().provides(null),
                ComposableLambdaKt.rememberComposableLambda(606170711, true, listContent, composer, 54)
                    as Function2<Composer, Int, Unit>,
                composer,
                ProvidedValue.`$stable` or 0x30
            )
            composer.endReplaceGroup()
            // The commit callback captures scope and channel, so it is recreated when either
            // instance changes. A stale callback would otherwise read the old scope or send to the
            // old channel.
            val sideEffectChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
            var onCommit = composer.rememberedValue()
            if (sideEffectChanged || onCommit === empty) {
                // The first constraint set seeds start and end; later ones are sent to the channel.
                onCommit = {
                    val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
                    if (start.value != null && end.value != null) {
                        // trySend does not suspend; its result is not checked here. Example: on
                        // the first commit both start and end are null, so both get the set. On
                        // the second commit both are non-null, so the new set goes to the channel.
                        channel.trySend_JP2dKIU(rawConstraintSet)
                    } else {
                        start.value = rawConstraintSet
                        // Copies start rather than building a second set, so start and end hold
                        // the same instance after the first commit.
                        end.value = start.value
                    }
                }
                composer.updateRememberedValue(onCommit)
            }
            // SideEffect runs the callback only after this composition is applied. A composition
            // that is discarded never sends a set.
            EffectsKt.SideEffect(onCommit as Function0<Unit>, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}

/**
 * Measures the header's children through the shared measurer and places them in the same way. The
 * two state reads make any write to those states invalidate this measure.
 */
class SignUpRecordListMeasurePolicy(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun measure_3p2s80s(
        scope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        // Filled by performMeasure and then read by performLayout inside the placement lambda. The
        // map is made fresh on each measure, so placement never uses placeables from an earlier
        // measure.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Reading the state makes measurement observe content changes.
        contentTracker.value
        // Returns the container size as a packed IntSize. Width and height are unpacked below for
        // the layout call.
        val layoutSize = measurer.performMeasure_DjhGOtQ(
            constraints,
            scope.layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Reading the state lets helper changes request a remeasure.
        remeasureRequesterState.value
        // Placement is deferred until the layout's placement phase. It reuses the measurables and
        // map from this measure, so it must stay inside this result.
        return MeasureScope.`layout$default`(
            scope,
            IntSize.getWidth_impl(layoutSize),
            IntSize.getHeight_impl(layoutSize),
            null,
            { placementScope: Placeable.PlacementScope ->
                with(measurer) { placementScope.performLayout(measurables, placeableMap) }
            },
            4,
            null
        )
    }
}

/**
 * Called when header helpers change. It forces the constraint set to be evaluated again and the
 * header layout to be measured again.
 */
class SignUpRecordListRemeasureRequester(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        val state = remeasureRequesterState
        // Negates the value instead of setting true. Example: false becomes true, then true
        // becomes false, so every call is a real change. Writing true twice in a row would not
        // count as a change under a structural-equality state.
        state.value = !state.value
        // Marks the constraint set as changed, so the next measure does not treat the old
        // constraints as still current.
        constraintSet.knownDirty = true
    }
}

/**
 * Registers the measurer as the design-info provider on the header's semantics, so tooling can
 * query layout details from it.
 */
class SignUpRecordListDesignInfo(
    val measurer: Measurer2
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Runs inside the semantics block each time the semantics are built, using the measurer
        // captured when this object was created.
        ToolingUtilsKt.setDesignInfoProvider(receiver, measurer)
    }
}

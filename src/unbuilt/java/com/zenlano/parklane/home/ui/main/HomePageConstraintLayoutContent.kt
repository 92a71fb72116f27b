/*
 * Composes the home page inside an outer ConstraintLayout with five children: the scrolling page
 * content, the top bar, a floating coupon button, a coupon tooltip and a pull-to-refresh
 * indicator. On each pass the body resets the shared outer scope, creates five references and
 * constrains each child to one of them. It then registers a side effect that gets the scope, the
 * start and end constraint-set states and the channel. The page content and the top bar are nested
 * ConstraintLayouts, each built from remembered objects: a measurer, a scope, a remeasure flag, a
 * constraint set and a content state. Their children come from separate content classes that
 * receive the page data and callbacks. All remembered values are read back by position, so the
 * order of the remember steps and groups must not change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION")
@file:OptIn(InternalComposeApi::class, ExperimentalMaterialApi::class)

package com.zenlano.parklane.home.ui.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CouponList
import com.zenlano.parklane.api.model.result.HomePageCustomerInfo
import com.zenlano.parklane.api.model.result.SeasonInfo
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Lambda

/**
 * Composable body for the outer layout, called with a Composer and change flags. Fields starting
 * with `$contentTracker` through `$end` are the layout's own machinery (content tracker,
 * composition source, scope, channel, start and end constraint sets). The rest are home page
 * values, callbacks and state objects passed on to the children. Fields typed as State or
 * MutableState are read through `.value` during composition, so a change to them recomposes this
 * body.
 */
class `HomePageKt$View$$inlined$ConstraintLayout$1`(
    val `$contentTracker`: MutableState<Unit>,
    val `$compositionSource`: Ref<CompositionSource>,
    val `$scope`: ConstraintLayoutScope,
    val `$channel`: Channel<ConstraintSet>,
    val `$start`: MutableState<ConstraintSet?>,
    val `$end`: MutableState<ConstraintSet?>,
    val `$scrollState$inlined`: ScrollState,
    val `$onCouponFloatBtnClick$inlined`: () -> Unit,
    val `$couponToolTipsBuilder$inlined`: Balloon.Builder,
    val `$refreshState$inlined`: PullRefreshState,
    val `$isLogin$inlined`: Boolean,
    val `$welcomeMsg$inlined`: String,
    val `$customerInfo$inlined`: HomePageCustomerInfo?,
    val `$getHomePageCustomerInfoError$inlined`: Boolean,
    val `$seasonInfo$inlined`: SeasonInfo?,
    val `$retryHeaderAction$inlined`: () -> Unit,
    val `$visitorHeaderAction$inlined`: () -> Unit,
    val `$onGradeClick$inlined`: () -> Unit,
    val `$onBadgeClick$inlined`: (HomeOperationResult?) -> Unit,
    val `$onMoreBadgeClick$inlined`: () -> Unit,
    val `$onPointClick$inlined`: () -> Unit,
    val `$onMyCouponClick$inlined`: () -> Unit,
    val `$onVoucherClick$inlined`: () -> Unit,
    val `$places$inlined`: ArrayList<Place>,
    val `$gotoPlaceAction$inlined`: (Place) -> Unit,
    val `$activities$inlined`: ArrayList<HomeOperationResult>,
    val `$getActivityError$inlined`: Boolean,
    val `$moreActivityAction$inlined`: () -> Unit,
    val `$openWebViewAction$inlined`: (webView: HomeOperationResult) -> Unit,
    val `$onFavoriteClicked$inlined`: (item: HomeOperationResult, toLike: Boolean, position: Int) -> Unit,
    val `$registerAction$inlined`: (item: HomeOperationResult, position: Int) -> Unit,
    val `$onPlaceClickAction$inlined`: (Place) -> Unit,
    val `$retryActivityAction$inlined`: () -> Unit,
    val `$coupons$inlined`: CouponList?,
    val `$getCouponsError$inlined`: Boolean,
    val `$gotoPoint$inlined`: () -> Unit,
    val `$onCouponClick$inlined`: (coupon: Coupon) -> Unit,
    val `$viewMoreCouponAction$inlined`: () -> Unit,
    val `$retryCouponAction$inlined`: () -> Unit,
    val `$onExploreTagClick$inlined`: (tag: ExploreTag) -> Unit,
    val `$topBarBgColor$delegate$inlined`: State<Color>,
    val `$chooserAlpha$inlined`: MutableFloatState,
    val `$placeName$inlined`: String,
    val `$gotoNotify$inlined`: () -> Unit,
    val `$showMemberCard$inlined`: () -> Unit,
    val `$gotoScan$inlined`: () -> Unit,
    val `$hasUnReadNotify$inlined`: Boolean,
    val `$showPlaceChooser$delegate$inlined`: MutableState<Boolean>,
    val `$couponTooltipsShowedAction$inlined`: () -> Unit,
    val `$showCouponTooltips$delegate$inlined`: MutableState<Boolean>,
    val `$refreshing$delegate$inlined`: MutableState<Boolean>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    // Emits the five children in a fixed order, then schedules the side effect. The measure policy
    // decides final positions from the constraints collected here.
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of `changed` equal 2 and the composer allows skipping, nothing
        // this body depends on has changed, so the whole group is skipped and the previous output
        // is kept.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Tracing is opened only when a trace is running. It is closed at the end of the method
        // under the same check, so the start and end calls stay paired.
        if (isTraceInProgress()) {
            traceEventStart(
                -74958949,
                changed,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
            )
        }
        // This tracker state is written on every run of the body, before any child is emitted.
        // Code that observes it can tell that the content was composed again.
        `$contentTracker`.value = Unit
        // The composition source is set to Content only while it is still Unknown, so a source set
        // earlier is never overwritten by this body.
        if (`$compositionSource`.value == CompositionSource.Unknown) {
            `$compositionSource`.value = CompositionSource.Content
        }
        // Clears what the previous pass recorded in the shared scope before new references and
        // constraints are registered. The constrainAs calls below then describe the current layout
        // rather than adding to the old one.
        `$scope`.reset()
        val constraintLayoutScope: ConstraintLayoutScope = `$scope`
        composer.startReplaceGroup(804241404)
        // Five references, one per child: page content, top bar, coupon button, tooltip and
        // indicator, in that order. Each reference is used exactly once below.
        val (component1, component2, component3, component4, component5) = constraintLayoutScope.createRefs()
        val companion: Modifier.Companion = Modifier.Companion

        // Scrolling page content, laid out by its own ConstraintLayout
        composer.startReplaceGroup(25937135)
        // The constraint lambda captures nothing, so it is created once on first composition and
        // the same instance is reused on every later pass.
        var rememberedValue: Any? = composer.rememberedValue()
        if (rememberedValue == Composer.Companion.Empty) {
            // Linking all four edges to the parent makes the page content fill the layout. The top
            // bar and the floating widgets are drawn over it.
            rememberedValue = { constrainAs: ConstrainScope ->
                constrainAs.top.linkTo(constrainAs.parent.top)
                constrainAs.bottom.linkTo(constrainAs.parent.bottom)
                constrainAs.start.linkTo(constrainAs.parent.start)
                constrainAs.end.linkTo(constrainAs.parent.end)
            }
            composer.updateRememberedValue(rememberedValue)
        }
        composer.endReplaceGroup()
        // verticalScroll is applied after constrainAs, with scrolling enabled, and is driven by
        // the shared scroll state.
        val modifier: Modifier = with(constraintLayoutScope) {
            companion.constrainAs(component1, rememberedValue as ConstrainScope.() -> Unit)
        }.verticalScroll(`$scrollState$inlined`, true)
        // The nested layout remembers five objects in a fixed sequence: measurer, scope, remeasure
        // flag, constraint set and content state. Each read of rememberedValue takes the next
        // slot, so swapping two of these blocks would hand one block the other's object and the
        // cast would fail.
        composer.startReplaceGroup(-1003410150)
        // The density is read on every pass, but it is only used when the measurer is first
        // created. A remembered measurer keeps the density it was built with.
        val density: Density = composer.consume(LocalDensity)
        val rememberedMeasurer: Any? = composer.rememberedValue()
        val measurer: Measurer2
        if (rememberedMeasurer == Composer.Companion.Empty) {
            measurer = Measurer2(density)
            composer.updateRememberedValue(measurer)
        } else {
            measurer = rememberedMeasurer as Measurer2
        }
        // The inner scope collects the constraints declared by the page content's own children. It
        // is separate from the outer scope.
        val rememberedScope: Any? = composer.rememberedValue()
        val innerScope: ConstraintLayoutScope
        if (rememberedScope == Composer.Companion.Empty) {
            innerScope = ConstraintLayoutScope()
            composer.updateRememberedValue(innerScope)
        } else {
            innerScope = rememberedScope as ConstraintLayoutScope
        }
        // This flag uses structural equality, so only an actual change between false and true
        // counts as a change. The same instance goes to both the measure policy and the helpers
        // callback, which links them.
        val rememberedRequester: Any? = composer.rememberedValue()
        val remeasureRequester: MutableState<Boolean>
        if (rememberedRequester == Composer.Companion.Empty) {
            remeasureRequester = mutableStateOf(false, structuralEqualityPolicy())
            composer.updateRememberedValue(remeasureRequester)
        } else {
            remeasureRequester = rememberedRequester as MutableState<Boolean>
        }
        // The constraint set wraps the inner scope, so constraints recorded by the children become
        // visible to the measure policy through this object.
        val rememberedConstraintSet: Any? = composer.rememberedValue()
        val constraintSet: ConstraintSetForInlineDsl
        if (rememberedConstraintSet == Composer.Companion.Empty) {
            constraintSet = ConstraintSetForInlineDsl(innerScope)
            composer.updateRememberedValue(constraintSet)
        } else {
            constraintSet = rememberedConstraintSet as ConstraintSetForInlineDsl
        }
        // With neverEqualPolicy, every write to this Unit state counts as a change even though the
        // value never differs. This lets it act as a tick between content and measurement.
        val rememberedContentState: Any? = composer.rememberedValue()
        val contentState: MutableState<Unit>
        if (rememberedContentState == Composer.Companion.Empty) {
            contentState = mutableStateOf(Unit, neverEqualPolicy())
            composer.updateRememberedValue(contentState)
        } else {
            contentState = rememberedContentState as MutableState<Unit>
        }
        // 257 is the optimization level handed to the measure policy
        val policyChanged = composer.changedInstance(measurer) or composer.changed(257)
        // The measure policy is rebuilt when the measurer instance changes or when the check on
        // 257 reports a change. Because 257 is a constant, after the first pass only a new
        // measurer can trigger a rebuild.
        var rememberedPolicy: Any? = composer.rememberedValue()
        if (policyChanged || rememberedPolicy == Composer.Companion.Empty) {
            // The policy gets the content state, measurer, constraint set, optimization level and
            // remeasure flag, which are all the objects the nested layout shares.
            rememberedPolicy = HomePageConstraintMeasurePolicy(
                contentState,
                measurer,
                constraintSet,
                257,
                remeasureRequester
            )
            composer.updateRememberedValue(rememberedPolicy)
        }
        val measurePolicy = rememberedPolicy as MeasurePolicy
        // The helpers-changed callback is created once, from the remeasure flag and constraint
        // set. It is handed to the content so the children can reach both.
        var rememberedRecompose: Any? = composer.rememberedValue()
        if (rememberedRecompose == Composer.Companion.Empty) {
            rememberedRecompose = HomePageConstraintRecompose(remeasureRequester, constraintSet)
            composer.updateRememberedValue(rememberedRecompose)
        }
        val onHelpersChanged = rememberedRecompose as () -> Unit
        val measurerChanged = composer.changedInstance(measurer)
        // Semantics are rebuilt only when the measurer instance changes, since the measurer is all
        // they capture.
        var rememberedSemantics: Any? = composer.rememberedValue()
        if (measurerChanged || rememberedSemantics == Composer.Companion.Empty) {
            rememberedSemantics = HomePageConstraintSemantics(measurer)
            composer.updateRememberedValue(rememberedSemantics)
        }
        // MultiMeasureLayout lets children be measured more than once per pass, which the
        // constraint solver may need. Semantics are added without merging descendants, and the
        // content lambda is remembered under a fixed key, with the page data and callbacks
        // forwarded into it.
        MultiMeasureLayout(
            modifier.semantics(false, rememberedSemantics as SemanticsPropertyReceiver.() -> Unit),
            rememberComposableLambda(
                1200550679,
                true,
                HomePageConstraintContent(
                    contentState,
                    innerScope,
                    onHelpersChanged,
                    `$isLogin$inlined`,
                    `$welcomeMsg$inlined`,
                    `$customerInfo$inlined`,
                    `$getHomePageCustomerInfoError$inlined`,
                    `$seasonInfo$inlined`,
                    `$retryHeaderAction$inlined`,
                    `$visitorHeaderAction$inlined`,
                    `$onGradeClick$inlined`,
                    `$onBadgeClick$inlined`,
                    `$onMoreBadgeClick$inlined`,
                    `$onPointClick$inlined`,
                    `$onMyCouponClick$inlined`,
                    `$onVoucherClick$inlined`,
                    `$places$inlined`,
                    `$gotoPlaceAction$inlined`,
                    `$activities$inlined`,
                    `$getActivityError$inlined`,
                    `$moreActivityAction$inlined`,
                    `$openWebViewAction$inlined`,
                    `$onFavoriteClicked$inlined`,
                    `$registerAction$inlined`,
                    `$onPlaceClickAction$inlined`,
                    `$retryActivityAction$inlined`,
                    `$coupons$inlined`,
                    `$getCouponsError$inlined`,
                    `$gotoPoint$inlined`,
                    `$onCouponClick$inlined`,
                    `$viewMoreCouponAction$inlined`,
                    `$retryCouponAction$inlined`,
                    `$onExploreTagClick$inlined`
                ),
                composer,
                54
            ) as Function2<Composer, Int, Unit>,
            measurePolicy,
            composer,
            48,
            0
        )
        // Closes the group opened for the page-content layout. Groups must close in the reverse
        // order they were opened.
        composer.endReplaceGroup()

        // Top bar, laid out by its own ConstraintLayout
        composer.startReplaceGroup(26054125)
        // The top bar is linked to the top, start and end of the parent but not to the bottom. It
        // spans the width and keeps its own height at the top.
        var rememberedTopBarConstraints: Any? = composer.rememberedValue()
        if (rememberedTopBarConstraints == Composer.Companion.Empty) {
            rememberedTopBarConstraints = { constrainAs: ConstrainScope ->
                constrainAs.top.linkTo(constrainAs.parent.top)
                constrainAs.start.linkTo(constrainAs.parent.start)
                constrainAs.end.linkTo(constrainAs.parent.end)
            }
            composer.updateRememberedValue(rememberedTopBarConstraints)
        }
        composer.endReplaceGroup()
        // The background reads the color state during composition, so a new top bar color
        // recomposes this body.
        val modifier1: Modifier = with(constraintLayoutScope) {
            companion.constrainAs(component2, rememberedTopBarConstraints as ConstrainScope.() -> Unit)
        }.background(`$topBarBgColor$delegate$inlined`.value)
        // Same remember sequence as the page-content layout, with a separate set of objects, so
        // the top bar's constraints never mix with the page content's.
        composer.startReplaceGroup(-1003410150)
        val density1: Density = composer.consume(LocalDensity)
        val rememberedMeasurer1: Any? = composer.rememberedValue()
        val measurer1: Measurer2
        if (rememberedMeasurer1 == Composer.Companion.Empty) {
            measurer1 = Measurer2(density1)
            composer.updateRememberedValue(measurer1)
        } else {
            measurer1 = rememberedMeasurer1 as Measurer2
        }
        val rememberedScope1: Any? = composer.rememberedValue()
        val innerScope1: ConstraintLayoutScope
        if (rememberedScope1 == Composer.Companion.Empty) {
            innerScope1 = ConstraintLayoutScope()
            composer.updateRememberedValue(innerScope1)
        } else {
            innerScope1 = rememberedScope1 as ConstraintLayoutScope
        }
        val rememberedRequester1: Any? = composer.rememberedValue()
        val remeasureRequester1: MutableState<Boolean>
        if (rememberedRequester1 == Composer.Companion.Empty) {
            remeasureRequester1 = mutableStateOf(false, structuralEqualityPolicy())
            composer.updateRememberedValue(remeasureRequester1)
        } else {
            remeasureRequester1 = rememberedRequester1 as MutableState<Boolean>
        }
        val rememberedConstraintSet1: Any? = composer.rememberedValue()
        val constraintSet1: ConstraintSetForInlineDsl
        if (rememberedConstraintSet1 == Composer.Companion.Empty) {
            constraintSet1 = ConstraintSetForInlineDsl(innerScope1)
            composer.updateRememberedValue(constraintSet1)
        } else {
            constraintSet1 = rememberedConstraintSet1 as ConstraintSetForInlineDsl
        }
        val rememberedContentState1: Any? = composer.rememberedValue()
        val contentState1: MutableState<Unit>
        if (rememberedContentState1 == Composer.Companion.Empty) {
            contentState1 = mutableStateOf(Unit, neverEqualPolicy())
            composer.updateRememberedValue(contentState1)
        } else {
            contentState1 = rememberedContentState1 as MutableState<Unit>
        }
        // As above, after the first pass only a new measurer instance rebuilds this policy.
        val policyChanged1 = composer.changedInstance(measurer1) or composer.changed(257)
        var rememberedPolicy1: Any? = composer.rememberedValue()
        if (policyChanged1 || rememberedPolicy1 == Composer.Companion.Empty) {
            rememberedPolicy1 = HomePageConstraintMeasurePolicy1(
                contentState1,
                measurer1,
                constraintSet1,
                257,
                remeasureRequester1
            )
            composer.updateRememberedValue(rememberedPolicy1)
        }
        val measurePolicy1 = rememberedPolicy1 as MeasurePolicy
        // Created once and tied to this layout's own remeasure flag and constraint set.
        var rememberedRecompose1: Any? = composer.rememberedValue()
        if (rememberedRecompose1 == Composer.Companion.Empty) {
            rememberedRecompose1 = HomePageConstraintRecompose1(remeasureRequester1, constraintSet1)
            composer.updateRememberedValue(rememberedRecompose1)
        }
        val onHelpersChanged1 = rememberedRecompose1 as () -> Unit
        val measurerChanged1 = composer.changedInstance(measurer1)
        var rememberedSemantics1: Any? = composer.rememberedValue()
        if (measurerChanged1 || rememberedSemantics1 == Composer.Companion.Empty) {
            rememberedSemantics1 = HomePageConstraintSemantics1(measurer1)
            composer.updateRememberedValue(rememberedSemantics1)
        }
        // The top bar's content gets the chooser alpha state, the place click callback (also given
        // to the page content), the login flag, the place name, the notification, member card and
        // scan callbacks, and the unread flag.
        MultiMeasureLayout(
            modifier1.semantics(false, rememberedSemantics1 as SemanticsPropertyReceiver.() -> Unit),
            rememberComposableLambda(
                1200550679,
                true,
                HomePageConstraintContent1(
                    contentState1,
                    innerScope1,
                    onHelpersChanged1,
                    `$chooserAlpha$inlined`,
                    `$onPlaceClickAction$inlined`,
                    `$isLogin$inlined`,
                    `$placeName$inlined`,
                    `$gotoNotify$inlined`,
                    `$showMemberCard$inlined`,
                    `$gotoScan$inlined`,
                    `$hasUnReadNotify$inlined`
                ),
                composer,
                54
            ) as Function2<Composer, Int, Unit>,
            measurePolicy1,
            composer,
            48,
            0
        )
        // Closes the top-bar layout group.
        composer.endReplaceGroup()

        // Floating coupon button
        val wrapContentSize: Modifier = companion.wrapContentSize()
        // Linked to the top, bottom and end of the parent, the button is centered vertically
        // against the end edge.
        composer.startReplaceGroup(26216932)
        var rememberedCouponConstraints: Any? = composer.rememberedValue()
        if (rememberedCouponConstraints == Composer.Companion.Empty) {
            rememberedCouponConstraints = { constrainAs: ConstrainScope ->
                constrainAs.top.linkTo(constrainAs.parent.top)
                constrainAs.bottom.linkTo(constrainAs.parent.bottom)
                constrainAs.end.linkTo(constrainAs.parent.end)
            }
            composer.updateRememberedValue(rememberedCouponConstraints)
        }
        composer.endReplaceGroup()
        // Only the start-side corners are rounded by 40dp, so the pill looks attached to the end
        // edge. The vertical padding is 6dp on both top and bottom.
        val cornerRadius = 40.0f
        val verticalPadding = 6.0f
        // The background comes before the padding in the chain, so it covers the padded area. For
        // example, 12dp start and 16dp end padding widen the colored shape by 28dp around the row.
        val modifier2: Modifier = with(constraintLayoutScope) {
            wrapContentSize.constrainAs(component3, rememberedCouponConstraints as ConstrainScope.() -> Unit)
        }.background(
            colorResource(R.color.secondary_light_brown, composer, 0),
            RoundedCornerShape(topStart = Dp(cornerRadius), bottomStart = Dp(cornerRadius))
        ).padding(
            start = Dp(12.0f),
            top = Dp(verticalPadding),
            end = Dp(16.0f),
            bottom = Dp(verticalPadding)
        )
        // The pointer-input handler is rebuilt when the click callback changes, so taps always
        // call the latest callback.
        composer.startReplaceGroup(26231546)
        val clickChanged = composer.changed(`$onCouponFloatBtnClick$inlined`)
        var rememberedPointerInput: Any? = composer.rememberedValue()
        if (clickChanged || rememberedPointerInput == Composer.Companion.Empty) {
            rememberedPointerInput = HomePageConstraintLayoutPointerInput(`$onCouponFloatBtnClick$inlined`, null)
            composer.updateRememberedValue(rememberedPointerInput)
        }
        composer.endReplaceGroup()
        // The pointer-input key is Unit and does not depend on any value.
        val modifier3: Modifier =
            modifier2.pointerInput(Unit, rememberedPointerInput as suspend PointerInputScope.() -> Unit)
        val centerVertically: Alignment.Vertical = Alignment.CenterVertically
        // The button's children sit in a row from the start edge and are centered vertically.
        val rowMeasurePolicy: MeasurePolicy = rowMeasurePolicy(
            Arrangement.Start,
            centerVertically,
            composer,
            48
        )
        // The key hash, composition locals and modifier are collected before the node is entered,
        // because the updater writes them into that node.
        val compositeKeyHash: Int = composer.compoundKeyHash
        val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val materialize: Modifier = composer.materializeModifier(modifier3)
        val constructor: () -> ComposeUiNode = ComposeUiNode.Constructor
        // Raises an error when there is no applier to emit nodes into.
        if (composer.applier == null) {
            invalidApplier()
        }
        // A new node is created only while inserting. On recomposition the existing node is
        // reused.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        // The measure policy and composition locals are set through the updater. The key hash is
        // written only when inserting or when it differs from the remembered one, and the modifier
        // is set last.
        val updater = Updater<ComposeUiNode>(composer)
        updater.set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        updater.set(materialize, ComposeUiNode.SetModifier)
        val rowScope: RowScopeInstance = RowScopeInstance
        // Gift icon with no content description, so it has no accessibility label of its own.
        Image(
            painterResource(R.drawable.icon_24_gift_w, composer, 0),
            null,
            null,
            null,
            null,
            0.0f,
            null,
            composer,
            48,
            124
        )
        // The AnimatedVisibility is visible only while the place chooser is hidden. It animates in
        // and out as that state flips.
        AnimatedVisibility(
            rowScope,
            !`$showPlaceChooser$delegate$inlined`.value,
            null,
            null,
            null,
            null,
            ComposableSingletonsHomePageKt.`lambda-1`,
            composer,
            1572870,
            30
        )
        // Closes the row node, so both children above belong to the button.
        composer.endNode()

        // Coupon tooltip
        composer.startReplaceGroup(26262132)
        // Linked to the top, bottom and start of the parent, the tooltip anchor is centered
        // vertically against the start edge.
        var rememberedTooltipConstraints: Any? = composer.rememberedValue()
        if (rememberedTooltipConstraints == Composer.Companion.Empty) {
            rememberedTooltipConstraints = { constrainAs: ConstrainScope ->
                constrainAs.top.linkTo(constrainAs.parent.top)
                constrainAs.bottom.linkTo(constrainAs.parent.bottom)
                constrainAs.start.linkTo(constrainAs.parent.start)
            }
            composer.updateRememberedValue(rememberedTooltipConstraints)
        }
        composer.endReplaceGroup()
        val tooltipModifier: Modifier = with(constraintLayoutScope) {
            companion.constrainAs(component4, rememberedTooltipConstraints as ConstrainScope.() -> Unit)
        }
        // The Balloon builder is taken as given. Its settings are not changed here.
        val builder: Balloon.Builder = `$couponToolTipsBuilder$inlined`
        // The Balloon composable places its anchor with the constrained modifier. The last lambda
        // gets the state that decides whether the tooltip shows and the callback for reporting
        // that it was shown.
        com.skydoves.balloon.compose.Balloon(
            tooltipModifier,
            builder,
            null,
            null,
            null,
            ComposableSingletonsHomePageKt.`lambda-2`,
            rememberComposableLambda(
                1094986063,
                true,
                HomePageConstraintTooltipContent(
                    `$couponTooltipsShowedAction$inlined`,
                    `$showCouponTooltips$delegate$inlined`
                ),
                composer,
                54
            ) as Function3<Any, Composer, Int, Unit>,
            composer,
            1769472,
            28
        )

        // Pull-to-refresh indicator
        val refreshing: Boolean = `$refreshing$delegate$inlined`.value
        // The refreshing flag is read from its state during composition, so a change starts or
        // stops the indicator on the next recomposition.
        val refreshState: PullRefreshState = `$refreshState$inlined`
        // The top padding is applied before constrainAs, so it is part of the constrained node.
        // The node is centered on all four edges, so a 50dp top inset puts the indicator's center
        // 25dp below the parent's center.
        val indicatorPadding: Modifier = companion.padding(top = Dp(50.0f))
        composer.startReplaceGroup(26296852)
        var rememberedIndicatorConstraints: Any? = composer.rememberedValue()
        if (rememberedIndicatorConstraints == Composer.Companion.Empty) {
            rememberedIndicatorConstraints = { constrainAs: ConstrainScope ->
                constrainAs.top.linkTo(constrainAs.parent.top)
                constrainAs.bottom.linkTo(constrainAs.parent.bottom)
                constrainAs.start.linkTo(constrainAs.parent.start)
                constrainAs.end.linkTo(constrainAs.parent.end)
            }
            composer.updateRememberedValue(rememberedIndicatorConstraints)
        }
        composer.endReplaceGroup()
        // The indicator uses the brand color for its content, and the false argument turns off
        // scaling.
        PullRefreshIndicator(
            refreshing,
            refreshState,
            with(constraintLayoutScope) {
                indicatorPadding.constrainAs(
                    component5,
                    rememberedIndicatorConstraints as ConstrainScope.() -> Unit
                )
            },
            Color(0UL),
            colorResource(R.color.brand_brown, composer, 0),
            false,
            composer,
            PullRefreshState.`$stable` shl 3,
            40
        )
        // Closes the group opened right after the scope reset, which covers all five children.
        composer.endReplaceGroup()

        // The side effect lambda is rebuilt when the scope or channel instance changes. Otherwise
        // the remembered one keeps the same start and end states.
        val sideEffectChanged = composer.changedInstance(`$scope`) or composer.changedInstance(`$channel`)
        val constraintLayoutScope2: ConstraintLayoutScope = `$scope`
        val startState: MutableState<ConstraintSet?> = `$start`
        val endState: MutableState<ConstraintSet?> = `$end`
        val channel: Channel<ConstraintSet> = `$channel`
        var rememberedSideEffect: Any? = composer.rememberedValue()
        if (sideEffectChanged || rememberedSideEffect == Composer.Companion.Empty) {
            rememberedSideEffect =
                HomePageConstraintLayoutSideEffect(constraintLayoutScope2, startState, endState, channel)
            composer.updateRememberedValue(rememberedSideEffect)
        }
        // SideEffect runs after each successful composition of this body. It therefore sees the
        // constraints recorded in this pass.
        SideEffect(rememberedSideEffect as () -> Unit, composer, 0)
        // Returns early when no trace is running. The trace is ended only when tracing is active.
        if (!isTraceInProgress()) {
            return
        }
        traceEventEnd()
    }

}

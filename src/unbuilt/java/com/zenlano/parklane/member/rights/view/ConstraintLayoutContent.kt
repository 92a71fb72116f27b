// ConstraintLayout's published internals are used directly
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.rights.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.designInfoProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.zenlano.parklane.R
import com.zenlano.parklane.member.rights.enums.MemberRightTab
import com.zenlano.parklane.member.rights.ui.MemberRightsTabLayout
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

@Composable
fun ConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    activity: MemberRightsActivity,
    navHostController: NavHostController,
    startDestination: String,
    grades: State<MutableList<LevelPolicy>?>,
    nowGrade: State<LevelPolicy?>,
    badges: State<MutableList<BadgeEntity>>,
    isLogin: State<Boolean>,
    activate: ManagedActivityResultLauncher<Intent, ActivityResult>,
    selectedTab: State<MemberRightTab?>,
    showBadgeInfo: MutableState<Boolean>,
    showNeedLoginDialog: MutableState<Boolean>,
    badgeInfo: State<BadgeInfo?>
) {
    // Writing the tracker tells every reader that the content was composed again.
    // ConstraintLayoutMeasurePolicy reads such a tracker in measure, so with a never-equal policy,
    // as the top tracker below uses, each recomposition here forces a fresh measure.
    contentTracker.value = Unit
    // The source is marked as Content only while it is still Unknown, so a value already set
    // elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Resetting first makes createRefs hand out refs from a clean scope on every recomposition, so
    // the four destructured refs are rebuilt in the same order each time.
    scope.reset()
    val (imgBg, topView, tabLayout, navController) = scope.createRefs()

    Image(
        painter = painterResource(id = R.drawable.img_bg_shadow_b),
        contentDescription = null,
        modifier = with(scope) {
            Modifier
                .fillMaxWidth()
                .constrainAs(imgBg, imageConstraint)
        },
        contentScale = ContentScale.Crop
    )

    // Nested constraint layout for the top area
    val density = LocalDensity.current
    // The nested layout's measurer, scope, states and constraint set are remembered, so they
    // survive recomposition and the top area keeps its solved constraints between frames.
    val topMeasurer = remember { Measurer2(density) }
    val topScope = remember { ConstraintLayoutScope() }
    val topRemeasureRequesterState = remember { mutableStateOf(false) }
    val topConstraintSet = remember { ConstraintSetForInlineDsl(topScope) }
    val topContentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    // The optimization level 257 is passed unchanged to performMeasure, and being a constant key
    // it never causes the policy to be rebuilt.
    val topMeasurePolicy = remember(topMeasurer, 257) {
        ConstraintLayoutMeasurePolicy(
            topContentTracker,
            topMeasurer,
            topConstraintSet,
            257,
            topRemeasureRequesterState
        )
    }
    // This callback goes to MemberRightsMainContent, which can call it to flip the requester state
    // and mark the constraint set dirty, so the top layout measures again.
    val topHelpersChanged = remember {
        ConstraintLayoutHelpersChanged(topRemeasureRequesterState, topConstraintSet)
    }
    val topDesignInfo = remember(topMeasurer) { ConstraintLayoutDesignInfo(topMeasurer) }
    // MultiMeasureLayout lets the measurer measure a child more than once while it solves the
    // constraints.
    MultiMeasureLayout(
        modifier = with(scope) {
            Modifier
                .fillMaxWidth()
                .constrainAs(topView, titleConstraint)
        }
            .padding(top = Extension.statusBarHeight)
            .semantics(properties = topDesignInfo),
        content = {
            MemberRightsMainContent(topContentTracker, topScope, topHelpersChanged, activity)
        },
        measurePolicy = topMeasurePolicy
    )

    // Remembered by the top ref, so a new constraint object is built only when that ref changes.
    val tabConstraint = remember(topView) { tabConstraint(topView) }
    MemberRightsTabLayout(
        modifier = with(scope) {
            Modifier
                .fillMaxWidth()
                .constrainAs(tabLayout, tabConstraint)
        },
        currentTab = selectedTab.value ?: MemberRightTab.Grade,
        tabSelected = remember(activity) { tabSelected(activity) }
    )
    val navConstraint = remember(tabLayout) { navHostConstraint(tabLayout) }
    // The navigation graph builder is rebuilt only when one of these six keys changes.
    val navHostNavigation = remember(
        grades,
        nowGrade,
        badges,
        activity,
        isLogin,
        activate
    ) {
        navHostNavigation(
            grades,
            nowGrade,
            activity,
            isLogin,
            activate,
            badges,
            showBadgeInfo,
            showNeedLoginDialog
        )
    }
    NavHost(
        navController = navHostController,
        startDestination = startDestination,
        modifier = with(scope) {
            Modifier
                .padding(bottom = Extension.navigationBarHeight).constrainAs(navController, navConstraint)
        },
        builder = navHostNavigation
    )

    // Passing the full width as the offset makes the badge panel slide in from, and out to, the
    // right edge, taking 800 ms each way.
    AnimatedVisibility(
        visible = showBadgeInfo.value,
        enter = slideInHorizontally(initialOffsetX = { it }, animationSpec = tween(800)),
        exit = slideOutHorizontally(targetOffsetX = { it }, animationSpec = tween(800))
    ) {
        badgeInfoOverlay(
            badgeInfo,
            isLogin,
            activity,
            activate,
            showBadgeInfo,
            showNeedLoginDialog
        )
    }
    // This runs after each successful composition. The container is cloned so later edits to the
    // scope cannot change a set already handed out. On the first run, start and end are both null,
    // so both get the same set. After that, each set is offered to the channel with trySend, which
    // does not suspend, and its result is ignored.
    val sideEffect: () -> Unit = remember(scope, channel) {
        {
            val set = RawConstraintSet(scope.containerObject.clone())
            if (start.value == null || end.value == null) {
                start.value = set
                end.value = start.value
            } else {
                channel.trySend(set)
            }
        }
    }
    SideEffect(sideEffect)
}

/**
 * Measures the nested layout with Measurer2 and ConstraintSetForInlineDsl, then places the
 * children at the positions the measurer solved.
 */
class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Holds each child's placeable as performMeasure produces it, and performLayout reads them
        // back from it.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Reading the states makes measurement follow content and helper changes
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Reading this state ties measurement to the toggle that ConstraintLayoutHelpersChanged
        // performs, so a helper change causes a remeasure even when the content is unchanged.
        remeasureRequesterState.value
        // The layout takes the size the solver computed, and children are placed by the measurer
        // from the filled map.
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables, placeableMap) }
        }
    }
}

/**
 * Called when helpers change. Negating the boolean always gives a new value, so readers are
 * notified on every call even under structural equality. For example, false becomes true, then
 * false again.
 */
class ConstraintLayoutHelpersChanged(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Flags the constraint set as changed, so the next measure does not reuse the old
        // solution.
        constraintSet.knownDirty = true
    }
}

/**
 * Set as the semantics block, it attaches the measurer as the layout's designInfoProvider.
 */
class ConstraintLayoutDesignInfo(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}

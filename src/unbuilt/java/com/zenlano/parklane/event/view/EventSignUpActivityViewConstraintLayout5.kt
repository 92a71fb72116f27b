/*
 * Composes the body of the event sign-up screen inside a ConstraintLayout whose scope, content
 * tracker and helper-change callback come from the caller. Each composition writes the tracker,
 * resets the scope and creates four references, then places a background image, a close button,
 * the session content and a footer that runs a second ConstraintLayout with its own remembered
 * measurer, scope and policy. Every part after the close button needs a non-null form info. The
 * notice, date and confirm bottom sheets open from the boolean states passed in. The selection and
 * count states are shared by the content, the footer and the sheets. Helper changes are found by
 * comparing the scope's helpers hash before the reset with the hash after all children are added.
 */
package com.zenlano.parklane.event.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

import com.zenlano.parklane.api.model.result.ActivitySignUpFormInfo
import com.zenlano.parklane.api.model.result.SessionInfo
import com.zenlano.parklane.base.ui.BasicBottomSheet
import com.zenlano.parklane.base.ui.SingUpNoticeBottomSheet
import com.zenlano.parklane.event.enums.SessionSignUpStatusType
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.R

/**
 * Content of the sign-up screen's ConstraintLayout: marks the content as read,
 * resets the scope before laying out and requests a remeasure when helpers change.
 */
class EventSignUpActivityViewConstraintLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: EventSignUpActivity,
    private val signUpFormInfoState: State<ActivitySignUpFormInfo?>,
    private val noticeModifier: Modifier,
    private val noticeHeightState: MutableState<Dp>,
    private val noticeShowMoreState: MutableState<Boolean>,
    private val noticeExpandedState: MutableState<Boolean>,
    private val showDateBottomSheetState: MutableState<Boolean>,
    private val selectedDateState: MutableState<String?>,
    private val selectedSessionState: MutableState<SessionInfo?>,
    private val signUpCountState: MutableIntState,
    private val signUpLimit: Int,
    private val iconMinus: Int,
    private val canMinus: Boolean,
    private val iconAdd: Int,
    private val canAdd: Boolean,
    private val showSignUpConfirmState: State<Boolean>,
) {
    /**
     * Must be called during composition, once per composition of the parent layout; the
     * ComposableTarget annotation limits it to emitting UI nodes. Reading the form state, the
     * sheet flags and the count state here makes it recompose when any of them changes.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke() {

        // The parent's measure policy reads this same state, so writing it on every pass tells
        // that policy the content was recomposed; under a never-equal policy, like the footer
        // tracker below, each write invalidates readers even though the value is always Unit.
        contentTracker.value =
            Unit
        // The hash is taken before reset so it can be compared at the end with the hash that this
        // pass's constraints produce; reset clears the scope so that refs and helpers are built
        // afresh each time.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // Destructuring takes the first four refs from the scope; a new constrained child needs
        // another name added here.
        val (bg, close, content, footer) = scope.createRefs()
        Image(
            painter = painterResource(R.drawable.img_bg_shadow_street),
            contentDescription = null,
            modifier = with(scope) {
                Modifier.constrainAs(
                    bg,
                    BackgroundConstraints
                )
            },
            colorFilter = null,
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painterResource(R.drawable.icon_24_close),
            contentDescription = null,
            modifier =
                with(scope) {
                    // Order matters: the status bar height is added as top padding outside the
                    // 40dp box, and the 8dp padding applied after constrainAs shrinks the drawn
                    // and clickable area to 40 - 2 × 8 = 24dp, while the layout still reserves
                    // 40dp plus the inset.
                    Modifier
                        .padding(top = Extension.getStatusBarHeight())
                        .size(
                                40.dp
                            )
                        .constrainAs(
                            close,
                            CloseConstraints
                        )
                }
                    .padding(
                            8.dp
                        )
                    .clickable(
                        onClick =
                            CloseClickAction(activity)
                    ),
            colorFilter = null,
            contentScale = ContentScale.Fit,
            alpha = 1.0f
        )
        // With a null form only the background and the close button are composed: there is no
        // session content, footer, date sheet or confirm sheet.
        val form =
            signUpFormInfoState.value
        if (form != null) {
            // Only sessions whose status is one of the three listed values are kept, so a form
            // whose sessions all have other statuses passes an empty list to the content.
            val sessions =
                form.sessionInfos
                    .filter { session ->
                        session.sessionSignUpStatus ==
                            SessionSignUpStatusType.AVAILABLE ||
                            session.sessionSignUpStatus ==
                            SessionSignUpStatusType.FULL ||
                            session.sessionSignUpStatus ==
                            SessionSignUpStatusType.OVER_LOAD
                    }
            // Keys each session by the part of startAt before its first space, or all of startAt
            // if it has no space; distinctBy keeps the first session per key in comparator order,
            // and each pair joins that key to that session's activityDate.
            val distinctDates =
                sessions
                    .sortedWith(
                        SessionSortComparator1()
                    )
                    .distinctBy { session ->
                        session.startAt.split(
                            " "
                        )[0]
                    }.map { session ->
                        session.startAt.split(" ")[0] to
                            session.activityDate
                    }
            // Providing null for the overscroll configuration turns off the overscroll effect for
            // scrollable content composed in this block.
            CompositionLocalProvider(
                LocalOverscrollConfiguration provides
                    null
            ) {
                // The content receives the same mutable states as the footer and the sheets, so a
                // selection or count changed here is what they read.
                SignUpSessionsContent(
                    scope = scope,
                    content = content,
                    close = close,
                    signUpFormInfo = form,
                    noticeModifier = noticeModifier,
                    sessions = sessions,
                    noticeHeightState =
                        noticeHeightState,
                    noticeShowMoreState =
                        noticeShowMoreState,
                    noticeExpandedState =
                        noticeExpandedState,
                    showDateBottomSheetState =
                        showDateBottomSheetState,
                    selectedDateState = selectedDateState,
                    selectedSessionState =
                        selectedSessionState,
                    signUpCountState = signUpCountState
                )
            }
            val footerModifier =
                with(scope) {
                    Modifier.fillMaxWidth().constrainAs(
                        footer,
                        FooterConstraints
                    )
                }.background(
                    colorResource(
                        R.color.white
                    )
                )
            // The footer is laid out by its own ConstraintLayout.
            val density = LocalDensity.current
            // The footer's layout objects are remembered without keys, so they survive
            // recomposition and the measurer keeps the density read on first composition.
            val measurer = remember { Measurer2(density) }
            val footerScope = remember { ConstraintLayoutScope() }
            val remeasureRequesterState = remember { mutableStateOf(false) }
            val constraintSet = remember { ConstraintSetForInlineDsl(footerScope) }
            val footerContentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
            // The policy is rebuilt only when the measurer or the constant key changes; it shares
            // the footer tracker, constraint set and remeasure flag with the objects below.
            val measurePolicy =
                remember(measurer, 257) {
                    EventSignUpFooterConstraintLayout2(
                        footerContentTracker,
                        measurer,
                        constraintSet,
                        257,
                        remeasureRequesterState
                    )
                }
            // Handed to the footer content as its helper-change callback; because it holds the
            // same remeasure flag and constraint set as the policy, a footer helper change reaches
            // footer measurement.
            val onFooterHelpersChanged =
                remember {
                    EventSignUpFooterConstraintLayout3(
                        remeasureRequesterState,
                        constraintSet
                    )
                }
            val footerSemantics =
                remember(measurer) {
                    EventSignUpFooterConstraintLayout4(measurer)
                }
            // The padding is applied after constrainAs and the white background, so the 20dp and
            // 12dp insets lie inside the white area.
            MultiMeasureLayout(
                modifier =
                    footerModifier.padding(
                            horizontal = 20.dp,
                            vertical = 12.dp
                        ).semantics(properties = footerSemantics),
                content = {
                    EventSignUpFooterConstraintLayout5(
                        contentTracker =
                            footerContentTracker,
                        scope = footerScope,
                        onHelpersChanged =
                            onFooterHelpersChanged,
                        activity = activity,
                        selectedSessionState =
                            selectedSessionState,
                        signUpLimit = signUpLimit,
                        iconMinus = iconMinus,
                        canMinus = canMinus,
                        iconAdd = iconAdd,
                        canAdd = canAdd,
                        signUpCountState =
                            signUpCountState
                    )()
                },
                measurePolicy = measurePolicy
            )
        }
        // The form is read again instead of reusing form; the ?. call makes a null form behave
        // like a form with no notice.
        val activityNotice =
            signUpFormInfoState.value
                ?.activityNotice
        if (activityNotice != null) {
            val noticeText =
                Extension.getHtmlContent(
                    activityNotice,
                    false
                )
            // The sheet is open while noticeExpandedState is true, and the callback receives that
            // same state object.
            SingUpNoticeBottomSheet(
                noticeExpandedState.value,
                noticeText,
                EventSignUpActivityViewNotice5(
                    noticeExpandedState
                )
            )
        }
        val form2 = signUpFormInfoState.value
        if (form2 != null) {
            val sessions2 =
                form2.sessionInfos
            // Built like the list in the first form block but sorted with the second comparator;
            // the sheet gets these date pairs together with sessions2, the unfiltered list, so
            // sessions with other statuses still reach the sheet content.
            val uiDates =
                sessions2
                    .filter { session ->
                        session.sessionSignUpStatus ==
                            SessionSignUpStatusType.AVAILABLE ||
                            session.sessionSignUpStatus ==
                            SessionSignUpStatusType.FULL ||
                            session.sessionSignUpStatus ==
                            SessionSignUpStatusType.OVER_LOAD
                    }.sortedWith(
                        SessionSortComparator2()
                    )
                    .distinctBy { session ->
                        session.startAt.split(
                            " "
                        )[0]
                    }.map { session ->
                        session.startAt.split(" ")[0] to
                            session.activityDate
                    }
            val showSheet2 =
                showDateBottomSheetState.value
            // Visibility comes only from showDateBottomSheetState, and the dismiss handler gets
            // that same state; this sheet alone sets containNavigationBar.
            BasicBottomSheet(
                showBottomSheet = showSheet2,
                content = {
                    SignUpDateSheetContent(
                        uiDates = uiDates,
                        sessions = sessions2,
                        selectedDateState =
                            selectedDateState,
                        selectedSessionState =
                            selectedSessionState,
                        signUpCountState =
                            signUpCountState,
                        showDateBottomSheetState =
                            showDateBottomSheetState
                    )
                },
                dismiss =
                    ShowDateSheetDismiss(
                        showDateBottomSheetState = showDateBottomSheetState
                    ),
                containNavigationBar = true
            )
        }
        val form3 = signUpFormInfoState.value
        if (form3 != null) {
            val showSheet3 =
                showSignUpConfirmState.value
            val title = stringResource(R.string.signup_info_confirm)
            // The confirm sheet opens from showSignUpConfirmState and gets the same selection and
            // count states that the footer and date sheet change, so it shows whatever they last
            // set.
            BasicBottomSheet(
                showBottomSheet = showSheet3,
                title = title,
                content = {
                    SignUpConfirmContent(
                        selectedSessionState =
                            selectedSessionState,
                        signUpFormInfo = form3,
                        activity = activity,
                        signUpCountState =
                            signUpCountState
                    )
                },
                dismiss =
                    SignUpConfirmDismiss(
                        activity = activity
                    )
            )
        }
        // The check runs after every child has been composed, so helpers added anywhere above
        // count; on a change onHelpersChanged runs as a SideEffect, after this composition is
        // applied rather than during it.
        if (scope.helpersHashCode !=
            helpersHashCode
        ) {
            SideEffect(
                onHelpersChanged
            )
        }
    }
}

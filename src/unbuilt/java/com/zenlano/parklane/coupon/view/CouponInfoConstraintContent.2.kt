/*
 * Builds the coupon detail screen inside an enclosing ConstraintLayoutScope: a top bar, a
 * scrollable body with the ticket image, an info card and optional intro, location and notice
 * sections, and a bottom button area, followed by a confirmation bottom sheet and a success
 * overlay. All screen data arrives as Compose state objects held by CouponInfoViewContent, and
 * invoke reads them during composition, so writes to them recompose the screen. The top bar, the
 * card and the bottom area each repeat one setup: remembered Measurer2, inner scope, needs-update
 * flag, ConstraintSetForInlineDsl and content tracker feed a measure policy and reset block, which
 * MultiMeasureLayout uses with semantics built from the measurer. invoke must reset the outer
 * scope and create its references before any constrainAs call, and it registers the constraint
 * side effect last.
 */
package com.zenlano.parklane.coupon.view

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CouponInfo
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.style.notoSansLight
import com.zenlano.parklane.base.ui.BasicBottomSheet
import com.zenlano.parklane.base.ui.TitleWithDecoLine
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Holds only references to states and callbacks owned elsewhere and keeps no state of its own, so
 * each call to invoke reads the current values afresh. Several mutable states are shared with
 * child content classes; for example, showConfirmBottomSheetState goes to both the button content
 * and the confirm sheet content, and the sheet's dismiss callback clears it.
 */
class CouponInfoViewContent(
        private val contentTracker: MutableState<Unit>,
        private val compositionSource: Ref<CompositionSource>,
        private val scope: ConstraintLayoutScope,
        private val channel: Channel<Any>,
        private val start: MutableState<Any?>,
        private val end: MutableState<Any?>,
        private val activity: CouponInfoActivity,
        private val couponInfoState: State<CouponInfo?>,
        private val limitState: MutableState<String?>,
        private val restState: MutableState<String?>,
        private val nameState: MutableState<String?>,
        private val titleState: MutableState<String?>,
        private val activityStartDateState: MutableState<String?>,
        private val activityEndDateState: MutableState<String?>,
        private val introState: MutableState<String?>,
        private val locationState: MutableState<String?>,
        private val noticeState: MutableState<String?>,
        private val btnBgColor: Long,
        private val isLoginState: State<Boolean>,
        private val gotoLogin: ManagedActivityResultLauncher<Any?, Any?>,
        private val showPointState: MutableState<Boolean>,
        private val isFreeState: MutableState<Boolean>,
        private val pointAmountState: MutableIntState,
        private val userPointAmountState: MutableIntState,
        private val iconMinus: Int,
        private val iconAdd: Int,
        private val canMinusState: MutableState<Boolean>,
        private val countState: MutableIntState,
        private val canAddState: MutableState<Boolean>,
        private val btnEnableState: MutableState<Boolean>,
        private val showConfirmBottomSheetState: MutableState<Boolean>,
        private val btnTextState: MutableState<String>,
        private val exchangeEndDateState: MutableState<String>,
        private val showSuccessDialogState: MutableState<Boolean>,
) {
    // The suppression covers the MultiMeasureLayout calls, which Compose marks as deprecated.
    @Suppress("DEPRECATION")
    @Composable
    operator fun invoke() {
        // Mark the content as composed and start building references from a clean scope.
        contentTracker.value = Unit
        // The source is only switched from Unknown to Content, so a value that something set
        // earlier is left untouched.
        if (compositionSource.value == CompositionSource.Unknown)
                compositionSource.value = CompositionSource.Content
        // The reset has to come before createRefs so this pass starts from a clean scope; each
        // composition then gets a fresh top bar, body and bottom reference, in that order.
        scope.reset()
        // These three references tie the regions together: the body is constrained between the top
        // bar and the bottom area.
        val (topBarRef, contentRef, bottomRef) = scope.createRefs()

        // Top bar, placed below the status bar.
        val topBarModifier =
                with(scope) {
                    // The padding is applied before constrainAs, so the constrained top bar
                    // includes the status-bar inset.
                    Modifier.padding(top = Extension.getStatusBarHeight())
                            .constrainAs(topBarRef, TopConstrainBlock)
                }
        val topBarDensity = LocalDensity.current
        // remember is called with no keys, so these five objects live as long as this call site
        // and belong only to the top bar's layout.
        val topBarMeasurer = remember { Measurer2(topBarDensity) }
        val topBarScope = remember { ConstraintLayoutScope() }
        val topBarNeedsUpdate = remember { mutableStateOf(false) }
        val topBarConstraintSet = remember { ConstraintSetForInlineDsl(topBarScope) }
        val topBarContentTracker = remember { mutableStateOf(Unit) }
        val topBarMeasurePolicy =
                remember(topBarMeasurer, 0x101) {
                    CouponInfoMeasurePolicy(topBarContentTracker, topBarMeasurer, topBarConstraintSet, 0x101, topBarNeedsUpdate)
                }
        // The reset block shares the same needs-update flag and constraint set that the policy
        // receives, which links what the content does to what the policy measures.
        val topBarResetBlock = remember { CouponInfoResetBlock(topBarNeedsUpdate, topBarConstraintSet) }
        // The semantics properties are remembered per measurer, and the top bar content is built
        // and invoked inside the layout's content lambda, using the tracker, inner scope and reset
        // block from above.
        MultiMeasureLayout(
                modifier = topBarModifier.semantics(properties = remember(topBarMeasurer) { CouponInfoSemantics(topBarMeasurer) }),
                content = { CouponInfoLayoutContent(topBarContentTracker, topBarScope, topBarResetBlock, activity).invoke() },
                measurePolicy = topBarMeasurePolicy
        )

        // Scrollable body between the top bar and the bottom button area.
        val scrollModifier =
                with(scope) {
                    // The constraint block is keyed on both references, so it is rebuilt only when
                    // either reference changes; verticalScroll comes after constrainAs, so the
                    // scrolling area is the constrained region.
                    Modifier.constrainAs(
                            contentRef,
                            remember(topBarRef, bottomRef) { ScrollConstrainBlock(topBarRef, bottomRef) }
                    )
                }
                        .verticalScroll(rememberScrollState())
        Column(
                modifier = scrollModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            Box(
                    modifier = Modifier.padding(horizontal = 20.dp).padding(top = 20.dp).fillMaxWidth(),
                    contentAlignment = Alignment.TopCenter,
            ) {
                // In this TopCenter Box the ticket background is drawn first, and the perk image
                // is layered on top of it.
                Image(
                        painter = painterResource(id = R.drawable.img_ticket_bg_vertical_l),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Crop
                )
                // Before the coupon info loads, or when it has no URL, the model falls back to an
                // empty string rather than null; if the image fails to load, img_empty_l is drawn
                // instead.
                val perkImageUrl = couponInfoState.value?.perkImageUrl ?: ""
                AsyncImage(
                        model = perkImageUrl,
                        contentDescription = null,
                        modifier = Modifier.size(Extension.convertWidthWithRatio(303, 375f).dp).padding(top = 16.dp),
                        error = painterResource(id = R.drawable.img_empty_l),
                        contentScale = ContentScale.Crop
                )
            }

            // Coupon information card.
            val cardModifier =
                    Modifier.padding(horizontal = 20.dp)
                            .fillMaxWidth()
                            .background(
                                    color = colorResource(id = R.color.white_60),
                                    shape = RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp)
                            )
                            .padding(horizontal = 20.dp, vertical = 16.dp)
            val cardDensity = LocalDensity.current
            // This is the same remembered setup as the top bar, separate so the card keeps its own
            // measurer, scope and constraint set.
            val cardMeasurer = remember { Measurer2(cardDensity) }
            val cardScope = remember { ConstraintLayoutScope() }
            val cardNeedsUpdate = remember { mutableStateOf(false) }
            val cardConstraintSet = remember { ConstraintSetForInlineDsl(cardScope) }
            val cardContentTracker = remember { mutableStateOf(Unit) }
            val cardMeasurePolicy =
                    remember(cardMeasurer, 0x101) {
                        CouponInfoNoticeMeasurePolicy(cardContentTracker, cardMeasurer, cardConstraintSet, 0x101, cardNeedsUpdate)
                    }
            val cardResetBlock = remember { CouponInfoNoticeResetBlock(cardNeedsUpdate, cardConstraintSet) }
            // The card content gets the limit, rest, name, title and activity date states, so a
            // change to any of them recomposes only this layout's content.
            MultiMeasureLayout(
                    modifier = cardModifier.semantics(properties = remember(cardMeasurer) { CouponInfoNoticeSemantics(cardMeasurer) }),
                    content = {
                        CouponInfoNoticeContent(
                                cardContentTracker, cardScope, cardResetBlock, limitState, restState, nameState,
                                titleState, activityStartDateState, activityEndDateState
                        ).invoke()
                    },
                    measurePolicy = cardMeasurePolicy
            )

            Column(
                    modifier = Modifier.padding(top = 24.dp).padding(horizontal = 20.dp).fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
            ) {
                val intro = introState.value
                // Both the title and the view are skipped when the intro is null, empty or
                // whitespace only, for example "  ".
                if (!intro.isNullOrBlank()) {
                    TitleWithDecoLine(Modifier, stringResource(id = R.string.intro))
                    // The factory is remembered with introState, and AndroidView creates the view
                    // only once from it; IntroViewUpdate is applied to that view on later
                    // recompositions.
                    AndroidView(
                            factory = remember { IntroViewFactory(introState) },
                            modifier = Modifier.padding(top = 4.dp),
                            update = IntroViewUpdate
                    )
                }
                val location = locationState.value
                // The location gets a 20dp top gap because it usually follows the intro block;
                // when the intro is absent, that gap still stays.
                if (!location.isNullOrBlank()) {
                    TitleWithDecoLine(
                            Modifier.padding(top = 20.dp),
                            stringResource(id = R.string.exchange_or_use_location)
                    )
                    Text(
                            text = location,
                            modifier = Modifier.padding(top = 4.dp),
                            color = colorResource(id = R.color.neutral_80),
                            style = Extension.h9(notoSansLight)
                    )
                }
                // The divider uses the same blank check as the notice block below, so it shows
                // only when a notice follows; for a null or blank notice, neither one appears.
                if (!noticeState.value.isNullOrBlank()) {
                    Spacer(
                            modifier = Modifier.fillMaxWidth()
                                    .padding(vertical = 28.dp)
                                    .height(1.dp)
                                    .background(colorResource(id = R.color.neutral_20))
                    )
                }
                val notice = noticeState.value
                if (!notice.isNullOrBlank()) {
                    Text(
                            text = stringResource(id = R.string.notice),
                            color = colorResource(id = R.color.neutral_80),
                            style = Extension.h9(notoSans)
                    )
                    Text(
                            text = notice,
                            modifier = Modifier.padding(top = 4.dp),
                            color = colorResource(id = R.color.neutral_60),
                            style = Extension.h9(notoSansLight)
                    )
                }
                // The 40dp spacer is always added, so the last section is not flush against the
                // bottom of the scroll area.
                Spacer(modifier = Modifier.height(40.dp))
            }
        }

        // Bottom button area.
        val bottomModifier =
                with(scope) { Modifier.constrainAs(bottomRef, BottomConstrainBlock) }
                        .background(colorResource(id = R.color.white_60))
                        .padding(horizontal = 12.dp, vertical = 20.dp)
        val bottomDensity = LocalDensity.current
        // This is the same remembered setup for the bottom area, separate from the top bar's and
        // the card's.
        val bottomMeasurer = remember { Measurer2(bottomDensity) }
        val bottomScope = remember { ConstraintLayoutScope() }
        val bottomNeedsUpdate = remember { mutableStateOf(false) }
        val bottomConstraintSet = remember { ConstraintSetForInlineDsl(bottomScope) }
        val bottomContentTracker = remember { mutableStateOf(Unit) }
        val bottomMeasurePolicy =
                remember(bottomMeasurer, 0x101) {
                    CouponInfoButtonMeasurePolicy(bottomContentTracker, bottomMeasurer, bottomConstraintSet, 0x101, bottomNeedsUpdate)
                }
        val bottomResetBlock = remember { CouponInfoButtonResetBlock(bottomNeedsUpdate, bottomConstraintSet) }
        // Of the three constrained layouts, only the button content gets the login state, the
        // login launcher, the point and count states, the button flags and
        // showConfirmBottomSheetState.
        MultiMeasureLayout(
                modifier = bottomModifier.semantics(properties = remember(bottomMeasurer) { CouponInfoButtonSemantics(bottomMeasurer) }),
                content = {
                    CouponInfoButtonContent(
                            bottomContentTracker, bottomScope, bottomResetBlock, btnBgColor, isLoginState, activity,
                            gotoLogin, showPointState, isFreeState, pointAmountState, userPointAmountState, iconMinus,
                            iconAdd, canMinusState, countState, canAddState, btnEnableState,
                            showConfirmBottomSheetState, btnTextState, exchangeEndDateState
                    ).invoke()
                },
                measurePolicy = bottomMeasurePolicy
        )

        // The sheet's visibility follows showConfirmBottomSheetState, and its dismiss callback
        // sets that state to false; the confirm content gets the same point, count, coupon and
        // name states the button area uses.
        BasicBottomSheet(
                showConfirmBottomSheetState.value,
                stringResource(id = R.string.confirm_exchange_info),
                {
                    CouponInfoConfirmContent(
                            activity, pointAmountState, countState, couponInfoState, nameState,
                            showConfirmBottomSheetState
                    ).invoke()
                },
                { showConfirmBottomSheetState.value = false }
        )
        // Fade-in and fade-out each take 800ms; during the fade-out, the success content stays
        // composed until the exit animation finishes.
        AnimatedVisibility(
                visible = showSuccessDialogState.value,
                enter = fadeIn(animationSpec = tween(durationMillis = 800)),
                exit = fadeOut(animationSpec = tween(durationMillis = 800)),
        ) {
            CouponInfoSuccessContent(activity, showSuccessDialogState).invoke()
        }

        // Only the scope and the channel are keys, so replacing the start or end state objects
        // alone would not rebuild this effect.
        val sideEffect = remember(scope, channel) { ConstraintLayoutSideEffect(scope, start, end, channel) }
        // SideEffect runs the remembered effect after every successful composition of invoke,
        // which happens after all references above were created.
        SideEffect(sideEffect)
    }
}

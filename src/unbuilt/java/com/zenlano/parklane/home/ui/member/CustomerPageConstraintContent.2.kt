/*
 * Lays out the customer page inside a ConstraintLayoutScope supplied by the caller, using page
 * data that is fixed when the object is built. Invoking it creates six references and places, in
 * order, the header background, the scan icon, the bell icon, an optional unread dot, a scrolling
 * nested layout holding the member section, and today's sessions. The bell and the scroll content
 * are constrained against scanRef, and the dot against bellRef, so the scan and bell references
 * must exist before those constraints are built. Click handlers and reference-based constraints
 * are wrapped in remember, which keeps the same objects across recompositions until their key
 * changes.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.Dot
import com.zenlano.parklane.home.enums.PageType
import com.zenlano.parklane.home.enums.member.CustomerGradeLevel
import com.zenlano.parklane.home.enums.member.CustomerMemberCard
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon

/**
 * Content of the customer page's constraint layout: header background, scan and
 * notification icons, the scrollable member section and today's sessions.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
    class CustomerPageConstraintContent(
        private val scope: ConstraintLayoutScope,
        private val changePageAction: (PageType) -> Unit,
        private val hasUnReadNotify: Boolean,
        private val customerSessionsToday: ArrayList<Session>,
        private val onTodaySessionClicked: (Session) -> Unit,
        private val showCard: () -> Unit,
        private val name: String,
        private val progress: Float,
        private val showKeepGradeNope: Boolean,
        private val gradeType: CustomerGradeLevel,
        private val keepGradeProgress: Float,
        private val isArriveKeepGrade: Boolean,
        private val nextGradeText: Int,
        private val tooltipsBuilder: Balloon.Builder,
        private val gradeName: String,
        private val endAt: String,
        private val thisYearTransAmount: String,
        private val keepGradeAmount: String,
        private val showKeepGradeTooltip: MutableState<Boolean>,
        private val nextGradeAmount: String,
        private val showUpGradeTooltip: MutableState<Boolean>,
        private val memberCard: CustomerMemberCard,
        private val point: String,
        private val coupon: String,
        private val voucher: String,
        private val obtainBadges: ArrayList<Int>
    ) {
        /**
         * This is composable, so it can only be called during composition, inside the
         * ConstraintLayout that owns scope.
         */
        @Composable
        operator fun invoke() {
            with(scope) {
                // All six references are created together before any constrainAs, so later
                // constraints can point at scanRef and bellRef.
                val (backgroundRef, bellRef, dotRef, scanRef, contentRef, sessionsRef) = scope.createRefs()
                // The background is decorative, so it has no content description; Crop fills the
                // full width without distortion.
                Image(
                    painter = painterResource(id = R.drawable.img_bg_shadow_member),
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(
                            backgroundRef,
                            CenterHorizontalTopConstraint
                        ),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
                // The padding before constrainAs moves the icon below the status bar. For example,
                // a 24 dp status bar gives 32 dp of top padding.
                Image(
                    painter = painterResource(id = R.drawable.icon_24_scan),
                    modifier = Modifier.padding(
                        top = 8.dp + Extension.statusBarHeight,
                    ).constrainAs(
                        scanRef,
                        TopEndConstraint
                    ).padding(8.dp).clickable(
                        onClick = remember(changePageAction) {
                            // Keyed on changePageAction, so a new handler is only built when the
                            // callback changes, and onClick keeps the same identity otherwise.
                            ScanCodeAction(changePageAction)
                        },
                    ),
                    contentDescription = null,
                )
                Image(
                    painter = painterResource(id = R.drawable.icon_24_bell),
                    modifier = Modifier.padding(
                        top = 8.dp + Extension.statusBarHeight,
                    ).constrainAs(
                        bellRef,
                        remember(scanRef) {
                            // The bell's constraint takes scanRef as its reference; remember
                            // reuses this constraint object while scanRef stays the same.
                            ReferenceTopConstraint(constraint = scanRef)
                        }
                    ).padding(8.dp).clickable(
                        onClick = remember(changePageAction) {
                            // Remembered with the same key as the scan handler, so the bell's
                            // onClick is only rebuilt when changePageAction changes.
                            BellAction(changePageAction)
                        },
                    ),
                    contentDescription = null,
                )
                // The dot is only composed when hasUnReadNotify is true; otherwise dotRef is
                // created but never constrained.
                if (hasUnReadNotify) {
                    Dot(
                        modifier = Modifier
                            .padding(top = 8.dp + Extension.statusBarHeight)
                            .constrainAs(
                                dotRef,
                                remember(bellRef) {
                                    // The dot uses the same status-bar top padding as the icons,
                                    // and bellRef is its reference.
                                    ReferenceEndConstraint(constraint = bellRef)
                                }
                            )
                            .padding(8.dp),
                    )
                }

                // constrainAs comes before verticalScroll, so the constraint sets the region's
                // bounds and scrolling happens inside that region.
                val modifierCompose = Modifier.constrainAs(
                    contentRef,
                    remember(scanRef) {
                        ScrollContentConstraint(constraint = scanRef)
                    }
                ).verticalScroll(
                    state = rememberScrollState(),
                    enabled = true,
                )

                // The nested layout gives the member section its own constraint space; every
                // member value is passed through unchanged.
                ConstraintLayout(modifier = modifierCompose) {
                    CustomerMemberContent(
                        showCard = showCard,
                        name = name,
                        changePageAction = changePageAction,
                        progress = progress,
                        showKeepGradeNope = showKeepGradeNope,
                        gradeType = gradeType,
                        keepGradeProgress = keepGradeProgress,
                        isArriveKeepGrade = isArriveKeepGrade,
                        nextGradeText = nextGradeText,
                        tooltipsBuilder = tooltipsBuilder,
                        gradeName = gradeName,
                        endAt = endAt,
                        thisYearTransAmount = thisYearTransAmount,
                        keepGradeAmount = keepGradeAmount,
                        showKeepGradeTooltip = showKeepGradeTooltip,
                        nextGradeAmount = nextGradeAmount,
                        showUpGradeTooltip = showUpGradeTooltip,
                        memberCard = memberCard,
                        point = point,
                        coupon = coupon,
                        voucher = voucher,
                        obtainBadges = obtainBadges
                    )
                }
                // The sessions list is composed after the scroll content, so it draws above that
                // content wherever the two overlap. Session clicks go straight to
                // onTodaySessionClicked.
                CustomerSessionsToday(
                    modifier = Modifier.constrainAs(
                        sessionsRef,
                        TodaySessionConstraint
                    ),
                    customerSessionsToday = customerSessionsToday,
                    onTodaySessionClicked = onTodaySessionClicked
                )
            }
        }
    }

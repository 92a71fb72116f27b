/*
 * Renders the member tab of the home screen as a composable, showing the customer page when the
 * observed login state is true and the visitor page otherwise. Each page reports a tap as a
 * PageType. The handler may log an analytics event, then builds an Intent for the target screen
 * and starts it through one of the injected activity-result launchers, followed by a slide
 * transition on the host activity. Grade and badge taps for members write the chosen tab into
 * rightTypeState and ask the activity's view model for member rights instead of launching
 * anything. Reading each State's value inside invoke subscribes the composition to it, so any
 * change recomposes the page.
 */
package com.zenlano.parklane.home.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.activateCard.view.ActivateCardActivity
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.api.model.result.AdditionalBagdes
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.api.model.result.CustomerGradeProgress
import com.zenlano.parklane.api.model.result.CustomerInfo
import com.zenlano.parklane.api.model.result.MySessionToday
import com.zenlano.parklane.api.model.result.ToastContentJs
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.home.enums.PageType
import com.zenlano.parklane.home.ui.member.CustomerPage
import com.zenlano.parklane.home.ui.member.VisitorPage
import com.zenlano.parklane.login.view.LoginActivity
import com.zenlano.parklane.member.aboutApp.view.AboutAppActivity
import com.zenlano.parklane.member.consumption.view.ConsumptionActivity
import com.zenlano.parklane.member.contactUs.view.ContactUsActivity
import com.zenlano.parklane.member.coupon.view.MyCouponActivity
import com.zenlano.parklane.member.favorite.enums.FavoriteType
import com.zenlano.parklane.member.favorite.view.FavoriteActivity
import com.zenlano.parklane.member.notification.view.NotificationCenterActivity
import com.zenlano.parklane.member.point.view.PointActivity
import com.zenlano.parklane.member.privacy.view.PrivacyActivity
import com.zenlano.parklane.member.rights.enums.MemberRightTab
import com.zenlano.parklane.member.scan.enums.ScanType
import com.zenlano.parklane.member.scan.view.ScanQrCodeActivity
import com.zenlano.parklane.member.setting.view.SettingActivity
import com.zenlano.parklane.member.signUpRecord.view.SignUpRecordListActivity
import com.zenlano.parklane.member.voucher.view.VoucherActivity
import com.zenlano.parklane.util.AnalyticsLogger

/**
 * 會員中心頁面內容：已登入顯示會員頁，未登入顯示訪客頁
 */
class HomeMemberContent(
    private val alpha: MutableFloatState,
    private val activity: HomeActivity,
    private val gotoMemberFunc: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val customerInfoState: State<CustomerInfo?>,
    private val activateCard: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val memberScanCode: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val gotoLogin: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val gotoCustomerFuncPage: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val isLoginState: State<Boolean>,
    private val badgesState: State<AdditionalBagdes?>,
    private val isMemberInitialCompleteState: State<Boolean>,
    private val unReadNotifyCountState: State<Int>,
    private val customerAssetsState: State<CustomerAssets?>,
    private val customerGradeProgressState: State<CustomerGradeProgress?>,
    private val customerSessionsTodayState: State<ArrayList<MySessionToday>>,
    private val showToastContentState: State<Boolean>,
    private val toastContentState: State<ToastContentJs?>,
    private val showBarcodeCardState: MutableState<Boolean>,
    private val rightTypeState: MutableState<MemberRightTab>
) {

    /**
     * The operator lets the host call this instance directly as a composable, passing the
     * navigation animation scope and back-stack entry.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Login is read once per composition, so a change in isLoginState swaps the whole tab
        // between the customer and visitor pages on the next recomposition.
        val isLogin = isLoginState.value
        if (isLogin) {
            val badge = badgesState.value
            // Keeps only badges whose isObtain is true, preserving their order. For example,
            // badges with isObtain true, false, true yield a two-item list. A null badge object, a
            // null additionals list or no obtained badge all give an empty list, so CustomerPage
            // never receives null.
            val obtainAdditionalList = badge?.additionals?.run {
                groupBy { it.isObtain }[true] as ArrayList<AdditionalBadge>? ?: arrayListOf()
            } ?: arrayListOf()

            // 會員系統
            CustomerPage(
                alpha.floatValue,
                isMemberInitialCompleteState.value,
                unReadNotifyCountState.value,
                customerInfoState.value,
                customerAssetsState.value,
                customerGradeProgressState.value,
                obtainAdditionalList,
                customerSessionsTodayState.value,
                showToastContentState.value,
                toastContentState.value,
                OpenSignUpRecordInfo(
                    activity,
                    gotoMemberFunc
                ),
                ShowBarcodeCard(activity, showBarcodeCardState)
            ) {
                // The intent stays null for tabs that only update state and for unmatched types,
                // so the routing block below does nothing for them.
                var intent: Intent? = null
                when (it) {
                    PageType.COUPON -> {
                        // Analytics is logged only for coupon, point, voucher, grade, badge,
                        // notification and scan taps; the other destinations open without an
                        // event.
                        AnalyticsLogger.sendGAEvent(GAEvent.Member_Ticket_Click)
                        intent = MyCouponActivity.getIntent(activity)
                    }

                    PageType.POINT -> {
                        AnalyticsLogger.sendGAEvent(GAEvent.Member_Point_Click)
                        intent = PointActivity.getIntent(activity)
                    }

                    PageType.VOUCHER -> {
                        AnalyticsLogger.sendGAEvent(GAEvent.Member_Voucher_Click)
                        intent = VoucherActivity.getIntent(activity)
                    }

                    PageType.MEMBER_GRADE -> {
                        AnalyticsLogger.sendGAEvent(GAEvent.Member_Rights_Click)
                        // The tab is set before member rights are requested, and no Intent is
                        // built, so this tap launches no activity from here.
                        rightTypeState.value = MemberRightTab.Grade
                        activity.mViewModel.getMemberRight()
                    }

                    PageType.ATTACHED_CARD_BADGE -> {
                        AnalyticsLogger.sendGAEvent(GAEvent.Member_Additional_Click)
                        // Same flow as the grade tap, but it selects the Badge tab.
                        rightTypeState.value = MemberRightTab.Badge
                        activity.mViewModel.getMemberRight()
                    }

                    PageType.CONSUMPTION -> {
                        intent = ConsumptionActivity.getIntent(activity)
                    }

                    PageType.REGISTRATION_RECORDS -> {
                        intent = SignUpRecordListActivity.getIntent(activity)
                    }

                    PageType.FAVORITE_LIST -> {
                        intent =
                            FavoriteActivity.getIntent(activity, FavoriteType.NEWS)
                    }

                    PageType.ACCOUNT_SETTING -> {
                        // Passes the current customer info, which may be null, to the settings
                        // screen. The visitor branch uses the overload without it.
                        intent =
                            SettingActivity.getIntent(activity, customerInfoState.value)
                    }

                    PageType.ACTIVATE_ATTACHED_CARD -> {
                        intent = ActivateCardActivity.getIntent(activity)
                    }

                    PageType.CONTACT_US -> {
                        intent = ContactUsActivity.getIntent(activity)
                    }

                    PageType.PRIVACY_POLICY -> {
                        intent = PrivacyActivity.getIntent(activity)
                    }

                    PageType.ABOUT_APP -> {
                        intent = AboutAppActivity.getIntent(activity)
                    }

                    PageType.NOTIFICATION_LIST -> {
                        AnalyticsLogger.sendGAEvent(GAEvent.Member_Notify_Click)
                        intent = NotificationCenterActivity.getStartIntent(activity)
                    }

                    PageType.SCAN_CODE -> {
                        AnalyticsLogger.sendGAEvent(GAEvent.Member_Scan_Click)
                        // ScanType.Invoice.value picks the scan mode that the scanner screen opens
                        // in.
                        intent = ScanQrCodeActivity.getIntent(activity, ScanType.Invoice.value)
                    }

                    else -> {}
                }

                // Inside this block, it still refers to the outer PageType, because the let
                // parameter is named mIntent. Inside apply, this is the intent.
                intent?.let { mIntent ->
                    // 路由
                    mIntent.apply {
                        // Card activation and scanning each go through their own launcher, so
                        // their results reach separate callbacks, and they slide in from the
                        // bottom. Every other member destination shares gotoMemberFunc and slides
                        // in from the right.
                        when (it) {
                            PageType.ACTIVATE_ATTACHED_CARD -> {
                                activateCard.launch(this)
                                activity.slideInBottom(false)
                            }

                            PageType.SCAN_CODE -> {
                                memberScanCode.launch(this)
                                activity.slideInBottom(false)
                            }

                            else -> {
                                // Coupon, point, voucher, consumption, registration records,
                                // favourites, settings, contact, privacy, about and notification
                                // screens all return their result to this one launcher.
                                gotoMemberFunc.launch(this)
                                activity.slideInRight(false)
                            }
                        }
                    }
                }
            }
        } else {
            // 訪客
            val gotoLogin = gotoLogin
            // Visitor destinations launch through gotoCustomerFuncPage rather than gotoMemberFunc,
            // so pages opened by a visitor report back to a different result callback than the
            // same pages opened by a member.
            val gotoMemberCenterPage = gotoCustomerFuncPage
            // The visitor page gets two callbacks: login opens LoginActivity through the gotoLogin
            // launcher with a bottom slide, and changePageAction routes the few pages that a
            // visitor may open.
            VisitorPage(
                loginAction = {
                    gotoLogin.launch(LoginActivity.getIntent(activity))
                    activity.slideInBottom(false)
                },
                changePageAction = {
                    var intent: Intent? = null
                    when (it) {
                        PageType.ACCOUNT_SETTING -> {
                            // For a visitor, settings is opened without customer info.
                            intent = SettingActivity.getIntent(activity)
                        }

                        PageType.CONTACT_US -> {
                            intent = ContactUsActivity.getIntent(activity)
                        }

                        PageType.PRIVACY_POLICY -> {
                            intent = PrivacyActivity.getIntent(activity)
                        }

                        PageType.ABOUT_APP -> {
                            intent = AboutAppActivity.getIntent(activity)
                        }

                        PageType.MEMBER_GRADE -> {
                            // A visitor's grade tap requests member rights without touching
                            // rightTypeState, so the tab keeps whatever value it held before.
                            activity.mViewModel.getMemberRight()
                        }

                        else -> {}
                    }

                    if (intent != null) {
                        // The launch and the right slide happen only when a branch above built an
                        // intent. Types handled by else, and the grade tap, fall through without
                        // navigating.
                        gotoMemberCenterPage.launch(intent.apply {})
                        activity.slideInRight(false)
                    }
                }
            )
        }
    }
}

package com.zenlano.parklane.member.notification.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerGrades
import com.zenlano.parklane.api.model.result.CustomerNotifies
import com.zenlano.parklane.api.model.result.Notify
import com.zenlano.parklane.api.model.result.UnReadNotify
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.coupon.view.CouponInfoActivity
import com.zenlano.parklane.coupon.view.CouponListActivity
import com.zenlano.parklane.home.enums.PageType
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.coupon.view.MyCouponActivity
import com.zenlano.parklane.member.notification.enums.AppPageIdType
import com.zenlano.parklane.member.notification.enums.NotifyType
import com.zenlano.parklane.member.notification.model.PageContentBirthday
import com.zenlano.parklane.member.notification.model.PageContentGrade
import com.zenlano.parklane.member.notification.viewModel.NotificationCenterViewModel
import com.zenlano.parklane.member.point.view.PointActivity
import com.zenlano.parklane.member.signUpRecord.view.SignUpRecordInfoActivity
import com.zenlano.parklane.member.voucher.view.VoucherActivity
import com.zenlano.parklane.util.AnalyticsLogger
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationCenterActivity : BaseActivity() {

    companion object {

        const val TRACK_URL = "TRACK_URL"
        const val APP_PAGE_TYPE_ID = "APP_PAGE_TYPE_ID"
        const val APP_PAGE_INDEX = "APP_PAGE_INDEX"
        /**
         * Custom result code telling the caller to switch pages itself, reading APP_PAGE_TYPE_ID
         * and, for ACTIVITY, APP_PAGE_INDEX.
         */
        const val RESULT_NEED_JUMP = 9898

        fun getStartIntent(context: Context, notifyInfo: String? = null): Intent {
            return Intent(context, NotificationCenterActivity::class.java).apply {
                putExtra(TRACK_URL, notifyInfo)
            }
        }
    }

    val mViewModel: NotificationCenterViewModel by viewModel()

    @Composable
    override fun getViewModel(): BaseViewModel = mViewModel

    @Composable
    override fun SetView() {
        View()
        SetObserve()
    }

    @Composable
    fun View() {
        BackHandler {
            // Back reports RESULT_OK, so the caller does not jump to another page.
            setResult(RESULT_OK)
            slideOutRight(true)
        }

        val context = LocalContext.current
        val unReadCount: UnReadNotify? by mViewModel.unReadCount.collectAsStateWithLifecycle()
        val customerNotifies: CustomerNotifies? by mViewModel.customerNotifies.collectAsStateWithLifecycle()
        val notifies: List<Notify> by mViewModel.notifyList.collectAsStateWithLifecycle()
        val readNotify: Int? by mViewModel.readNotify.collectAsStateWithLifecycle()

        var notifySetting: Boolean by remember { mutableStateOf(false) }
        val type: NotifyType by mViewModel._selectedTab.collectAsStateWithLifecycle()

        var showGrade: Boolean by remember { mutableStateOf(false) }
        var grade: PageContentGrade? by remember { mutableStateOf(null) }

        var showBirthday: Boolean by remember { mutableStateOf(false) }
        var birthday: PageContentBirthday? by remember { mutableStateOf(null) }

        var showRequestPermissionManual: Boolean by remember { mutableStateOf(false) }
        var openManually: Boolean by remember { mutableStateOf(true) }

        // Activity Result
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A child that finished with RESULT_NEED_JUMP has its result data forwarded unchanged
            // to this activity's caller, and this screen closes.
            if (it.resultCode == RESULT_NEED_JUMP) {
                setResult(RESULT_NEED_JUMP, it.data)
                finish()
            }
        }

        val launcherRequest = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                mViewModel.setNotifySetting(true)
                notifySetting = true
            } else {
                // A denied request leads to the dialog that sends the user to this app's system
                // settings page. From there the permission can still be granted after the system
                // stops prompting.
                showRequestPermissionManual = true
            }
        }

        val launcherManual = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            openManually = true
        }

        // Logic
        LaunchedEffect(type) {
            mViewModel.getCustomerNotifies(1)
        }

        LaunchedEffect(readNotify) {
            // readNotify is an index into the loaded list. A null or out-of-range index does
            // nothing.
            val index = readNotify ?: return@LaunchedEffect
            val selected = notifies.getOrNull(index) ?: return@LaunchedEffect
            handleAppPageId(selected.appPageId, selected)
        }

        // The typed getSerializableExtra overload exists only from API 33. Older versions use the
        // untyped one, and the safe cast turns a missing or foreign extra into null.
        val notify = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("NOTIFY_DATA", Notify::class.java)
        } else {
            intent.getSerializableExtra("NOTIFY_DATA") as? Notify
        }

        // Keyed on the extra, so the notification that launched this screen is routed once, not on
        // every recomposition.
        LaunchedEffect(notify) {
            if (notify != null) {
                handleAppPageId(notify.appPageId, notify)
            }
        }

        // open manually refresh setting
        if (openManually) {
            notifySetting = checkNotifyPermission(notifySetting)
            openManually = false
        }

        val grades: CustomerGrades? by mViewModel._grades.asStateFlow().collectAsStateWithLifecycle()

        // A non-null grades value reloads the list from page 1.
        LaunchedEffect(grades) {
            if (grades != null) {
                mViewModel.getCustomerNotifies(1)
            }
        }

        // Paging
        val isLoading by mViewModel._isContentLoading.asStateFlow().collectAsStateWithLifecycle()
        val isLastPage by mViewModel._isLastPage.asStateFlow().collectAsStateWithLifecycle()
        val page by mViewModel._page.asStateFlow().collectAsStateWithLifecycle()

        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_primary))
        val listState = rememberLazyListState()
        // True when the last visible item is within two items of the end of the list
        val reachedBottom: Boolean by remember {
            derivedStateOf {
                // An empty list also counts as reached: with no visible item the first test passes
                // and 0 >= 0 - 2 holds. A first visible item at index 0 is excluded, so a
                // single-item list does not page. For example, with 20 items and index 18 last
                // visible, 18 >= 18 requests the next page.
                val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                (lastVisibleItem == null || lastVisibleItem.index != 0) &&
                    (lastVisibleItem?.index ?: 0) >= listState.layoutInfo.totalItemsCount - 2
            }
        }

        // Keyed on reachedBottom, so a page request goes out only when the value flips to true.
        // Staying at the bottom after a page arrives does not request again until the user scrolls
        // away and back.
        LaunchedEffect(reachedBottom) {
            if (reachedBottom && !isLastPage) {
                mViewModel.getCustomerNotifies(page + 1)
            }
        }

        ConstraintLayout(
            modifier = Modifier
                .padding(bottom = Extension.getNavigationBarHeight())
                .fillMaxSize()
        ) {
            val (permission, list, loading) = createRefs()

            // The banner is shown only on API 33+, matching the permission check above.
            if (!notifySetting && Build.VERSION.SDK_INT >= 33) {
                Text(
                    text = stringResource(R.string.open_notification_setting),
                    modifier = Modifier
                        .constrainAs(permission) {
                            top.linkTo(parent.top)
                        }
                        .clickable {
                            launcherRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                )
            }

            LazyColumn(
                state = listState,
                modifier = Modifier.constrainAs(list) {
                    top.linkTo(permission.bottom)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                }
            ) {
                items(notifies) { item ->
                    Text(text = item.notifyId.toString())
                }
            }

            // The loading animation is centered over the list, not in place of it.
            if (isLoading) {
                LottieAnimation(
                    composition = composition,
                    iterations = LottieConstants.IterateForever,
                    modifier = Modifier.constrainAs(loading) {
                        centerTo(parent)
                    }
                )
            }
        }

        // Content
        val gradeContent = grade
        if (gradeContent != null) {
            AnimatedVisibility(
                visible = showGrade,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                GradeView(gradeContent) {
                    showGrade = false
                }
            }
        }

        val birthdayContent = birthday
        if (birthdayContent != null) {
            AnimatedVisibility(
                visible = showBirthday,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                BirthdayView(birthdayContent) {
                    showBirthday = false
                }
            }
        }

        // open manually
        AnimatedVisibility(
            visible = showRequestPermissionManual,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            AlertDialog(
                text = stringResource(R.string.goto_setting),
                confirmText = stringResource(R.string.open_notification_setting),
                confirmButton = R.string.confirm,
                dismissButton = R.string.cancel,
                onConfirm = {
                    showRequestPermissionManual = false
                    launcherManual.launch(
                        Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // The package URI scopes the details screen to this app.
                            data = Uri.fromParts("package", packageName, null)
                        }
                    )
                },
                onDismiss = {
                    showRequestPermissionManual = false
                }
            )
        }
    }

    @Composable
    fun SetObserve() {
        val uiState by mViewModel._uiState.observeAsState()
        // Every dialog handler sets the state back to None first, so the same dialog is not shown
        // again on the next recomposition.
        when (val state = uiState) {
            is ScreenState.Loading -> ShowLoading()

            is ScreenState.ApiError -> ShowApiErrorDialog(
                state.error,
                onConfirm = {
                    mViewModel.setUiState(ScreenState.None)
                },
                onDismiss = {
                    mViewModel.setUiState(ScreenState.None)
                }
            )

            is ScreenState.NoNetworkError -> ShowNoNetworkDialog {
                mViewModel.setUiState(ScreenState.None)
                // The retry repeats the action that hit the network failure.
                state.action()
            }

            is ScreenState.NetworkError -> ShowNetworkErrorDialog(
                {
                    mViewModel.setUiState(ScreenState.None)
                    state.action()
                },
                {
                    mViewModel.setUiState(ScreenState.None)
                }
            )

            is ScreenState.KickedOff -> ShowKickOffDialog(state.error) {
                mViewModel.setUiState(ScreenState.None)
                // A kicked-off session returns to Home.
                startActivity(HomeActivity.getIntent(this))
                fadeOut(true)
            }

            is ScreenState.TokenExpired -> mViewModel.refreshToken {
                state.action()
            }

            else -> Unit
        }
    }

    @Composable
    fun checkNotifyPermission(notifySettings: Boolean): Boolean {
        var settings = notifySettings
        // The runtime notification permission exists only from API 33. Below that the incoming
        // value is returned unchanged, and either way the result is pushed to the view model.
        if (Build.VERSION.SDK_INT >= 33) {
            settings = ContextCompat.checkSelfPermission(
                LocalContext.current, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        }

        mViewModel.setNotifySetting(settings)
        return settings
    }

    /**
     * Each page id either returns a result to the caller and closes this screen, or starts another
     * activity on top and stays open. KEEP_GRADE does neither.
     */
    private fun handleAppPageId(
        appPageIdType: AppPageIdType?,
        notify: Notify
    ) {
        when (appPageIdType) {
            AppPageIdType.INDEX, AppPageIdType.MEMBER, AppPageIdType.EVENT_LIST -> {
                val result = Intent()
                // INDEX, MEMBER and EVENT_LIST are handled by the caller. Only the page id is
                // returned.
                result.putExtra(APP_PAGE_TYPE_ID, appPageIdType)
                setResult(RESULT_NEED_JUMP, result)
                finish()
            }

            AppPageIdType.SHOP -> {
                val result = Intent()
                // SHOP and SHOP_INFO report RESULT_OK with a page change for the caller to apply,
                // and leave with the left slide.
                result.putExtra("DEEP_LINK_CHANGE_PAGE", PageType.PLACE_INFO)
                result.putExtra("PLACE_ID", appPageIdType)
                setResult(RESULT_OK, result)
                slideOutLeft(true)
            }

            AppPageIdType.SHOP_INFO -> {
                val result = Intent()
                result.putExtra("DEEP_LINK_CHANGE_PAGE", PageType.SHOP_INFO)
                result.putExtra("SHOP_ID", appPageIdType)
                setResult(RESULT_OK, result)
                slideOutLeft(true)
            }

            AppPageIdType.ACTIVITY -> {
                val result = Intent()
                result.putExtra(APP_PAGE_TYPE_ID, appPageIdType)
                result.putExtra(APP_PAGE_INDEX, notify.pageDataIndex)
                setResult(RESULT_NEED_JUMP, result)
                finish()
            }

            AppPageIdType.COUPON_LIST -> {
                startActivity(CouponListActivity.getIntent(this))
            }

            AppPageIdType.PERK_LIST -> {
                startActivity(VoucherActivity.getIntent(this))
            }

            AppPageIdType.MY_TICKET_LIST -> {
                startActivity(MyCouponActivity.getIntent(this))
            }

            AppPageIdType.COUPON_CONTENT -> {
                AnalyticsLogger.sendGAEvent(
                    GAEvent.Perk_Source_Page,
                    params = *arrayOf(GASourcePage.NotificationList.additionalParam)
                )
                // A missing index is passed as an empty string.
                startActivity(CouponInfoActivity.getIntent(this, notify.pageDataIndex ?: ""))
            }

            AppPageIdType.GET_POINT, AppPageIdType.POINT_EXPIRED -> {
                startActivity(PointActivity.getIntent(this, notify.trackUrl))
            }

            AppPageIdType.ACTIVITY_TICKET -> {
                // A null index falls back to page 0.
                val pageNumber = notify.pageDataIndex?.toInt() ?: 0
                startActivity(SignUpRecordInfoActivity.getIntent(this, pageNumber))
            }

            AppPageIdType.KEEP_GRADE -> Unit

            AppPageIdType.NON, null -> {
                // readNotify is reset after the detail page opens. The readNotify effect re-runs
                // only when that value changes.
                startActivity(NotificationActivity.getStartIntent(this, notify.notifyId, notify.notifySourceType))
                mViewModel.clearReadNotify()
            }
        }
    }

    @Composable
    fun GradeView(
        pageContent: PageContentGrade,
        onCloseAction: () -> Unit
    ) {
        val memberGrade = stringResource(R.string.member_grade, pageContent.customerGrade)
        // The image is chosen by matching the formatted grade text against the localized gold and
        // black labels. Any other text gets the gray envelope.
        val image = when (memberGrade) {
            stringResource(R.string.gold_member) -> painterResource(R.drawable.img_envelope_w_gold)
            stringResource(R.string.black_member) -> painterResource(R.drawable.img_envelope_w_black)
            else -> painterResource(R.drawable.img_envelope_w_gray)
        }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = Extension.getNavigationBarHeight())
                .background(colorResource(R.color.black_60))
        ) {
            val (envelope, title) = createRefs()

            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(envelope) {
                        centerTo(parent)
                    }
                    .clickable {
                        onCloseAction()
                    }
            )

            Text(
                text = memberGrade,
                modifier = Modifier.constrainAs(title) {
                    bottom.linkTo(envelope.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )
        }
    }

    @Composable
    fun BirthdayView(
        pageContentBirthday: PageContentBirthday,
        onCloseAction: () -> Unit
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = Extension.getNavigationBarHeight())
                .background(colorResource(R.color.black_60))
        ) {
            val envelope = createRef()

            Image(
                painter = painterResource(R.drawable.img_envelope_w_gray),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(envelope) {
                        centerTo(parent)
                    }
                    .clickable {
                        onCloseAction()
                    }
            )
        }
    }
}

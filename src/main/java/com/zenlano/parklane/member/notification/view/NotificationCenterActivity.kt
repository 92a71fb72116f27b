/*
 * Shows the member's notifications in brand, personal and system tabs and pages through them from
 * the NotificationCenterViewModel flows. Each flow is collected as lifecycle-aware state and
 * drives the list, the tab dots, the empty view and the paging trigger. Opening a notification
 * updates readNotify, which feeds handleNotifyOpen. That call can show a grade or birthday pop-up,
 * or send handleAppPageId a page id. handleAppPageId either hands RESULT_NEED_JUMP with page
 * extras back to the caller and closes, or starts another activity on top. SetView composes View
 * and then SetObserve, which turns the shared uiState into loading, error, kick-off and
 * token-refresh handling.
 */
package com.zenlano.parklane.member.notification.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieCompositionSpec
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
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.coupon.view.CouponInfoActivity
import com.zenlano.parklane.coupon.view.CouponListActivity
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.coupon.view.MyCouponActivity
import com.zenlano.parklane.member.notification.enums.AppPageIdType
import com.zenlano.parklane.member.notification.enums.NotifyType
import com.zenlano.parklane.member.notification.model.PageContentBirthday
import com.zenlano.parklane.member.notification.model.PageContentGrade
import com.zenlano.parklane.member.notification.ui.OpenNotificationHint
import com.zenlano.parklane.member.notification.ui.TabItemWithDot
import com.zenlano.parklane.member.notification.viewModel.NotificationCenterViewModel
import com.zenlano.parklane.member.point.view.PointActivity
import com.zenlano.parklane.member.signUpRecord.view.SignUpRecordInfoActivity
import com.zenlano.parklane.member.voucher.view.VoucherActivity
import com.zenlano.parklane.util.AnalyticsLogger
import com.zenlano.parklane.util.Extension
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The caller has to start this screen for a result to get RESULT_NEED_JUMP and the page extras set
 * here. The same result is also forwarded when a child started through the local launcher returns
 * it.
 */
class NotificationCenterActivity : BaseActivity() {

    companion object {

        /**
         * Extra key for the tracking string that onCreate reports through callCDP.
         */
        const val TRACK_URL = "TRACK_URL"
        /**
         * Result extra keys: the AppPageIdType enum is stored as a Serializable, and the page
         * index is a nullable String taken from Notify.pageDataIndex.
         */
        const val APP_PAGE_TYPE_ID = "APP_PAGE_TYPE_ID"
        const val APP_PAGE_INDEX = "APP_PAGE_INDEX"
        /**
         * Custom result code. It differs from RESULT_OK (-1) and RESULT_CANCELED (0), so a caller
         * can tell a navigation request apart from a plain back press.
         */
        const val RESULT_NEED_JUMP = 9898

        /**
         * With a null notifyInfo the extra is stored as null, so getStringExtra returns null and
         * onCreate skips callCDP.
         */
        fun getStartIntent(context: Context, notifyInfo: String? = null): Intent {
            return Intent(context, NotificationCenterActivity::class.java).apply {
                putExtra(TRACK_URL, notifyInfo)
            }
        }
    }

    /**
     * Koin's viewModel delegate creates the instance lazily and keeps it in the activity's
     * ViewModelStore, so every composable here shares one instance across recompositions.
     */
    val mViewModel: NotificationCenterViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tracking URL passed by getStartIntent is reported once, not again on recreation.
        if (savedInstanceState == null) intent.getStringExtra(TRACK_URL)?.let { mViewModel.callCDP(it) }
    }

    /**
     * Gives BaseActivity the same view model instance that this screen observes.
     */
    @Composable
    override fun getViewModel(): BaseViewModel = mViewModel

    @Composable
    override fun SetView() {
        View()
        // SetObserve is composed after View. Each dialog action it shows sets uiState back to
        // None, which removes the dialog on the next recomposition.
        SetObserve()
    }

    @Composable
    fun View() {
        // A back press returns RESULT_OK rather than RESULT_NEED_JUMP, so the caller gets no page
        // to jump to.
        BackHandler {
            setResult(RESULT_OK)
            slideOutRight(true)
        }

        val context = LocalContext.current
        // collectAsStateWithLifecycle stops collecting while the activity is below STARTED and
        // resumes with the latest value.
        val unReadCount: State<UnReadNotify> = mViewModel.unReadCount.collectAsStateWithLifecycle()
        val customerNotifies: State<CustomerNotifies?> = mViewModel.customerNotifies.collectAsStateWithLifecycle()
        val notifies: State<List<Notify>?> = mViewModel.notifyList.collectAsStateWithLifecycle()
        val readNotify: State<Int?> = mViewModel.readNotify.collectAsStateWithLifecycle()

        // Local copy of the notification permission. It starts false and is replaced on the first
        // composition by the openManually check further down.
        var notifySetting: Boolean by remember { mutableStateOf(false) }
        // The selected tab is held by the view model, and the tab click handlers change it there.
        val type: NotifyType by mViewModel.selectedTab.collectAsStateWithLifecycle()

        // Visibility and content of the grade and birthday pop-ups, passed to handleNotifyOpen so
        // that it can fill and show them.
        val showGrade = remember { mutableStateOf(false) }
        val grade = remember { mutableStateOf<PageContentGrade?>(null) }

        val showBirthday = remember { mutableStateOf(false) }
        val birthday = remember { mutableStateOf<PageContentBirthday?>(null) }

        // openManually starts true, so the permission is read on the first composition. It is set
        // true again when the system settings screen returns.
        var showRequestPermissionManual: Boolean by remember { mutableStateOf(false) }
        var openManually: Boolean by remember { mutableStateOf(true) }

        // Activity Result
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_NEED_JUMP is passed up the chain, with the child's data unchanged. Any
            // other result code from a child leaves this screen open.
            if (it.resultCode == RESULT_NEED_JUMP) {
                setResult(RESULT_NEED_JUMP, it.data)
                finish()
            }
        }

        // On a denial the manual settings dialog opens. Once a permission is permanently denied,
        // the request returns false without any system prompt, so this path is also how such a
        // user reaches the settings screen.
        val launcherRequest = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                mViewModel.setNotifySetting(true)
                notifySetting = true
            } else {
                showRequestPermissionManual = true
            }
        }

        // The settings result carries nothing useful. Setting the flag makes the next composition
        // read the permission again, because the user may have changed it there.
        val launcherManual = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            openManually = true
        }

        // Logic
        LaunchedEffect(type) {
            // Runs on the first composition and again on each tab change, reloading from page 1
            // for the new tab.
            mViewModel.getCustomerNotifies(1)
        }

        LaunchedEffect(readNotify.value) {
            // readNotify is the id of the notification just read; handleNotifyOpen opens it.
            handleNotifyOpen(readNotify, grade, showGrade, birthday, showBirthday, launcher, notifies)
        }

        // From API 33 the typed overload is used. On older versions the cast uses as?, so a
        // missing extra or one of another type gives null.
        val notify = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("NOTIFY_DATA", Notify::class.java)
        } else {
            intent.getSerializableExtra("NOTIFY_DATA") as? Notify
        }

        // Keyed on the extra, so the notification that launched this screen is read once, not on
        // every recomposition. The read leads to handleNotifyOpen, which opens the extra first.
        LaunchedEffect(notify) {
            markNotifyRead(notify)
        }

        // open manually refresh setting
        if (openManually) {
            // This runs during composition, not inside an effect. Clearing openManually triggers a
            // recomposition that skips the block. Below API 33 the check returns its input
            // unchanged; the hint is API 33+ only anyway.
            notifySetting = checkNotifyPermission(notifySetting)
            openManually = false
        }

        val grades: State<CustomerGrades?> = mViewModel.grades.collectAsStateWithLifecycle()

        // Grades fetched from the grade pop-up open the member rights page.
        LaunchedEffect(grades.value) {
            showGradeRights(grades)
        }

        // Paging
        val isLoading: State<Boolean> = mViewModel.isContentLoading.collectAsStateWithLifecycle()
        // isLastPage stops further page requests, and page is the last page number the view model
        // loaded.
        val isLastPage: State<Boolean> = mViewModel.isLastPage.collectAsStateWithLifecycle()
        val page by mViewModel.page.collectAsStateWithLifecycle()

        // Lottie loading animation, handed to the list content for its loading row.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_primary))
        val listState = rememberLazyListState()
        // True when the last visible item is within two items of the end of the list
        val reachedBottom: Boolean by remember {
            derivedStateOf {
                // Example: with 20 items and index 18 the last one visible, 18 >= 18 holds. With a
                // single item its index is 0 and the first check fails. With nothing laid out, the
                // null branch holds and 0 >= total − 2 holds for totals up to 2.
                val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                (lastVisibleItem == null || lastVisibleItem.index != 0) &&
                    (lastVisibleItem?.index ?: 0) >= listState.layoutInfo.totalItemsCount - 2
            }
        }

        // Keyed on the boolean, so a request goes out only when reachedBottom changes to true.
        // Staying at the bottom does not ask again until it becomes false and then true.
        LaunchedEffect(reachedBottom) {
            if (reachedBottom && !isLastPage.value) {
                mViewModel.getCustomerNotifies(page + 1)
            }
        }

        // The bottom padding keeps the list and the permission hint above the navigation bar.
        ConstraintLayout(
            modifier = Modifier
                .padding(bottom = Extension.getNavigationBarHeight())
                .fillMaxSize()
        ) {
            // Five references. empty and permission are constrained only when their content is
            // shown.
            val (permission, list, topBar, tabs, empty) = createRefs()

            // Header: back, title and "all read"
            ConstraintLayout(
                modifier = Modifier
                    .constrainAs(topBar, TopLinkedFillWidth)
                    .padding(top = Extension.getStatusBarHeight())
            ) {
                // NotificationCenterContentLayout returns composable content, and the trailing ()
                // invokes it inside this layout's scope.
                NotificationCenterContentLayout(this, this@NotificationCenterActivity, unReadCount)()
            }

            // Tabs in the order brand, personal, system
            Row(
                modifier = Modifier.constrainAs(tabs, TopBarBelowStart(topBar)),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each tab is selected by comparing against the current type, and its dot comes
                // from the matching unread flag in unReadCount.
                TabItemWithDot(stringResource(R.string.notify_brand), type == NotifyType.BRAND, unReadCount.value.isBrandHaveUnReadNotify, SelectBrandTab(this@NotificationCenterActivity))
                TabItemWithDot(stringResource(R.string.notify_personal), type == NotifyType.ACTIVITY, unReadCount.value.isActivityHaveUnReadNotify, SelectActivityTab(this@NotificationCenterActivity))
                TabItemWithDot(stringResource(R.string.notify_system), type == NotifyType.SYSTEM, unReadCount.value.isSystemHaveUnReadNotify, SelectSystemTab(this@NotificationCenterActivity))
            }

            // Builds the list below the tabs and invokes it at once. It gets the list state and
            // the paging states so it can show the loading animation at the end.
            NotificationConstraintContent(
                this, list, tabs, listState, notifies, this@NotificationCenterActivity,
                isLoading, composition, isLastPage, customerNotifies
            )()

            // A loaded but empty list shows the empty view.
            if (customerNotifies.value != null && notifies.value.isNullOrEmpty()) {
                Column(
                    modifier = Modifier.constrainAs(empty, TopBarToBottomBox(topBar)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(painter = painterResource(R.drawable.img_empty), contentDescription = null)
                    Text(
                        text = stringResource(R.string.notification_empty),
                        color = colorResource(R.color.neutral_60),
                        style = Extension.h9(NotoSans)
                    )
                }
            }

            // The hint appears only from API 33, the first version where POST_NOTIFICATIONS is a
            // runtime permission. It is pinned to the bottom of the parent.
            if (!notifySetting && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                OpenNotificationHint(
                    modifier = Modifier
                        .constrainAs(permission) {
                            bottom.linkTo(parent.bottom)
                        }
                ) {
                    // The result arrives in the launcherRequest callback, which either stores the
                    // granted setting or opens the manual settings dialog.
                    launcherRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }

        // Content
        val gradeContent = grade.value
        // The content is copied into a local so the null check smart-casts. The pop-up is composed
        // only after handleNotifyOpen has set it.
        if (gradeContent != null) {
            AnimatedVisibility(
                visible = showGrade.value,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Closing only hides the pop-up and keeps its content, so the fade-out still has
                // something to draw.
                GradeView(gradeContent, GradeViewRightsClick(this@NotificationCenterActivity)) {
                    showGrade.value = false
                }
            }
        }

        val birthdayContent = birthday.value
        if (birthdayContent != null) {
            AnimatedVisibility(
                visible = showBirthday.value,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                BirthdayView(birthdayContent) {
                    showBirthday.value = false
                }
            }
        }

        // open manually
        AnimatedVisibility(
            visible = showRequestPermissionManual,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Both buttons clear the flag first, so the dialog fades out whether or not settings
            // are opened.
            AlertDialog(
                title = stringResource(R.string.goto_setting),
                content = stringResource(R.string.open_notification_setting),
                positiveText = R.string.confirm,
                negativeText = R.string.cancel,
                positiveAction = {
                    showRequestPermissionManual = false
                    launcherManual.launch(
                        Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // Builds a package: URI for this app, which the application-details
                            // settings action needs in order to open this app's page.
                            data = Uri.fromParts("package", packageName, null)
                        }
                    )
                },
                negativeAction = {
                    showRequestPermissionManual = false
                }
            )
        }
    }

    /**
     * Reads the LiveData uiState shared through the view model and composes the matching loading
     * or error UI. States it does not handle show nothing.
     */
    @Composable
    fun SetObserve() {
        val uiState by mViewModel._uiState.observeAsState()
        when (val state = uiState) {
            is ScreenState.Loading -> ShowLoading()

            is ScreenState.ApiError -> ShowApiErrorDialog(
                state.error,
                positiveAction = {
                    mViewModel.setUiState(ScreenState.None)
                },
                negativeAction = {
                    mViewModel.setUiState(ScreenState.None)
                }
            )

            is ScreenState.NoNetworkError -> ShowNoNetworkError {
                // The state is reset before the retry, so if the retried call fails again it can
                // publish a new error state.
                mViewModel.setUiState(ScreenState.None)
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
                // A kicked-off session leaves for HomeActivity and closes this screen with a fade.
                mViewModel.setUiState(ScreenState.None)
                startActivity(HomeActivity.getIntent(this))
                fadeOut(true)
            }

            is ScreenState.TokenExpired -> LaunchedEffect(state) {
                mViewModel.refreshToken {
                    state.action()
                }
            }

            else -> Unit
        }
    }

    /**
     * Composable only because it reads LocalContext.current. It also pushes the result to the view
     * model on each call, so both copies of the setting stay in step.
     */
    @Composable
    fun checkNotifyPermission(notifySettings: Boolean): Boolean {
        var settings = notifySettings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            settings = ContextCompat.checkSelfPermission(
                LocalContext.current, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        }

        mViewModel.setNotifySetting(settings)
        return settings
    }

    /**
     * Each page id either returns a result to the caller and closes this screen, or starts another
     * activity on top and stays open. KEEP_GRADE, UPGRADE, BIRTHDAY and MY_BARCODE_QR_CODE do
     * neither.
     */
    fun handleAppPageId(
        appPageIdType: AppPageIdType?,
        notify: Notify
    ) {
        when (appPageIdType) {
            // These three pages need only the page id, so the result carries no index and the
            // screen closes with the default transition.
            AppPageIdType.INDEX, AppPageIdType.MEMBER, AppPageIdType.EVENT_LIST -> {
                val result = Intent()
                // An enum is Serializable, so the caller has to read this extra back with
                // getSerializableExtra.
                result.putExtra(APP_PAGE_TYPE_ID, appPageIdType)
                setResult(RESULT_NEED_JUMP, result)
                finish()
            }

            AppPageIdType.SHOP -> {
                val result = Intent()
                // SHOP and SHOP_INFO return the page id and index for the caller to apply, and
                // leave with the left slide.
                result.putExtra(APP_PAGE_TYPE_ID, appPageIdType)
                result.putExtra(APP_PAGE_INDEX, notify.pageDataIndex)
                setResult(RESULT_NEED_JUMP, result)
                slideOutLeft(true)
            }

            AppPageIdType.SHOP_INFO -> {
                val result = Intent()
                result.putExtra(APP_PAGE_TYPE_ID, appPageIdType)
                result.putExtra(APP_PAGE_INDEX, notify.pageDataIndex)
                setResult(RESULT_NEED_JUMP, result)
                slideOutLeft(true)
            }

            // Carries both the page id and the index like SHOP, but closes with finish instead of
            // the slide.
            AppPageIdType.ACTIVITY -> {
                val result = Intent()
                result.putExtra(APP_PAGE_TYPE_ID, appPageIdType)
                result.putExtra(APP_PAGE_INDEX, notify.pageDataIndex)
                setResult(RESULT_NEED_JUMP, result)
                finish()
            }

            // From this case down to the no-op case, the target activity opens on top and this
            // screen stays in the back stack.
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
                    GAEvent.Perk_Source_Page, null,
                    GASourcePage.NotificationList.additionalParam
                )
                // A missing index is passed as an empty coupon id.
                startActivity(CouponInfoActivity.getIntent(this, notify.pageDataIndex ?: ""))
            }

            AppPageIdType.GET_POINT, AppPageIdType.POINT_EXPIRED -> {
                startActivity(PointActivity.getIntent(this, notify.trackUrl))
            }

            AppPageIdType.ACTIVITY_TICKET -> {
                // A non-numeric or missing index falls back to 0. For example, "12" becomes 12 and
                // "abc" becomes 0.
                val pageNumber = notify.pageDataIndex?.toIntOrNull() ?: 0
                startActivity(SignUpRecordInfoActivity.getIntent(this, pageNumber))
            }

            AppPageIdType.KEEP_GRADE, AppPageIdType.UPGRADE, AppPageIdType.BIRTHDAY, AppPageIdType.MY_BARCODE_QR_CODE -> Unit

            // Notifications without a page id open the detail screen with the notification id and
            // source type. clearReadNotify then runs, and readNotify keys the effect that calls
            // handleNotifyOpen.
            AppPageIdType.NON, null -> {
                startActivity(NotificationActivity.getStartIntent(this, notify.notifyId, notify.notifySourceType))
                mViewModel.clearReadNotify()
            }
        }
    }
}

/**
 * The envelope image is picked by comparing the formatted grade text with the gold and black
 * member strings. Any grade whose text matches neither gets the gray envelope.
 */
@Composable
fun GradeView(
    pageContent: PageContentGrade,
    onRightsAction: () -> Unit,
    onCloseAction: () -> Unit
) {
    val memberGrade = stringResource(R.string.member_grade, pageContent.customerGrade)
    val image = when (memberGrade) {
        stringResource(R.string.gold_member) -> painterResource(R.drawable.img_envelope_w_gold)
        stringResource(R.string.black_member) -> painterResource(R.drawable.img_envelope_w_black)
        else -> painterResource(R.drawable.img_envelope_w_gray)
    }

    // A full-screen dimmed backdrop. The padding is applied before the background, so the
    // navigation bar area is not tinted.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = Extension.getNavigationBarHeight())
            .background(colorResource(R.color.black_60))
    ) {
        GradeViewContent(this, image, pageContent, memberGrade, onRightsAction, onCloseAction)
    }
}

/**
 * Uses the same dimmed full-screen backdrop as GradeView and hands the birthday content and close
 * action to the shared layout.
 */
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
        NotificationCenterActivityBirthdayViewConstraintLayout(this, pageContentBirthday, onCloseAction)()
    }
}

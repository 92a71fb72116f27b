/*
 * Runs the app's launch screen: a three-picture cross-fade plays, then the user is asked for
 * analytics consent and screenshot consent if either is still undecided, and then the view model
 * checks login. View drives the pictures and consent prompts, and SetObserve watches the view
 * model's LiveData to show error dialogs, update prompts or the next screen. A Notify passed under
 * NOTIFY_DATA skips all of this and opens the target at once, through handleAppPageId for in-app
 * pages. checkNotificationIntent turns raw push extras into a Notify for the next screen.
 */
package com.zenlano.parklane.login.view

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.animation.addListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.api.model.result.Notify
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.WebViewActivity
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.coupon.view.CouponInfoActivity
import com.zenlano.parklane.coupon.view.CouponListActivity
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.login.state.LaunchState
import com.zenlano.parklane.login.ui.RequestAnalyticsDialog
import com.zenlano.parklane.login.viewModel.LaunchViewModel
import com.zenlano.parklane.member.coupon.view.MyCouponActivity
import com.zenlano.parklane.member.notification.enums.AppPageIdType
import com.zenlano.parklane.member.notification.enums.NotifyOpenType
import com.zenlano.parklane.member.notification.enums.NotifySourceType
import com.zenlano.parklane.member.notification.view.NotificationActivity
import com.zenlano.parklane.member.notification.view.NotificationCenterActivity
import com.zenlano.parklane.member.point.view.PointActivity
import com.zenlano.parklane.member.signUpRecord.view.SignUpRecordInfoActivity
import com.zenlano.parklane.member.voucher.view.VoucherActivity
import com.zenlano.parklane.util.Extension
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Splash screen built in Compose; the lint suppression covers the check that flags custom splash
 * activities.
 */
@SuppressLint("CustomSplashScreen")
class LaunchActivity() : BaseActivity() {

    /**
     * Resolved lazily through Koin; every composable here reads or writes the same instance, so
     * consent flags and UI state stay shared between View and SetObserve.
     */
    val mViewModel by viewModel<LaunchViewModel>()

    /**
     * Hands the activity's Koin-provided model to the base class through its override.
     */
    @Composable
    override fun getViewModel(): BaseViewModel{
        return mViewModel
    }

    /**
     * The only content is View, which also calls SetObserve at its end.
     */
    @Composable
    override fun SetView() {
        View()
    }

    /**
     * Runs inside View's composition, so each change in the observed LiveData recomposes it and
     * re-evaluates both when blocks below.
     */
    @Composable
    private fun SetObserve(){
        Log.d("pkl","LaunchActivity SetObserve")
        val showUpdateDialog = mViewModel.showUpdateDialog.observeAsState()
        val uiState = mViewModel.uiState.observeAsState()
        val isLogin = mViewModel.isLogin.observeAsState()
        val isReadOOBE = mViewModel.isRead.observeAsState()
        val state = uiState.value
        Log.d("pkl","LaunchActivity uiState: $state")
        Log.d("pkl","LaunchActivity isLogin: ${isLogin.value}")
        Log.d("pkl","LaunchActivity isReadOOBE: ${isReadOOBE.value}")

        // Error states are cleared back to ScreenState.None in every button action, which removes
        // the dialog on the next recomposition.
        when(uiState.value){
            is ScreenState.ApiError -> {
                val state = uiState.value as ScreenState.ApiError
                val apiError = state.error
                // Both buttons reset the state; only the positive one, and only for the three
                // listed result codes, also clears stored data and restarts at HomeActivity with
                // any push extras attached.
                ShowApiErrorDialog(
                    apiException = apiError,
                    positiveAction = {
                        mViewModel.setUiState(ScreenState.None)
                        if(apiError.code == ApiException.RESULT_NEED_LOGIN_AGAIN
                            || apiError.code == ApiException.RESULT_LOGIN_AGAIN
                            || apiError.code == ApiException.RESULT_SHIT_HAPPENED){
                            // Cleared before HomeActivity starts, so the next screen does not see
                            // the stored data that caused the re-login error.
                            mViewModel.clearDataStore()
                            val intent = HomeActivity.getIntent(this)
                            checkNotificationIntent(intent)
                            startActivity(intent)
                        }
                    },
                    negativeAction = {
                        mViewModel.setUiState(ScreenState.None)
                    }
                )
            }
            is ScreenState.NoNetworkError -> {
                val state = uiState.value as ScreenState.NoNetworkError
                // This dialog has a single action, which clears the error and then re-runs the
                // retry lambda carried by the state.
                ShowNoNetworkError(){
                    mViewModel.setUiState(ScreenState.None)
                    state.action.invoke()
                }
            }
            is ScreenState.NetworkError -> {
                val state = uiState.value as ScreenState.NetworkError
                // Unlike the no-network case, the negative button only dismisses and does not
                // retry.
                ShowNetworkErrorDialog(
                    positiveAction = {
                        mViewModel.setUiState(ScreenState.None)
                        state.action.invoke()
                    },
                    negativeAction = {
                        mViewModel.setUiState(ScreenState.None)
                    }
                )
            }
            else -> Unit
        }

        // The update check result decides the exit: ForceUpdate shows the dialog with no dismiss
        // button, OptionalUpdate adds a "next time" button, and Newest moves on to the next
        // activity.
        when(showUpdateDialog.value){
            LaunchState.ForceUpdate -> {
                ShowUpdateDialog()
            }
            LaunchState.OptionalUpdate -> {
                ShowUpdateDialog(dismiss = R.string.next_time)
            }
            // Keyed on Unit, so the navigation runs once while the state stays Newest; isLogin and
            // isReadOOBE are read when the effect starts.
            LaunchState.Newest -> LaunchedEffect(Unit) {
                // A signed-in user goes to HomeActivity with the push extras copied onto it; a
                // signed-out user goes Home only after the first-run screens were read, otherwise
                // to OOBEActivity.
                if(isLogin.value == true){
                    val intent = HomeActivity.getIntent(this@LaunchActivity)
                    checkNotificationIntent(intent)
                    startActivity(intent)
                }else{

                    if(isReadOOBE.value == true){
                        startActivity(HomeActivity.getIntent(this@LaunchActivity))
                    }else{
                        startActivity(OOBEActivity.getIntent(this@LaunchActivity))
                    }
                }
                fadeIn(true)
            }
            else -> Unit
        }
    }


    /**
     * A null dismiss means no negative button and no negative action, so the only way out of the
     * dialog is to update.
     */
    @Composable
    fun ShowUpdateDialog(@StringRes dismiss: Int? = null){
        AlertDialog(
            type = AlertType.Success,
            title = stringResource(R.string.update_version_title),
            content = stringResource(R.string.update_version_content),
            positiveText = R.string.go_to_update,
            negativeText = dismiss,
            positiveAction = {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    // Opens the store listing and pins the intent to the Play Store package, so
                    // other handlers of the link are not offered.
                    data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
                    setPackage("com.android.vending") // 指定 Google Play Store
                }
                startActivity(intent)
            },
            negativeAction = if(dismiss != null) { {
                // Setting Newest makes SetObserve take the same navigation path as an up-to-date
                // app.
                mViewModel.showUpdateDialog(LaunchState.Newest)
            } } else { null }
        )
    }

    /**
     * Starts the FCM token request, sets up the picture animations and consent prompts, and ends
     * by calling SetObserve.
     */
    @Composable
    fun View(){
        // The token arrives asynchronously; a failed task returns early, so the view model gets no
        // token in that case.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                val token = task.result

                Log.d("pkl", "LaunchActivity onCreate fcmToken received")
                mViewModel.setFcmToken(token)
            })

        // A null value means the screenshot question was never answered; it is collected only
        // while the activity is at least RESUMED.
        val shouldShowPopupLogin by mViewModel.allowScreenShot.collectAsStateWithLifecycle(
            minActiveState = Lifecycle.State.RESUMED
        )
        var showScreenShotDialog by remember { mutableStateOf(false) }

        // Null here means analytics consent was never asked, which is the first prompt shown after
        // the animation.
        val allowAnalytics by mViewModel.allowAnalytics.collectAsStateWithLifecycle(
            minActiveState = Lifecycle.State.RESUMED
        )
        val showRequestAnalyticsPermission = remember { mutableStateOf(false) }

        // Three pictures; the slideshow logic relies on index 1 being the back layer and lastIndex
        // being 2.
        val images = listOf(
            R.drawable.img_launch_01,
            R.drawable.img_launch_02,
            R.drawable.img_launch_03,
        )

        // Front picture index. It starts at 0 and is advanced by imageAnim's end listener and by
        // runImageSlideshow.
        var selectedImageIndex by remember { mutableIntStateOf(0) }
        // Front layer opacity, shared by both animator sets and by launchConstraintContent.
        val alphaSet = remember { mutableFloatStateOf(0F) }
        // Back layer opacity, always animated opposite to alphaSet so one picture fades out as the
        // other fades in.
        val effectAnimSet = remember { mutableFloatStateOf(0F) }

        // 圖片輪播動畫
        val imageAnim = remember{
            // Over 800 ms the front picture fades out while the back one fades in; at the end the
            // index moves on, wrapping with % size (2 becomes 0).
            AnimatorSet().apply {
                playTogether(
                    Extension.animatorOfFloat(alphaSet, 800L, startValue = 1F, endValue = 0F),
                    Extension.animatorOfFloat(effectAnimSet, 800L,startValue = 0F, endValue = 1F),
                )
                addListener(
                    onEnd = {
                        selectedImageIndex = (selectedImageIndex + 1) % images.size
                    }
                )
            }
        }

        // 背景動畫
        val backgroundAnim = remember{
            // The reverse cross-fade, started only when the last picture is reached; its end is
            // where the consent prompts or the login check begin.
            AnimatorSet().apply {
                playTogether(
                    Extension.animatorOfFloat(effectAnimSet, 800L, startValue = 1F, endValue = 0F),
                    Extension.animatorOfFloat(alphaSet, 800L,startValue = 0F, endValue = 1F),
                )
                // Consent order: analytics first, then screenshot, then checkLogin. Each dialog's
                // buttons continue along the same chain.
                addListener(
                    onEnd = {
                        if(allowAnalytics == null){
                            showRequestAnalyticsPermission.value = true
                        }else if(shouldShowPopupLogin == null){
                            showScreenShotDialog = true
                        }else{
                            mViewModel.checkLogin()
                        }
                    }
                )
            }
        }

        // 圖片動畫
        LaunchedEffect(key1 = selectedImageIndex) {
            // Each index change relaunches this effect. Trace: imageAnim ends at 0 and sets 1; 1
            // is not last, so it is set to 2 at once; 2 is lastIndex, so backgroundAnim starts.
            runImageSlideshow(images, selectedImageIndex, backgroundAnim){ selectedImageIndex = it }
        }

        // Runs once per activity instance. A push payload routes straight to its target, and each
        // route returns before the splash animation starts.
        LaunchedEffect(Unit) {
            // Read only for the log line below; the routing uses the second read into notify.
            val notifyData: Notify? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra("NOTIFY_DATA", Notify::class.java) // 直接用嚴格模式
            } else {
                @Suppress("DEPRECATION")
                intent?.getSerializableExtra("NOTIFY_DATA") as? Notify // 舊機型用型別轉換保護
            }
            Log.d("pkl","LaunchActivity View NOTIFY_DATA: $notifyData")
            val notify: Notify? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra("NOTIFY_DATA", Notify::class.java) // 直接用嚴格模式
            } else {
                @Suppress("DEPRECATION")
                intent?.getSerializableExtra("NOTIFY_DATA") as? Notify // 舊機型用型別轉換保護
            }
            // For every payload, the tracking URL is reported (if present) and the notification
            // count is reset before routing.
            if(notify != null){
                if(notify.trackUrl != null) { mViewModel.callCDP(notify.trackUrl) }
                mViewModel.resetNotifyCount()
                when(notify.notifyOpenType){
                    NotifyOpenType.APP_PAGE -> {
                        handleAppPageId(notify)
                        return@LaunchedEffect
                    }

                    NotifyOpenType.CONNECT -> {
                        // A missing linkUrl is passed on as an empty string.
                        val intent = WebViewActivity.getIntent(this@LaunchActivity, notify.linkUrl ?: "")
                        startActivity(intent)
                        slideInRight(true)
                        return@LaunchedEffect
                    }

                    NotifyOpenType.NOTIFICATION_CONTENT, NotifyOpenType.NON -> {
                        // A notify id of 0 is treated as "no notification to show": the route is
                        // skipped and the normal splash plays instead.
                        if(notify.notifyId != 0){
                            startActivity(
                                NotificationActivity.getStartIntent(
                                    context = this@LaunchActivity,
                                    notificationId = notify.notifyId,
                                    notifySourceType = notify.notifySourceType
                                ))
                            slideInRight(true)
                            return@LaunchedEffect
                        }
                    }
                }
            }

            // Fades the front picture in over 400 ms and starts the first cross-fade right away;
            // this is reached only when no payload route returned above.
            Extension.animatorOfFloat(alphaSet, 400L, 0F, 1F).start()
            imageAnim.start()
        }


        // Fills the screen with the layered pictures and logo, reading the animated alpha states
        // on each frame.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            launchConstraintContent(
                selectedImageIndex = selectedImageIndex,
                alphaSet = alphaSet,
                effectAnimSet = effectAnimSet,
                images = images,
            )
        }

        // Both consent dialogs fade in and out over 800 ms, matching the picture cross-fades.
        AnimatedVisibility(
            visible = showRequestAnalyticsPermission.value,
            enter = fadeIn(tween(800)),
            exit = fadeOut(tween(800)),
        ) {
            // Either answer hides the dialog, stores the choice, then asks the screenshot question
            // only if it is still undecided, or else goes on to checkLogin.
            RequestAnalyticsDialog(
                onAllowAction = {
                    showRequestAnalyticsPermission.value = false
                    mViewModel.setAllowAnalytics(true)
                    if(shouldShowPopupLogin == null){ showScreenShotDialog = true }else{ mViewModel.checkLogin() }
                },
                onRejectAction = {
                    showRequestAnalyticsPermission.value = false
                    mViewModel.setAllowAnalytics(false)
                    if(shouldShowPopupLogin == null){ showScreenShotDialog = true }else{ mViewModel.checkLogin() }
                }
            )
        }

        AnimatedVisibility(
            visible = showScreenShotDialog,
            enter = fadeIn(tween(800)),
            exit = fadeOut(tween(800)),
        ) {
            // Whichever button is pressed, the choice is stored and checkLogin runs, so login
            // checking always follows this prompt.
            AlertDialog(
                title = stringResource(R.string.request_screen_shot_permission_title),
                content = stringResource(R.string.request_screen_shot_permission_content),
                positiveText = R.string.agree_screen_shot,
                negativeText = R.string.not_this_time,
                positiveAction = {
                    showScreenShotDialog = false
                    mViewModel.setAllowScreenShot(true)
                    mViewModel.checkLogin()
                },
                negativeAction = {
                    showScreenShotDialog = false
                    mViewModel.setAllowScreenShot(false)
                    mViewModel.checkLogin()
                }
            )
        }

        // Called last so the observers compose after, and on top of, the splash content.
        SetObserve()
    }

    /**
     * [selectedImageIndex] 啟動頁圖片顯示的序號；[alphaSet] 前圖透明度；[effectAnimSet] 背景圖透明度
     */
    @Composable
    private fun ConstraintLayoutScope.launchConstraintContent(
        selectedImageIndex: Int,
        alphaSet: MutableFloatState,
        effectAnimSet: MutableFloatState,
        images: List<Int>,
    ) {
        // Three layers in order: a back picture, a front picture, then the logo; later Images draw
        // above earlier ones.
        val (imageRef, preImageRef, logoRef) = createRefs()
        // The back layer is fixed to images[1]; only its opacity changes.
        Image(painter = painterResource(images[1]), contentDescription = null,
            modifier = Modifier.fillMaxSize().constrainAs(preImageRef, LaunchViewConstraintOne)
                .alpha(effectAnimSet.floatValue), contentScale = ContentScale.Crop)
        // The front layer follows selectedImageIndex, so a change of index swaps the picture under
        // the current alpha.
        Image(painter = painterResource(images[selectedImageIndex]), contentDescription = null,
            modifier = Modifier.fillMaxSize().constrainAs(imageRef, LaunchViewConstraintTwo)
                .alpha(alphaSet.floatValue), contentScale = ContentScale.Crop)
        Image(painter = painterResource(R.drawable.logo_cmp_direct_w), contentDescription = null,
            modifier = Modifier.wrapContentSize().constrainAs(logoRef, LaunchViewConstraintThree))
    }

    /**
     * 顯示最後一張啟動頁圖片時播放背景動畫，中間的圖片接著換到下一張
     */
    private fun runImageSlideshow(images: List<Int>, index: Int, lastChangeBackgroundAnim: AnimatorSet, setIndex: (Int) -> Unit) {
        if (index == images.lastIndex) lastChangeBackgroundAnim.start() else if (index > 0) setIndex(index + 1)
    }

    /**
     * 讀取啟動intent中的通知參數並放入指定的intent
     */
    fun checkNotificationIntent(intent: Intent) {
        // Reads the extras of the activity's own launch intent, not of the intent passed in; with
        // no extras, the target gets nothing.
        val extra = this.intent.extras
        if (extra != null) {
            // Every field arrives as a string. Missing or non-numeric enum values fall back to 0
            // before lookup (for example "abc" gives getTypeByValue(0)), and isRead is true only
            // for "true" in any case.
            val notify = Notify(
                appPageId = AppPageIdType.getTypeByValue(extra?.getString("AppPageId")?.toIntOrNull() ?: 0),
                content = extra?.getString("Content") ?: "",
                isRead = extra?.getString("isRead")?.toBoolean() ?: false,
                linkUrl = extra?.getString("LinkUrl"),
                notifyId = extra?.getString("NotifyId")?.toInt() ?: 0,
                notifyOpenType = NotifyOpenType.getTypeByValue(extra?.getString("NotifyOpenType")?.toIntOrNull() ?: 0),
                notifySourceType = NotifySourceType.getTypeByValue(extra?.getString("NotifySourceType")?.toIntOrNull() ?: 0),
                notifyTitle = extra?.getString("NotifyTitle"),
                pageContent = extra?.getString("PageContent"),
                pageDataIndex = extra?.getString("PageDataIndex"),
                pushAt = extra?.getString("pushAt"),
            )
            // The tracking URL is reported here, so a caller that starts the returned intent need
            // not report it again.
            Log.d("pkl","receive notify: $notify")
            // 送trackUrl
            extra?.getString("TrackUrl")?.let{ mViewModel.callCDP(it) }
            // setExtra
            intent.putExtra("NOTIFY_DATA", notify)
        }
    }

    /**
     * Replaces this activity's own intent with the target's and then starts it, so later reads of
     * intent here see the target intent rather than the push one.
     */
    fun handleAppPageId(notify: Notify) {
        when (notify.appPageId) {
            // Home-based pages and the notification centre get the whole Notify under NOTIFY_DATA
            // so the target can act on it; the other branches pass only ids or nothing.
            AppPageIdType.INDEX,
            AppPageIdType.ACTIVITY,
            AppPageIdType.EVENT_LIST,
            AppPageIdType.SHOP,
            AppPageIdType.MEMBER,
            AppPageIdType.MY_BARCODE_QR_CODE,
            AppPageIdType.SHOP_INFO -> {
                setIntent(HomeActivity.getIntent(this, false))
                intent.putExtra("NOTIFY_DATA", notify)
            }
            AppPageIdType.UPGRADE,
            AppPageIdType.KEEP_GRADE,
            AppPageIdType.BIRTHDAY -> {
                setIntent(NotificationCenterActivity.getStartIntent(this@LaunchActivity))
                intent.putExtra("NOTIFY_DATA", notify)
            }
            AppPageIdType.ACTIVITY_TICKET ->{
                // pageDataIndex "12" gives 12; a missing or non-numeric value gives 0.
                val from = notify.pageDataIndex?.toIntOrNull() ?: 0
                setIntent(SignUpRecordInfoActivity.getIntent(this@LaunchActivity, from))
            }
            AppPageIdType.GET_POINT,
            AppPageIdType.POINT_EXPIRED -> setIntent(PointActivity.getIntent(this@LaunchActivity))
            AppPageIdType.MY_TICKET_LIST -> setIntent(MyCouponActivity.getIntent(this@LaunchActivity))
            AppPageIdType.PERK_LIST -> setIntent(VoucherActivity.getIntent(this@LaunchActivity))
            AppPageIdType.COUPON_LIST -> setIntent(CouponListActivity.getIntent(this@LaunchActivity))
            AppPageIdType.COUPON_CONTENT ->
                setIntent(CouponInfoActivity.getIntent(this@LaunchActivity, notify.pageDataIndex ?: ""))
            // A page id that is missing or NON falls back to the single-notification screen for
            // notifyId.
            null, AppPageIdType.NON -> {
                setIntent(
                    NotificationActivity.getStartIntent(
                        context = this@LaunchActivity,
                        notificationId = notify.notifyId,
                        notifySourceType = notify.notifySourceType,
                    ))
            }
        }
        // Starts the intent set by the branch above, since every branch calls setIntent.
        startActivity(intent)
        // The transition depends on the page: three home tabs use fadeIn, coupon content slides in
        // from the bottom, and all others slide in from the right.
        when (notify.appPageId) {
            AppPageIdType.INDEX,
            AppPageIdType.EVENT_LIST,
            AppPageIdType.MEMBER -> fadeIn(true)
            AppPageIdType.COUPON_CONTENT -> slideInBottom(true)
            else -> slideInRight(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only logs the payload; routing happens in View's launch effect.
        val notifyData: Notify? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra("NOTIFY_DATA", Notify::class.java) // 直接用嚴格模式
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra("NOTIFY_DATA") as? Notify // 舊機型用型別轉換保護
        }
        Log.d("pkl","LaunchActivity onCreate NOTIFY_DATA: $notifyData")
    }

    override fun onStart() {
        super.onStart()
        // Reads the current intent, which handleAppPageId may already have replaced with a target
        // intent.
        val notifyData: Notify? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra("NOTIFY_DATA", Notify::class.java) // 直接用嚴格模式
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra("NOTIFY_DATA") as? Notify // 舊機型用型別轉換保護
        }
        Log.d("pkl","LaunchActivity onStart NOTIFY_DATA: $notifyData")
    }
}

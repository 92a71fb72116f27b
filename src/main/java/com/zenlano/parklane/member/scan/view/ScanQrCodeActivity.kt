/*
 * Hosts a full-screen camera QR scanner whose behaviour depends on a scan type passed in the
 * launching intent. The camera preview is shown only once camera permission is granted; otherwise
 * a dialog either asks for the permission or opens the app's system settings. Decoded codes go to
 * a handler tied to the current tab, and the view model answers through LiveData and flows that
 * SetObserve turns into toasts, dialogs, a gift card or a finished result. A write-off code or a
 * serial number is handed back to the caller as an extra on RESULT_OK; most other exits set
 * RESULT_OK without extras.
 */
package com.zenlano.parklane.member.scan.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.enums.ToastType
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.base.ui.AlertToast
import com.zenlano.parklane.base.ui.CustomToast
import com.zenlano.parklane.base.ui.RequestPermissionDialog
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.coupon.view.MyCouponActivity
import com.zenlano.parklane.member.point.view.PointActivity
import com.zenlano.parklane.member.scan.BarcodeAnalyser
import com.zenlano.parklane.member.scan.enums.GiftType
import com.zenlano.parklane.member.scan.enums.ScanType
import com.zenlano.parklane.member.scan.ui.QrCodeScanner
import com.zenlano.parklane.member.scan.ui.ScanCodeGiftCard
import com.zenlano.parklane.member.scan.ui.ScanTabLayout
import com.zenlano.parklane.member.scan.viewModel.ScanQrCodeViewModel
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanQrCodeActivity: BaseActivity() {
    /**
     * Resolved through Koin's viewModel delegate, so it is created on first access and scoped to
     * this activity.
     */
    internal val mViewModel by viewModel<ScanQrCodeViewModel>()
    /**
     * Assigned during composition in View, so reading it before the first composition throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var barcodeResultHandler: BarcodeResultHandler

    companion object {
        /**
         * The int is stored under SCAN_TYPE and read back in View, where an unknown value maps to
         * ScanType.Activate.
         */
        fun getIntent(context: Context, scanType: Int): Intent {
            val intent = Intent(context, ScanQrCodeActivity::class.java)
            intent.putExtra(SCAN_TYPE, scanType)
            return intent
        }

        /**
         * The same key is used by getIntent and by View, so the two must stay in step.
         */
        const val SCAN_TYPE = "SCAN_TYPE"
    }

    @Composable
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    @Composable
    override fun SetView() {
        View()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation, before SetView composes, so allowCamera
        // can be refreshed from the system before the screen reads it.
        mViewModel.resetCameraPermissionFromSystem(this)
    }

    @Composable
    private fun View() {
        // Enabled unconditionally, so the default back behaviour never runs and leaving always
        // reports RESULT_OK with the slide-out animation.
        BackHandler(true) {
            setResult(RESULT_OK)
            slideOutBottom(true)
        }
        // Read once and remembered, so later changes come only from the tabs through
        // ScanTypeSelected. A missing extra defaults to Explore, and any int matching none of
        // WriteOff, Explore or Invoice becomes Activate.
        val scanType = remember {
            val value = intent.getIntExtra(SCAN_TYPE, ScanType.Explore.value)
            mutableStateOf(
                when(value) {
                    ScanType.WriteOff.value -> ScanType.WriteOff
                    ScanType.Explore.value -> ScanType.Explore
                    ScanType.Invoice.value -> ScanType.Invoice
                    else -> ScanType.Activate
                }
            )
        }
        // Decoded QR codes reach this handler, which acts on the tab selected at that moment.
        barcodeResultHandler = remember { BarcodeResultHandler(this, scanType) }
        // Local to the composition and toggled only by the flashlight image; it is passed to
        // QrCodeScanner on every recomposition.
        var isFlashOn by remember { mutableStateOf(false) }
        // Off shows the outline icon with a white border and a transparent fill; on swaps to a
        // white fill with a transparent border.
        val flashlightIcon = if (isFlashOn) R.drawable.icon_24_flashlight else R.drawable.icon_24_flashlight_w
        val flashlightBorderColor = if (isFlashOn) R.color.transparent else R.color.white
        val flashlightBackgroundColor = if (isFlashOn) R.color.white else R.color.transparent
        // Treated as three states: null shows the first-request dialog, false shows the settings
        // dialog, and true shows the camera.
        val allowCamera by mViewModel.allowCamera.collectAsStateWithLifecycle()
        var showGotoSettingDialog by remember { mutableStateOf(false) }
        // A denial closes the screen at once. The view model is updated only when the answer
        // differs from the current value, which avoids a redundant emission.
        val cameraPermissionLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted.not()) {
                setResult(RESULT_OK)
                slideOutBottom(true)
            }
            if (isGranted != allowCamera) {
                mViewModel.setAllowCamera(isGranted)
            }
        }
        // The settings screen's result code is ignored; on return the permission is requested
        // again, and that callback decides whether the scanner stays open or closes.
        val settingLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }

        // Keyed on allowCamera, so it reruns on each change. Both null and false raise the dialog,
        // and only true hides it.
        LaunchedEffect(allowCamera) {
            showGotoSettingDialog = allowCamera != true
        }

        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // The tabs and flashlight references constrain their composables; the scanner and
            // Canvas just fill the layout.
            val (flashlight, tabs) = createRefs()
            // The camera preview and the corner marks are drawn only once the permission is
            // granted. The flashlight button is always shown.
            if (allowCamera == true) {
                // The analyzer is remembered, so recompositions such as toggling the flash keep
                // the same instance and the same handler.
                QrCodeScanner(
                    modifier = Modifier.fillMaxSize(),
                    flashlightOn = isFlashOn,
                    analyzer = remember { BarcodeAnalyser(ScanFailedLogger, barcodeResultHandler) }
                )
                // Corner marks framing the scan area
                Canvas(modifier = Modifier.fillMaxSize()) {
                    // The path is rebuilt from screen metrics on each draw and stroked 4dp wide,
                    // with no fill.
                    drawPath(
                        path = createCutoutCorners(),
                        color = Color.White,
                        style = Stroke(width = 4.dp.toPx())
                    )
                }
            }
            // Only these two types get the switch tabs; any other type has no tabs to switch from.
            if (scanType.value == ScanType.Explore || scanType.value == ScanType.Invoice) {
                // The top padding adds the status bar height so the tabs clear it, on top of the
                // 16dp constraint margin.
                ScanTabLayout(
                    Modifier.padding(
                        start = 20.dp,
                        top = 32.dp + Extension.statusBarHeight,
                        end = 20.dp
                    ).fillMaxWidth().constrainAs(
                        tabs,
                    ) {
                        top.linkTo(parent.top, 16.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        height = Dimension.wrapContent
                    }.background(
                        color = colorResource(R.color.white_10),
                        shape = RoundedCornerShape(26.dp)
                    ).padding(4.dp),
                    selectedTab = scanType.value,
                    onTabSelected = ScanTypeSelected(scanType))
            }
            // Anchored 80dp above the bottom and centred horizontally; it has no content
            // description.
            Image(
                painter = painterResource(flashlightIcon),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(flashlight) {
                        centerHorizontallyTo(parent)
                        bottom.linkTo(parent.bottom, margin = 80.dp)
                    }
                    .background(colorResource(flashlightBackgroundColor), CircleShape)
                    .border(1.dp, colorResource(flashlightBorderColor), CircleShape)
                    .clickable { isFlashOn = !isFlashOn }
            )
        }

        // Both dialog variants fade in and out over 800 ms as showGotoSettingDialog changes.
        AnimatedVisibility(
            visible = showGotoSettingDialog,
            enter = fadeIn(animationSpec = tween(durationMillis = 800)),
            exit = fadeOut(animationSpec = tween(durationMillis = 800))
        ) {
            // Null picks the first-request title and false picks the from-system title; both are
            // formatted with the app's label.
            val permissionTitle =  if (allowCamera ==  null) {
                stringResource(
                    R.string.request_camera_permission_dialog_title,
                    applicationInfo.loadLabel(packageManager)
                )
            } else {
                stringResource(
                    R.string.request_camera_permission_from_system_dialog_title,
                    applicationInfo.loadLabel(packageManager)
                )
            }
            // A message is shown only for the first request; the settings variant passes an empty
            // string.
            val permissionMessage = if (allowCamera ==  null) { stringResource(R.string.request_camera_permission_dialog_message) } else { "" }
            // Shared by both dialog variants: it hides the dialog and closes the screen with
            // RESULT_OK.
            val cancel = {
                showGotoSettingDialog = false
                setResult(RESULT_OK)
                slideOutBottom(true)
            }
            // The confirm button depends on the state. When allowCamera is null it starts the
            // system permission request. When it is false it opens this app's details page through
            // settingLauncher, whose callback asks again.
            val permissionBtn = if (allowCamera ==  null) {
                Pair(R.string.allowed_analytics) {
                    showGotoSettingDialog = false
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            } else {
                Pair(R.string.goto_setting) {
                    showGotoSettingDialog = false
                    // Builds a package URI for this app so the settings screen opens on its own
                    // details page.
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    )
                    settingLauncher.launch(intent)
                }
            }
            RequestPermissionDialog(
                requestTitle = permissionTitle,
                message = permissionMessage,
                cancelAction = cancel,
                confirmAction = permissionBtn
            )
        }

        // Observation runs inside the same composition as the scanner, so its dialogs and effects
        // follow this screen's lifecycle.
        SetObserve()
    }

    @Composable
    private fun SetObserve() {
        // Read from LiveData, so the value is null until the first emission and then falls through
        // to the else branch.
        val state = mViewModel._uiState.observeAsState().value
        // The flows are collected only while the lifecycle is at least STARTED, so results
        // arriving in the background are applied on return.
        val writeOffCode by mViewModel._writeOffCode.asStateFlow().collectAsStateWithLifecycle()
        val checkCodeSuccess by mViewModel._checkCodeSuccess.collectAsStateWithLifecycle()
        val backFillSuccess by mViewModel._backFillSuccess.asStateFlow().collectAsStateWithLifecycle()
        val activateCode by mViewModel._activateCode.asStateFlow().collectAsStateWithLifecycle()
        // Guards the delayed reset for not-found codes, so only one callback is pending at a time.
        var showScanError by remember {
            mutableStateOf(false)
        }
        val giftCanGet by mViewModel._giftCanGet.collectAsStateWithLifecycle()
        // Kept as a State object rather than delegated, because GiftLinkNavigator receives the
        // whole State.
        val giftLink = mViewModel.giftLink.collectAsStateWithLifecycle()
        val gifts by mViewModel._gifts.asStateFlow().collectAsStateWithLifecycle()
        var showGiftList by remember {
            mutableStateOf(false)
        }

        // Most handlers return the UI to ScreenState.None and call resetJob together; the
        // no-network and network-error cancel paths skip resetJob.
        when (state) {
            is ScreenState.Loading -> ShowLoading()
            is ScreenState.ApiError -> {
                when(state.error.code) {
                    // A write-off error shows a warning toast, and dismissing it clears the state.
                    ApiException.RESULT_WRITE_OFF_ERROR -> {
                        CustomToast(
                            type = ToastType.Warning,
                            title = R.string.scan_error,
                            dismissAction = { mViewModel.setUiState(ScreenState.None); mViewModel.resetJob() }
                        )
                    }
                    // The server message is used as the title when present, with a local string as
                    // the fallback.
                    ApiException.RESULT_GIFT_ALREADY_RECEIVED -> {
                        AlertDialog (
                            title = state.error.message ?: stringResource(id = R.string.gift_already_get),
                            contentView = {
                                ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                                    val (mCouponRow, mPointRow) = createRefs()
                                    // The coupon line is placed by TopToParentCenterConstraint,
                                    // and its middle text opens the coupon screen through
                                    // OpenMyCouponAction.
                                    Row(Modifier.constrainAs(mCouponRow, TopToParentCenterConstraint)) {
                                        Text(
                                            text = stringResource(R.string.gift_already_get_coupon),
                                            color = colorResource(id = R.color.neutral_80),
                                            style = Extension.h9(NotoSansLight)
                                        )
                                        Text(
                                            text = stringResource(R.string.my_coupon),
                                            modifier = Modifier.clickable(onClick = OpenMyCouponAction(this@ScanQrCodeActivity)),
                                            color = colorResource(id = R.color.neutral_80),
                                            textDecoration = TextDecoration.Underline,
                                            style = Extension.h9(NotoSansLight)
                                        )
                                        Text(
                                            text = stringResource(R.string.right_bracket),
                                            color = colorResource(id = R.color.neutral_80),
                                            style = Extension.h9(NotoSansLight)
                                        )
                                    }
                                    // The point line is placed below the coupon row by
                                    // CouponBelowConstraint, and its underlined text opens the
                                    // point record.
                                    Row(Modifier.constrainAs(mPointRow, CouponBelowConstraint(mCouponRow))) {
                                        Text(
                                            text = stringResource(R.string.gift_already_get_point),
                                            color = colorResource(id = R.color.neutral_80),
                                            style = Extension.h9(NotoSansLight)
                                        )
                                        Text(
                                            text = stringResource(R.string.point_record),
                                            modifier = Modifier.clickable(onClick = OpenPointAction(this@ScanQrCodeActivity)),
                                            color = colorResource(id = R.color.neutral_80),
                                            textDecoration = TextDecoration.Underline,
                                            style = Extension.h9(NotoSansLight)
                                        )
                                        Text(
                                            text = stringResource(R.string.right_bracket_with_o),
                                            color = colorResource(id = R.color.neutral_80),
                                            style = Extension.h9(NotoSansLight)
                                        )
                                    }
                                }
                            },
                            positiveText = R.string.iknow,
                            positiveAction = {
                                mViewModel.setUiState(ScreenState.None)
                                mViewModel.resetJob()
                            }
                        )
                    }
                    // Both not-found codes get the same silent pause rather than a dialog.
                    ApiException.RESULT_QR_CODE_NOT_FOUND,
                    ApiException.RESULT_SERIAL_NUM_NOT_FOUND -> {
                        // Without this check, every recomposition while the error state holds
                        // would post another callback. After 1500 ms the flag clears, the state
                        // returns to None and resetJob runs.
                        if (!showScanError) {
                            showScanError = true
                            Handler(mainLooper).postDelayed(
                                {
                                    showScanError = false
                                    mViewModel.setUiState(ScreenState.None)
                                    mViewModel.resetJob()
                                },
                                1500
                            )
                        }
                    }
                    else -> ShowApiErrorDialog(
                        apiException = state.error,
                        negativeAction = {
                            mViewModel.setUiState(ScreenState.None)
                            mViewModel.resetJob()
                        },
                        positiveAction = {
                            mViewModel.setUiState(ScreenState.None)
                            mViewModel.resetJob()
                        }
                    )
                }
            }
            is ScreenState.NoNetworkError -> ShowNoNetworkError {
                // The state is cleared before the retry, so a retry that fails again can post a
                // fresh error state.
                mViewModel.setUiState(ScreenState.None)
                state.action.invoke()
            }
            is ScreenState.NetworkError -> ShowNetworkErrorDialog(
                positiveAction = {
                    mViewModel.setUiState(ScreenState.None)
                    mViewModel.resetJob()
                    state.action.invoke()
                },
                negativeAction = {
                    mViewModel.setUiState(ScreenState.None)
                }
            )
            is ScreenState.KickedOff  -> ShowKickOffDialog(apiException = state.error) {
                // This exit starts HomeActivity and fades out without setting a result.
                mViewModel.setUiState(ScreenState.None)
                startActivity(HomeActivity.getIntent(this@ScanQrCodeActivity))
                fadeOut(true)
            }
            is ScreenState.TokenExpired -> LaunchedEffect(state) { mViewModel.refreshToken { state.action.invoke() } }
            else -> {}
        }

        // Fires only on a change to true and returns writeOffCode under "WRITE_OFF_CODE". A false
        // value does nothing.
        LaunchedEffect(checkCodeSuccess) {
            if (checkCodeSuccess) {
                val resultIntent = Intent()
                resultIntent.putExtra("WRITE_OFF_CODE", writeOffCode)
                setResult(RESULT_OK, resultIntent)
                slideOutBottom(true)
            }
        }

        // The blank starting value is ignored; the first non-blank code is returned under
        // "SERIAL_NUM" and the screen closes.
        LaunchedEffect(activateCode) {
            if (activateCode.isNotBlank()) {
                val resultIntent = Intent()
                resultIntent.putExtra("SERIAL_NUM", activateCode)
                setResult(RESULT_OK, resultIntent)
                slideOutBottom(true)
            }
        }

        // This runs in composition rather than an effect, so setUiState(None) is called on every
        // recomposition while backFillSuccess stays true.
        if (backFillSuccess) {
            mViewModel.setUiState(ScreenState.None)
            // Dismissing the success toast closes the screen with RESULT_OK and no extras.
            AlertToast(
                type = AlertType.Success,
                title = R.string.back_fill_success,
                dismissAction = {
                    mViewModel.setUiState(ScreenState.None)
                    setResult(RESULT_OK)
                    slideOutBottom(true)
                }
            )
        }

        AnimatedVisibility(
            visible = showScanError,
            modifier = Modifier.fillMaxSize().background(colorResource(R.color.transparent)),
            enter = fadeIn(animationSpec = tween(durationMillis = 800)),
            exit = fadeOut(animationSpec = tween(durationMillis = 800))
        ) {
        }

        // Keyed on the pair, so each newly emitted link can navigate once, provided its second
        // part is non-blank.
        LaunchedEffect(giftLink.value) {
            // The link is followed only when the second part of the pair is non-blank. The first
            // part is passed through unchecked.
            if (giftLink.value?.second?.isNotBlank() == true) {
                GiftLinkNavigator(giftLink, this@ScanQrCodeActivity).navigate()
            }
        }

        // Keyed on the list, so each new non-empty emission shows the card again, even after the
        // user closed it.
        LaunchedEffect(gifts) {
            // An empty list never hides the card. Only cancelAction clears showGiftList.
            if (gifts.isNotEmpty()) {
                showGiftList = true
            }
        }

        AnimatedVisibility(
            visible = showGiftList,
            enter = fadeIn(animationSpec = tween(durationMillis = 800)),
            exit = fadeOut(animationSpec = tween(durationMillis = 800))
        ) {
            // A Point item opens PointActivity and a Coupon item opens MyCouponActivity. Any other
            // gift type is ignored, and the scan screen is not finished.
            ScanCodeGiftCard(
                giftCanGet = giftCanGet,
                gifts = gifts,
                onItemClicked = { giftType, id ->
                    when (giftType) {
                        GiftType.Point ->  {
                            startActivity(PointActivity.getIntent(this@ScanQrCodeActivity))
                            slideInRight(false)
                        }
                        GiftType.Coupon -> {
                            startActivity(MyCouponActivity.getIntent(this@ScanQrCodeActivity))
                            slideInRight(false)
                        }
                        else -> Unit
                    }
                },
                cancelAction = {
                    showGiftList = false
                    mViewModel.resetJob()
                }
            )
        }
    }

    /**
     * Builds four L-shaped corner marks around a square 250dp wide, centred horizontally, with its
     * top at 20% of the screen height. Each edge is pushed 6 px outward. For example, with a width
     * of 1080, dpPixel of 750 and a height of 2400, startX = 165 − 6 = 159, endX = 375 + 540 + 6 =
     * 921, startY = 480 − 6 = 474 and endY = 480 + 750 + 6 = 1236.
     */
    fun createCutoutCorners(): Path {
        val path = Path().apply {
            val dpPixel = Extension.dpToPx(250)
            val width = Extension.getScreenWidthOrigin()
            val heightPercentage = 0.2f
            val startX: Float = (width - dpPixel) / 2f - 6
            val endX: Float = dpPixel / 2f + width / 2 + 6
            val startY = Extension.getScreenHeightOrigin() * heightPercentage - 6
            val endY = Extension.getScreenHeightOrigin() * heightPercentage + dpPixel + 6
            val cutoutCornerLength = Extension.dpToPx(30)

            // Top-left corner: down the left edge from one corner length below the top, then right
            // along the top. Each corner begins with moveTo so that no line joins it to the
            // previous corner.
            moveTo(startX, startY + cutoutCornerLength)
            lineTo(startX, startY)
            lineTo(startX + cutoutCornerLength, startY)

            // Top-right corner: from one corner length left of endX across to the corner, then
            // down.
            moveTo(endX - cutoutCornerLength, startY)
            lineTo(endX, startY)
            lineTo(endX, startY + cutoutCornerLength)

            // Bottom-left corner: up the left edge from the bottom, mirroring the top-left corner
            // vertically.
            moveTo(startX, endY - cutoutCornerLength)
            lineTo(startX, endY)
            lineTo(startX + cutoutCornerLength, endY)

            // Bottom-right corner: from above the bottom-right point down to it, then left by one
            // corner length.
            moveTo(endX, endY - cutoutCornerLength)
            lineTo(endX, endY)
            lineTo(endX - cutoutCornerLength, endY)
        }
        // A new Path is returned on each call, and the Canvas draws it unchanged.
        return path
    }
}

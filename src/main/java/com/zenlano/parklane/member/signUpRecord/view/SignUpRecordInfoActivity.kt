package com.zenlano.parklane.member.signUpRecord.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.zenlano.parklane.R
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.AddCalendarState
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.enums.ToastType
import com.zenlano.parklane.base.ui.*
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.signUpRecord.ui.ActivityInfoBottomSheet
import com.zenlano.parklane.member.signUpRecord.viewModel.SignUpRecordInfoViewModel
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

import kotlinx.coroutines.delay

import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpRecordInfoActivity : BaseActivity() {

    companion object {
        const val SIGN_UP_ID = "SIGN_UP_ID"
        const val WRITE_OFF_CODE = "WRITE_OFF_CODE"
        const val TRACK_URL = "TRACK_URL"
        fun getIntent(context: Context, id: Int, trackUrl: String? = null): Intent {
            return Intent(context, SignUpRecordInfoActivity::class.java).apply {
                putExtra(SIGN_UP_ID, id)
                putExtra(TRACK_URL, trackUrl)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val trackUrl = intent.getStringExtra(TRACK_URL)
        // The CDP call is made only when a track URL was passed in. getIntent stores null when
        // trackUrl is omitted, and then getStringExtra returns null.
        trackUrl?.let {
            mViewModel.callCDP(it)
        }
    }

    val mViewModel: SignUpRecordInfoViewModel by viewModel()

    /**
     * Falls back to -1 when the extra is missing. The first load below checks for this value and
     * skips the request.
     */
    val signUpId: Int by lazy {
        intent.getIntExtra(SIGN_UP_ID, -1)
    }

    @Composable
    override fun SetView() {
        View()
    }

    @Composable
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    @Composable
    private fun View() {
        val focusManager = LocalFocusManager.current
        val infoData by mViewModel.info.collectAsStateWithLifecycle()
        // Kept with remember, not rememberSaveable, so a typed code is lost when the activity is
        // recreated.
        var writeOffCode by remember {
            mutableStateOf("")
        }
        // Back always reports RESULT_OK, so the caller sees a normal return whether or not
        // anything was checked in.
        BackHandler { setResult(RESULT_OK); slideOutRight(true) }

        val activityInfo by mViewModel.activityInfo.collectAsStateWithLifecycle()
        var isShowActivityInfoBottomSheet by remember { mutableStateOf(false) }

        /***
         * 設定預設的selectPicAry
         */
        var selectPicAry by remember {
            mutableStateOf(arrayListOf<String>())
        }
        var selectIndex by remember {
            mutableStateOf(0)
        }
        var showImgSelectDialog by remember {
            mutableStateOf(false)
        }

        var showNoticeDialog by remember {
            mutableStateOf(false)
        }
        var noticeStr by remember {
            mutableStateOf("")
        }

        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // The code is only taken when the scan returns RESULT_OK with a non-null code. It
                // fills the text field and is submitted right away, with no need to press confirm.
                result.data?.getStringExtra(WRITE_OFF_CODE)?.let {
                    writeOffCode = it
                    mViewModel.setWriteOffCode(writeOffCode)
                }
            }
        }

        val showConfirmBottomSheet by mViewModel.showConfirmBottomSheet.collectAsStateWithLifecycle()
        val checkCodeSuccess by mViewModel.checkCodeSuccess.collectAsStateWithLifecycle()
        // This is keyed on the value, so it only runs when checkCodeSuccess changes. A second
        // success while it is already true does not reopen the sheet unless the flag was reset in
        // between.
        LaunchedEffect(checkCodeSuccess) {
            if (checkCodeSuccess) {
                mViewModel.setShowConfirmBottomSheet(true)
            }
        }

        LaunchedEffect(Unit) {
            if (signUpId != -1) {
                mViewModel.getActivitySessionSignUpInfo(signUpId)
            }
        }

        val qrCodeLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                mViewModel.getActivitySessionSignUpInfo(signUpId)
            }
        }

        val checkInResult by mViewModel.checkInResult.collectAsStateWithLifecycle()
        // A non-null check-in result opens the result screen. If that screen returns RESULT_OK,
        // the sign-up info is reloaded through qrCodeLauncher.
        LaunchedEffect(checkInResult) {
            checkInResult?.let {
                val intent = CheckInResultActivity.getIntent(this@SignUpRecordInfoActivity, it)
                qrCodeLauncher.launch(intent)
            }
        }

        LaunchedEffect(infoData) {
            if (infoData != null) {
                // After info arrives, the loading overlay stays up for another 100 ms before the
                // state is cleared.
                delay(100L)
                mViewModel.setUiState(ScreenState.None)
            }
        }

        // The form and confirm sheet are only composed once info is non-null. The bottom sheets
        // and dialogs below are composed either way.
        infoData?.let { info ->
            ConstraintLayout(modifier = Extension.run {
                Modifier
                    .padding(bottom = getNavigationBarHeight())
                    .fillMaxSize()
                    .autoCloseKeyboard()
            }) {
                val (
                    headTitle,
                    coverImg,
                    viewActivityInfo,
                    cpName,
                    sessionCode,
                    barcodeImg,
                    confirmBtn
                ) = createRefs()

                Text(text = stringResource(id = R.string.apply_plan), modifier = Modifier.constrainAs(headTitle) {
                    top.linkTo(parent.top, 151.dp)
                    start.linkTo(parent.start, 24.dp)
                })

                AsyncImage(model = ImageRequest.Builder(LocalContext.current).data(info.sessionCoverImage)
                    .placeholder(R.drawable.ic_default_pic).error(R.drawable.ic_default_pic).build(), contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .constrainAs(coverImg) {
                            top.linkTo(headTitle.bottom, 24.dp)
                            start.linkTo(headTitle.start)
                            end.linkTo(parent.end)
                            // The width stretches between the title's start and the parent's end.
                            // The height is fixed at 200 dp, and FillWidth scales the image to
                            // that width.
                            width = Dimension.fillToConstraints
                            height = Dimension.value(200.dp)
                        })

                Image(
                    modifier = Modifier
                        .clickable { isShowActivityInfoBottomSheet = true }
                        .constrainAs(viewActivityInfo) {
                            // The info button sits inside the cover image's bottom-end corner,
                            // inset 15 dp on each side.
                            bottom.linkTo(coverImg.bottom, 15.dp)
                            end.linkTo(coverImg.end, 15.dp)
                        },
                    painter = painterResource(id = R.drawable.ic_view_activity_info),
                    contentDescription = stringResource(id = R.string.view_activity_detail)
                )

                Text(text = info.sessionName.orEmpty(),
                    modifier = Modifier.constrainAs(cpName) {
                        top.linkTo(coverImg.bottom, 6.dp)
                        start.linkTo(coverImg.start)
                        end.linkTo(parent.end, 24.dp)
                        width = Dimension.fillToConstraints
                    })

                // 核銷碼可手動輸入或掃描帶入
                BasicTextField(value = writeOffCode, onValueChange = { writeOffCode = it }, singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    modifier = Modifier.constrainAs(sessionCode) {
                        top.linkTo(cpName.bottom, 20.dp)
                        start.linkTo(parent.start, 24.dp)
                        end.linkTo(parent.end, 24.dp)
                        width = Dimension.fillToConstraints
                    })

                Text(text = stringResource(id = R.string.check_in), modifier = Modifier
                    .clickable {
                        focusManager.clearFocus()
                        // Focus is cleared first so the keyboard is dismissed before the scanner
                        // opens.
                        launcher.launch(Intent(this@SignUpRecordInfoActivity, QRCodeActivity::class.java))
                    }
                    .constrainAs(barcodeImg) {
                        top.linkTo(sessionCode.bottom, 20.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    })

                Text(text = stringResource(id = R.string.confirm), modifier = Modifier
                    .clickable {
                        focusManager.clearFocus()
                        // The typed code is submitted as it is, and this includes an empty string.
                        mViewModel.setWriteOffCode(writeOffCode)
                    }
                    .constrainAs(confirmBtn) {
                        top.linkTo(barcodeImg.bottom, 32.dp)
                        start.linkTo(parent.start, 24.dp)
                        end.linkTo(parent.end, 24.dp)
                        // The button is linked both to the element above it and to the parent's
                        // bottom, so it is placed between those two anchors.
                        bottom.linkTo(parent.bottom, 16.dp)
                    })
            }

            BasicBottomSheet(showConfirmBottomSheet, stringResource(id = R.string.how_many_people_here), content = {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp, end = 24.dp, start = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // This shows info.activityWriteOffCode, or an empty string when it is null.
                    Text(info.activityWriteOffCode.orEmpty())

                    // Bottom padding equal to the navigation bar height keeps the sheet content
                    // above the system bar.
                    Spacer(modifier = Modifier.height(Extension.getNavigationBarHeight()))
                }
            },
                cancelAction = {
                    mViewModel.setShowConfirmBottomSheet(false)
                },
            )
        }

        ActivityInfoBottomSheet(
            isShowActivityInfoBottomSheet,
            activityInfo,
            descAction = {
                isShowActivityInfoBottomSheet = false
            },
            shareAction = { name, linkUrl ->
                shareAction(ResourceUtil.getString(R.string.activity_share_text, name, Extension.convertParklaneUrl(linkUrl)))
            },
            get = {},
            addEventToCalendarAction = { activityName, startMillis, endMillis ->
                mViewModel.setAddCalendarState(null)
                addCalendar(activityName, startMillis, endMillis) { success ->
                    mViewModel.setAddCalendarState(if (success) AddCalendarState.Success else AddCalendarState.Failed)
                }
            }, onLoadClick = {
                it?.let { address -> navigationByAddress(address) }
            }, showNoticeDialog = { notice ->
                noticeStr = notice
                showNoticeDialog = true
            }, showImgAction = { index, imgAry ->
                selectPicAry = imgAry
                selectIndex = index
                showImgSelectDialog = true
            }
        )

        // The 800 ms fade applies both ways. During fade-out the dialog still reads selectPicAry
        // and selectIndex, and closing the dialog leaves both values unchanged.
        AnimatedVisibility(
            visible = showImgSelectDialog,
            enter = fadeIn(animationSpec = tween(durationMillis = 800)),
            exit = fadeOut(animationSpec = tween(durationMillis = 800))
        ) {
            ShowImgDialog(selectPicAry, selectIndex) {
                showImgSelectDialog = false
            }
        }

        SingUpNoticeBottomSheet(showNoticeDialog, noticeStr) {
            showNoticeDialog = false
        }

        SetObserve()
    }

    @Composable
    private fun SetObserve() {
        val uiState by mViewModel.uiState.observeAsState()
        val addCalendarState by mViewModel.addCalendarState.collectAsStateWithLifecycle()
        // Only one state is handled per composition, because the checks form an if/else chain and
        // each branch shows at most one dialog.
        if (uiState is ScreenState.Loading) {
            CircleLoading()
        } else if (uiState is ScreenState.ApiError) {
            // Error code "40074" also closes the confirm sheet. Any other error leaves the sheet
            // open behind the dialog.
            val confirmAction = {
                if ((uiState as ScreenState.ApiError).error.code == "40074") mViewModel.setShowConfirmBottomSheet(false)
                mViewModel.setUiState(ScreenState.None)
            }

            ShowApiErrorDialog(error = (uiState as ScreenState.ApiError).error, confirmAction = confirmAction)
        } else if (uiState is ScreenState.NoNetworkError) {
            // The state is reset to None before the stored action runs. If the action sets a new
            // state such as Loading, resetting afterwards would wipe that state out.
            ShowNoNetworkDialog(retry = {
                mViewModel.setUiState(ScreenState.None)
                (uiState as ScreenState.NoNetworkError).action.invoke()
            })
        } else if (uiState is ScreenState.NetworkError) {
            // Same order as the no-network retry: clear the dialog state first, then re-run the
            // request.
            val action = {
                mViewModel.setUiState(ScreenState.None)
                (uiState as ScreenState.NetworkError).action.invoke()
            }

            ShowNetworkErrorDialog(action = action, confirmAction = { mViewModel.setUiState(ScreenState.None) })
        } else if (uiState is ScreenState.KickedOff) {
            // After a kick-off, the user is sent to HomeActivity and this screen fades out.
            ShowKickOffDialog(error = (uiState as ScreenState.KickedOff).error, action = {
                mViewModel.setUiState(ScreenState.None)
                startActivity(HomeActivity.getIntent(this@SignUpRecordInfoActivity))
                fadeOut(true)
            })
        } else if (uiState is ScreenState.TokenExpired) {
            // When the token refresh completes, the action stored in the TokenExpired state is run
            // again.
            mViewModel.refreshToken {
                (uiState as ScreenState.TokenExpired).action.invoke()
            }
        }

        // Null and any other value show no toast.
        when (addCalendarState) {
            AddCalendarState.Success -> {
                CustomToast(ToastType.Success, R.string.added_to_google_calendar)
            }
            AddCalendarState.Failed -> {
                CustomToast(ToastType.Warning, R.string.download_google_calendar_first)
            }
            else -> {
                // do nothing
            }
        }
    }
}

/*
 * Shows one sign-up record in Compose: the intent carries the record id and an optional tracking
 * URL, the view model loads the record, and the screen draws it as a ticket with the address and
 * an HTML notice underneath. The write-off code can be typed in or come back from another screen.
 * A successful code check opens a sheet where the number of people checking in is chosen, and the
 * check-in result opens a result screen. A reload follows when that screen returns RESULT_OK.
 * Small remembered state holders are shared between this activity and the action objects passed to
 * the ticket and the image viewer, and SetObserve turns the view model's screen state into
 * loading, error and toast overlays.
 */
package com.zenlano.parklane.member.signUpRecord.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.member.signUpRecord.ui.ConfirmCheckIn
import com.zenlano.parklane.member.signUpRecord.ui.SignUpInfoTicket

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
        /**
         * A null trackUrl is still stored as an extra, and it reads back as null, so onCreate
         * skips the tracking call.
         */
        fun getIntent(context: Context, id: Int, trackUrl: String? = null): Intent {
            return Intent(context, SignUpRecordInfoActivity::class.java).apply {
                putExtra(SIGN_UP_ID, id)
                putExtra(TRACK_URL, trackUrl)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The intent keeps its extras, so the tracking call runs again each time the activity is
        // recreated, not only on the first launch.
        val trackUrl = intent.getStringExtra(TRACK_URL)
        trackUrl?.let {
            mViewModel.callCDP(it)
        }
    }

    val mViewModel: SignUpRecordInfoViewModel by viewModel()

    /**
     * -1 marks a missing id. The initial load below is skipped for it, so the screen stays empty
     * because infoData never arrives.
     */
    val signUpId: Int by lazy {
        intent.getIntExtra(SIGN_UP_ID, -1)
    }

    /**
     * The BaseActivity hook that supplies the screen content; it only delegates to View.
     */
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
        // Builds the whole screen. The ticket, the address, the notice and the check-in sheet
        // exist only once infoData is non-null. The activity info sheet, the image viewer and the
        // notice sheet are composed either way.
        val focusManager = LocalFocusManager.current
        val infoData by mViewModel.info.collectAsStateWithLifecycle()
        // The State object is kept as well as the delegate, so the same holder can be handed to
        // the action objects below while this function reads and writes it directly.
        val writeOffCodeState = remember {
            mutableStateOf("")
        }
        var writeOffCode by writeOffCodeState
        // Back always reports RESULT_OK to the caller, matching the top bar arrow.
        BackHandler { setResult(RESULT_OK); slideOutRight(true) }

        val activityInfo by mViewModel.activityInfo.collectAsStateWithLifecycle()
        // Shared with GotoActivityInfoAction; the sheet's closeAction sets it back to false.
        val showActivityInfoState = remember { mutableStateOf(false) }
        var isShowActivityInfoBottomSheet by showActivityInfoState

        /***
         * 設定預設的selectPicAry
         */
        val selectPicAryState = remember {
            // The list, index and visibility of the image viewer are set together by
            // onImageClickedAction. The holders are then passed whole to
            // SignUpRecordInfoActivityView14.
            mutableStateOf(arrayListOf<String>())
        }
        var selectPicAry by selectPicAryState
        val selectIndexState = remember {
            mutableStateOf(0)
        }
        var selectIndex by selectIndexState
        val showImgSelectDialogState = remember {
            mutableStateOf(false)
        }
        var showImgSelectDialog by showImgSelectDialogState

        // Filled by the activity info sheet's openNoticeBottomSheet callback and cleared by
        // closing SingUpNoticeBottomSheet.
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
                // A code is taken only on RESULT_OK with a non-null extra. It goes both into the
                // local field shown in the ticket and into the view model; a cancelled scan leaves
                // the typed value untouched.
                result.data?.getStringExtra(WRITE_OFF_CODE)?.let {
                    writeOffCode = it
                    mViewModel.setWriteOffCode(writeOffCode)
                }
            }
        }

        val showConfirmBottomSheet by mViewModel.showConfirmBottomSheet.collectAsStateWithLifecycle()
        val checkCodeSuccess by mViewModel.checkCodeSuccess.collectAsStateWithLifecycle()
        // Keyed on the flag's value, so a second success reopens the sheet only if the flag went
        // back to false in between.
        LaunchedEffect(checkCodeSuccess) {
            if (checkCodeSuccess) {
                mViewModel.setShowConfirmBottomSheet(true)
            }
        }

        // Keyed on Unit, so the load runs once when this composable first enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            if (signUpId != -1) {
                mViewModel.getActivitySessionSignUpInfo(signUpId)
            }
        }

        val qrCodeLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Unlike the first load, this reload does not check for the -1 id.
                mViewModel.getActivitySessionSignUpInfo(signUpId)
            }
        }

        val checkInResult = mViewModel.checkInResult.collectAsStateWithLifecycle()
        // A non-null check-in result closes the confirm sheet and opens the result screen. If that
        // screen returns RESULT_OK, the sign-up info is reloaded through qrCodeLauncher.
        LaunchedEffect(checkInResult.value, SignUpRecordInfoActivityView4Action(checkInResult, this@SignUpRecordInfoActivity, qrCodeLauncher))

        // Each time infoData becomes non-null, the screen state is cleared after a 100 ms pause. A
        // newer infoData inside that pause restarts the effect and cancels the pending clear.
        LaunchedEffect(infoData) {
            if (infoData != null) {
                delay(100L)
                mViewModel.setUiState(ScreenState.None)
            }
        }

        infoData?.let { info ->
            ConstraintLayout(modifier = Extension.run {
                Modifier
                    .padding(bottom = getNavigationBarHeight())
                    .fillMaxSize()
                    .autoCloseKeyboard()
            }) {
                val (refClubBackground, refComponent, refActivityInfo) = createRefs()
                // A cropped background image pinned to the top edge, behind the bar and the
                // content.
                Image(
                    painter = painterResource(id = R.drawable.img_bg_shadow_b),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(refClubBackground) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }, contentScale = ContentScale.Crop,
                )
                // Top bar below the status bar: the back arrow returns RESULT_OK.
                ConstraintLayout(
                    modifier = Modifier
                        .padding(top = Extension.getStatusBarHeight())
                        .constrainAs(refComponent, TopBarConstraint)
                ) {
                    val refIconArrowLeft = createRef()
                    Image(
                        painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .constrainAs(refIconArrowLeft, BackArrowConstraint)
                            .padding(8.dp)
                            .clickable(onClick = CloseWithResultAction(this@SignUpRecordInfoActivity)),
                    )
                }
                // The ticket and, under it, the address and notice scroll between the top bar and
                // the bottom.
                ConstraintLayout(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .constrainAs(refActivityInfo, ActivityInfoBelowTopBarConstraint(refComponent))
                        .verticalScroll(rememberScrollState())
                ) {
                    // The ticket sits on top, and the address and notice column is chained below
                    // it.
                    val (ticket, details) = createRefs()
                    // The ticket gets the record and the current code. Each callback is an action
                    // object built from the activity and the shared state holders, so clicks act
                    // on this activity's launchers and state.
                    SignUpInfoTicket(
                        Modifier
                            .constrainAs(ticket, TicketConstraint)
                            .background(color = colorResource(id = R.color.white), shape = RoundedCornerShape(4.dp))
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        info,
                        writeOffCode,
                        AddToCalendarAction(this@SignUpRecordInfoActivity),
                        GotoActivityInfoAction(showActivityInfoState),
                        ScanWriteOffCodeAction(focusManager, this@SignUpRecordInfoActivity, launcher),
                        WriteOffCodeChangeAction(writeOffCodeState),
                        SignUpCheckInAction(focusManager, info, this@SignUpRecordInfoActivity, writeOffCodeState),
                    )
                    Column(modifier = Modifier.constrainAs(details, DetailsBelowTicketConstraint(ticket))) {
                        // The address card is drawn only when the record has an address.
                        info.activityAddress?.let { address ->
                            ConstraintLayout(
                                modifier = Modifier
                                    .padding(top = 24.dp)
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(colorResource(R.color.white_40))
                                    .padding(16.dp)
                            ) {
                                val (title, imageView) = createRefs()
                                // fillToConstraints with the end linked to the icon makes long
                                // addresses wrap, at most two lines, and end in an ellipsis before
                                // the icon instead of running under it.
                                Text(
                                    text = address,
                                    modifier = Modifier.constrainAs(title) {
                                        start.linkTo(parent.start)
                                        end.linkTo(imageView.start, 8.dp)
                                        centerVerticallyTo(parent)
                                        width = Dimension.fillToConstraints
                                    },
                                    color = colorResource(R.color.neutral),
                                    style = Extension.h9(NotoSansLight),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2
                                )
                                // Tapping the navigation icon passes this exact address string to
                                // NavigateByAddressAction.
                                Image(
                                    painter = painterResource(R.drawable.icon_40_navigation),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .constrainAs(imageView, EndAlignLayout)
                                        .clickable(onClick = NavigateByAddressAction(this@SignUpRecordInfoActivity, address))
                                )
                            }
                        }
                        // The notice section, with its spacer, is drawn only when the record has a
                        // notice.
                        info.activityNotice?.let { notice ->
                            Spacer(modifier = Modifier.height(24.dp))
                            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                                val (imageRefTitle, contentRefNotice) = createRefs()
                                TitleWithDecoLine(
                                    Modifier.constrainAs(imageRefTitle, StartTopLayout),
                                    stringResource(id = R.string.activity_notice)
                                )
                                // A plain TextView is used because the notice is HTML parsed by
                                // HtmlCompat in legacy mode. The factory runs once, and update
                                // sets the text again when notice changes.
                                AndroidView(
                                    factory = { context -> TextView(context) },
                                    modifier = Modifier.constrainAs(contentRefNotice) {
                                        top.linkTo(imageRefTitle.bottom)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                    },
                                    update = { textView ->
                                        textView.text = HtmlCompat.fromHtml(notice, HtmlCompat.FROM_HTML_MODE_LEGACY)
                                    })
                            }
                        }
                    }
                }
            }

            // "How many people" sheet: starts at the places not yet checked in, e.g. 5 signed up
            // with 2 checked in gives 3.
            BasicBottomSheet(showConfirmBottomSheet, stringResource(id = R.string.how_many_people_here), customView = {
                ConfirmCheckIn(info.signUpQuantity - info.checkedInQuantity) { count ->
                    mViewModel.activitySessionCheckIn(info.signUpId, count)
                }
            },
                closeAction = {
                    mViewModel.setShowConfirmBottomSheet(false)
                },
            )
        }

        // Lives outside the infoData block, so the sheet's state and callbacks exist even before
        // the record loads; activityInfo comes from a separate view model flow.
        ActivityInfoBottomSheet(
            isShowActivityInfoBottomSheet,
            activityInfo,
            closeAction = {
                isShowActivityInfoBottomSheet = false
            },
            shareAction = { name, linkUrl ->
                shareAction(ResourceUtil.getString(R.string.activity_share_text, name, Extension.convertParklaneUrl(linkUrl)))
            },
            likeAction = {},
            addToCalendarAction = { activityName, startMillis, endMillis ->
                mViewModel.setAddCalendarState(null)
                addCalendar(activityName, startMillis, endMillis) { success ->
                    mViewModel.setAddCalendarState(if (success) AddCalendarState.Success else AddCalendarState.Failed)
                }
            }, navAction = {
                it?.let { address -> navigationByAddress(address) }
            }, openNoticeBottomSheet = { notice ->
                noticeStr = notice
                showNoticeDialog = true
            }, onImageClickedAction = { index, imgAry ->
                selectPicAry = imgAry
                selectIndex = index
                showImgSelectDialog = true
            }
        )

        // The viewer fades in and out over 800 ms each way. The shared holders and this
        // AnimatedVisibility scope go to the composable that SignUpRecordInfoActivityView14
        // returns.
        AnimatedVisibility(
            visible = showImgSelectDialog,
            enter = fadeIn(animationSpec = tween(durationMillis = 800)),
            exit = fadeOut(animationSpec = tween(durationMillis = 800))
        ) {
            SignUpRecordInfoActivityView14(selectIndexState, selectPicAryState, showImgSelectDialogState)(this)
        }

        // Closing only hides the sheet; noticeStr keeps its last value until the next notice is
        // opened.
        SingUpNoticeBottomSheet(showNoticeDialog, noticeStr) {
            showNoticeDialog = false
        }

        SetObserve()
    }

    @Composable
    private fun SetObserve() {
        // Screen state comes from LiveData, while the calendar state comes from a flow. The
        // if-chain means at most one of these overlays is shown at a time.
        val uiState by mViewModel.uiState.observeAsState()
        val addCalendarState by mViewModel.addCalendarState.collectAsStateWithLifecycle()
        if (uiState is ScreenState.Loading) {
            ShowLoading()
        } else if (uiState is ScreenState.ApiError) {
            // For the session sign-up "try again" error code, the confirm sheet is also closed, so
            // the user starts the check-in over. Every API error resets the state to None.
            val confirmAction = {
                if ((uiState as ScreenState.ApiError).error.code == ApiException.RESULT_SESSION_SIGN_UP_FAILED_TRY_AGAIN) mViewModel.setShowConfirmBottomSheet(false)
                mViewModel.setUiState(ScreenState.None)
            }

            ShowApiErrorDialog(apiException = (uiState as ScreenState.ApiError).error, positiveAction = confirmAction)
        } else if (uiState is ScreenState.NoNetworkError) {
            // The state is reset before retrying, so the retry's own loading or error state is not
            // overwritten afterwards.
            ShowNoNetworkError(reconnectAction = {
                mViewModel.setUiState(ScreenState.None)
                (uiState as ScreenState.NoNetworkError).action.invoke()
            })
        } else if (uiState is ScreenState.NetworkError) {
            // Confirm resets and re-runs the failed action; cancel only resets.
            val action = {
                mViewModel.setUiState(ScreenState.None)
                (uiState as ScreenState.NetworkError).action.invoke()
            }

            ShowNetworkErrorDialog(positiveAction = action, negativeAction = { mViewModel.setUiState(ScreenState.None) })
        } else if (uiState is ScreenState.KickedOff) {
            // Dismissing the kicked-off dialog starts the home screen and closes this one with a
            // fade.
            ShowKickOffDialog(apiException = (uiState as ScreenState.KickedOff).error, onDismiss = {
                mViewModel.setUiState(ScreenState.None)
                startActivity(HomeActivity.getIntent(this@SignUpRecordInfoActivity))
                fadeOut(true)
            })
        } else if (uiState is ScreenState.TokenExpired) {
            // Keyed on the state object, so the refresh runs once per TokenExpired value. The
            // stored action is what is passed on to refreshToken to run later.
            LaunchedEffect(uiState) {
                mViewModel.refreshToken {
                    (uiState as ScreenState.TokenExpired).action.invoke()
                }
            }
        }

        // Null and any other calendar state show no toast.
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

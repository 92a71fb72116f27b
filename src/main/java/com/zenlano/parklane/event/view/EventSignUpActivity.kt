/*
 * Shows the sign-up screen for one event activity. It loads the sign-up form for the activity id
 * carried in the launching intent, lets the user pick a date and a session in bottom sheets, sets
 * a people count bounded by the places left, and asks for confirmation. Form data, the
 * confirm-sheet flag, the sign-up result and the screen state come from EventSignUpViewModel. The
 * choices made on this screen (date, session, count, notice sizing) live in remembered Compose
 * state created in View and passed to the helper composables, so they all read and write the same
 * values. SetObserve turns the view model's screen state into loading, error and retry dialogs,
 * and a changed sign-up result is passed to SignUpResultNavigator, whose launched screen's result
 * then closes this one.
 */
package com.zenlano.parklane.event.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.api.model.result.SessionInfo
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.base.ui.BasicBottomSheet
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.SingUpNoticeBottomSheet
import com.zenlano.parklane.event.enums.SessionSignUpStatusType
import com.zenlano.parklane.event.viewModel.EventSignUpViewModel
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.util.Extension
import kotlin.math.min
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A lazy-list item that only adds 202 dp of vertical space.
 */
internal val lambda1: @Composable LazyItemScope.() -> Unit = {

    Spacer(Modifier.height(height = 202.dp))

}

/**
 * BaseActivity calls SetView to build the content and getViewModel to reach the view model; the
 * screen enters and leaves with bottom slide transitions.
 */
class EventSignUpActivity : BaseActivity() {
    val mViewModel by viewModel<EventSignUpViewModel>()

    /**
     * Read once on first use; a missing extra gives 0, and that 0 is passed to the form request as
     * is.
     */
    val mActivityId: Int by lazy {
        intent.getIntExtra(ACTIVITY_ID, 0)
    }

    companion object {
        const val ACTIVITY_ID = "activityId"
        /**
         * Builds the launch intent; the id is stored under ACTIVITY_ID, and mActivityId reads it
         * back from there.
         */
        fun getIntent(context: Context, activityId: Int): Intent {
            return Intent(context, EventSignUpActivity::class.java).apply {
                putExtra(ACTIVITY_ID, activityId)
            }
        }
    }

    @Composable
    override fun SetView() {
        View()
        // Requests the form for this activity; the result arrives through signUpFormInfo, which
        // View collects, so the layout fills in once that value is set.
        mViewModel.getSignUpFormInfo(mActivityId)
    }

    @Composable
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun View() {
        val signUpFormInfoState = mViewModel.signUpFormInfo.collectAsStateWithLifecycle()
        val showSignUpConfirmState = mViewModel.showSignUpConfirm.collectAsStateWithLifecycle()
        // noticeHeight is handed to the lazy content along with the other two notice values;
        // together they drive the height cap and the LaunchedEffect below.
        val noticeHeight = remember { mutableStateOf(0f) }
        val noticeShowMore = remember { mutableStateOf(false) }
        val noticeExpanded = remember { mutableStateOf(false) }
        val showDateBottomSheet = remember { mutableStateOf(false) }
        // The selected date and session start empty and the count starts at 1; the date sheet, the
        // lazy content and the footer all share these same state holders.
        val selectedDate = remember { mutableStateOf<String?>(null) }
        val selectedSession = remember { mutableStateOf<SessionInfo?>(null) }
        val signUpCount = remember { mutableIntStateOf(1) }
        val noticeModifier =
            if (noticeShowMore.value) {
                // The height cap applies only after noticeShowMore turns true. Before that the
                // notice wraps, so its full height can be measured first.
                Modifier
                    .heightIn(
                        max = Extension.convertHeightWithRatio(40, 812F).dp
                    )
            } else Modifier.wrapContentHeight()
        // Collapse the notice once its measured height is known
        LaunchedEffect(key1 = noticeHeight.value) {
            syncNoticeShowMore(noticeShowMore, noticeHeight)
        }
        // The usable count is the lower of the session's and the customer's remaining places, and
        // a missing session counts as 0.
        val signUpLimit = min(selectedSession.value?.sessionRemainingPeopleCount ?: 0,
            (selectedSession.value?.customerRemainingPeopleCount ?: 0))
        // Worked example: a session with 5 places left and a customer with 3 gives a signUpLimit
        // of 3. At count 3, canAdd is false because 4 > 3, and at count 1, canMinus is false. With
        // no session the limit is 0, so canAdd is false.
        val canMinus = signUpCount.intValue > 1
        // The plus button is enabled only while one more person still fits.
        val canAdd = signUpCount.intValue + 1 <= signUpLimit
        // Each button shows its grey icon while its step is allowed and the other icon otherwise.
        val iconMinus =
            if (canMinus) R.drawable.icon_24_minus_grey else R.drawable.icon_24_minus_w
        val iconAdd =
            if (canAdd) R.drawable.icon_24_add_grey else R.drawable.icon_24_add_w
        // The bottom padding keeps the layout above the navigation bar; the four refs place the
        // background, the close button, the scrolling content and the footer.
        ConstraintLayout(
            modifier = Modifier
                .padding(bottom = Extension.getNavigationBarHeight())
                .fillMaxSize()
        ) {
            val (bg, close, content, footer) = createRefs()
            // The background is stretched to the parent's bounds and cropped to fill them.
            Image(
                painter = painterResource(R.drawable.img_bg_shadow_street),
                contentDescription = null,
                modifier = Modifier.constrainAs(bg) {
                    centerTo(parent)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                contentScale = ContentScale.Crop
            )
            // The close button sits below the status bar at the top end and closes the screen with
            // the bottom slide-out when tapped.
            Image(
                painter = painterResource(R.drawable.icon_24_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = Extension.getStatusBarHeight())
                    .size(40.dp)
                    .constrainAs(close, EndTopConstraint)
                    .padding(8.dp)
                    .clickable { slideOutBottom() }
            )
            val form = signUpFormInfoState.value
            if (form != null) {
                // Only sessions whose sign-up status is AVAILABLE, FULL or OVER_LOAD are listed;
                // any other status is dropped.
                val sessions = form.sessionInfos.filter { session ->
                    session.sessionSignUpStatus == SessionSignUpStatusType.AVAILABLE ||
                        session.sessionSignUpStatus == SessionSignUpStatusType.FULL ||
                        session.sessionSignUpStatus == SessionSignUpStatusType.OVER_LOAD
                }
                // Providing null for the overscroll configuration turns off the overscroll effect
                // for the list inside.
                CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                    // EventSignUpLazyContent returns a composable that is invoked at once; it gets
                    // the shared state holders, so anything it changes is seen by the footer and
                    // the sheets here.
                    EventSignUpLazyContent(
                        this, content, close, form, noticeModifier, sessions, noticeHeight,
                        noticeShowMore, noticeExpanded, showDateBottomSheet, selectedDate,
                        selectedSession, signUpCount
                    )()
                }
                // The footer is placed by FooterBottomConstraints on a white background and
                // appears only once the form has loaded.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(footer, FooterBottomConstraints)
                        .background(colorResource(R.color.white))
                        .padding(horizontal = 20.dp, vertical = 12.dp)
                ) {
                    SignUpFooterContent(selectedSession, signUpLimit, iconMinus, canMinus, iconAdd, canAdd, signUpCount)
                }
            }
            // The notice sheet exists whenever the form has a notice; noticeExpanded decides
            // whether it is open, and its collapse action is given that same state.
            signUpFormInfoState.value?.activityNotice?.let { activityNotice ->
                SingUpNoticeBottomSheet(
                    noticeExpanded.value,
                    Extension.getHtmlContent(activityNotice),
                    CollapseNoticeClick(noticeExpanded)
                )
            }
            if (form != null) {
                // The date keys are the text of startAt before the first space; distinctBy keeps
                // the first session of each date, so the sort order decides its activityDate.
                val uiDates = form.sessionInfos
                    .filter { session ->
                        session.sessionSignUpStatus == SessionSignUpStatusType.AVAILABLE ||
                            session.sessionSignUpStatus == SessionSignUpStatusType.FULL ||
                            session.sessionSignUpStatus == SessionSignUpStatusType.OVER_LOAD
                    }.sortedWith(EventSignUpStartTimeOrderB())
                    .distinctBy { session -> session.startAt.split(" ")[0] }
                    .map { session -> session.startAt.split(" ")[0] to session.getActivityDate() }
                // The date sheet gets the distinct date pairs plus the full, unfiltered session
                // list, along with the selection, count and visibility state.
                BasicBottomSheet(
                    visible = showDateBottomSheet.value,
                    customView = {
                        SelectDateSheetContent(
                            uiDates, form.sessionInfos, selectedDate, selectedSession, signUpCount,
                            showDateBottomSheet
                        )()
                    },
                    closeAction = CloseDateSheetClick(showDateBottomSheet),
                    hasNavigationBar = true
                )
                // Visibility of the confirm sheet comes from the view model's showSignUpConfirm
                // flow rather than from local state.
                BasicBottomSheet(
                    visible = showSignUpConfirmState.value,
                    title = stringResource(R.string.signup_info_confirm),
                    customView = {
                        SignUpConfirmContent(selectedSession, form, this@EventSignUpActivity, signUpCount)()
                    },
                    closeAction = DismissSignUpConfirm(this@EventSignUpActivity)
                )
            }
        }
        // SetObserve is called inside View, so the screen-state dialogs and the result navigation
        // are part of the same composition.
        SetObserve()
    }

    /**
     * Footer: the people count label, the limit once a session is chosen, the stepper and the
     * sign-up button, which asks for confirmation.
     */
    @Composable
    private fun ConstraintLayoutScope.SignUpFooterContent(
        selectedSession: MutableState<SessionInfo?>,
        signUpLimit: Int,
        iconMinus: Int,
        canMinus: Boolean,
        iconAdd: Int,
        canAdd: Boolean,
        signUpCount: MutableIntState,
    ) {
        val (signUpBtn, peopleText, signUpMaximum, countRow) = createRefs()
        Text(
            text = stringResource(R.string.signup_people_count),
            modifier = Modifier.constrainAs(peopleText) {
                start.linkTo(parent.start)
                top.linkTo(countRow.top)
                // With no session chosen, the label is also tied to the row's bottom, which
                // centres it beside the row; once a session is chosen only its top is tied,
                // leaving room for the limit text below it.
                if (selectedSession.value == null) {
                    bottom.linkTo(countRow.bottom)
                }
            },
            color = colorResource(R.color.neutral),
            style = Extension.h8(NotoSans),
        )
        if (selectedSession.value != null) {
            // The limit is formatted with Extension.thousands and sits between the label and the
            // button.
            Text(
                text = stringResource(
                    R.string.signup_maximum_sign,
                    Extension.thousands(signUpLimit),
                ),
                modifier = Modifier.constrainAs(signUpMaximum) {
                    start.linkTo(peopleText.start)
                    top.linkTo(peopleText.bottom)
                    bottom.linkTo(signUpBtn.top)
                },
                color = colorResource(R.color.neutral_60),
                style = Extension.h10(NotoSansLight),
            )
        }
        Row(
            modifier = Modifier.constrainAs(countRow) {
                end.linkTo(parent.end)
                bottom.linkTo(signUpBtn.top)
            }.background(colorResource(R.color.neutral_5)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The click handlers receive the computed flag and the count state; the count itself
            // is not changed here.
            Image(
                painter = painterResource(iconMinus),
                contentDescription = "sign up minus",
                modifier = Modifier
                    .wrapContentSize()
                    .padding(8.dp)
                    .clickable(onClick = DecreaseSignUpCount(canMinus, signUpCount)),
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = signUpCount.intValue.toString(),
                color = colorResource(R.color.neutral),
                style = Extension.h7(NotoSans),
            )
            Spacer(modifier = Modifier.width(12.dp))
            Image(
                painter = painterResource(iconAdd),
                contentDescription = "sign up add",
                modifier = Modifier
                    .wrapContentSize()
                    .padding(8.dp)
                    .clickable(onClick = IncreaseSignUpCount(canAdd, signUpCount)),
            )
        }
        // The button anchors the bottom edge; the counter row and limit text are linked to its
        // top. It stays disabled until a session has been selected.
        ParklanePrimaryBtn(
            btnText = stringResource(R.string.signup),
            modifier = Modifier.fillMaxWidth().constrainAs(signUpBtn) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            enable = selectedSession.value != null,
            onClickAction = ShowSignUpConfirmClick(this@EventSignUpActivity),
        )
    }

    @Composable
    fun SetObserve() {
        // _uiState is observed as LiveData while the other two are flows; a null state falls
        // through to the empty else branch.
        val uiState = mViewModel._uiState.observeAsState().value
        val signUpResult = mViewModel.signUpResult.collectAsStateWithLifecycle()
        val signUpFormInfo = mViewModel.signUpFormInfo.collectAsStateWithLifecycle()
        // This receives the result of the screen opened through SignUpResultNavigator. The state
        // is reset, an OK result is passed up with its data, and in either case this screen then
        // closes.
        val signUpLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result ->
            mViewModel.setUiState(ScreenState.None)
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                setResult(RESULT_OK, data)
                slideOutBottom(true)
            } else {
                slideOutBottom(true)
            }
        }

        when (uiState) {
            is ScreenState.Loading -> {
                ShowLoading()
            }
            is ScreenState.ApiError -> {
                val state = uiState as ScreenState.ApiError
                when (state.error.code) {
                    // The two session-level errors keep the screen open: OK clears the state and
                    // reloads the form for the same activity.
                    ApiException.RESULT_SESSION_REMAINING_NOT_ENOUGH -> {
                        // Session remaining not enough
                        AlertDialog(
                            type = AlertType.Warning,
                            title = stringResource(id = R.string.signup_session_remaining_not_enough_title),
                            content = stringResource(id = R.string.signup_session_remaining_not_enough_content),
                            positiveAction = {
                                mViewModel.setUiState(ScreenState.None)
                                mViewModel.getSignUpFormInfo(mActivityId)
                            }
                        )
                    }
                    ApiException.RESULT_SESSION_SIGN_UP_ENDED -> {
                        // Session not available => session end
                        AlertDialog(
                            type = AlertType.Warning,
                            title = stringResource(id = R.string.signup_session_ended_title),
                            content = stringResource(id = R.string.signup_session_ended_content),
                            positiveAction = {
                                mViewModel.setUiState(ScreenState.None)
                                mViewModel.getSignUpFormInfo(mActivityId)
                            }
                        )
                    }
                    // When the whole activity has ended, the sign-up area is hidden before the
                    // dialog, and OK closes the screen instead of reloading.
                    ApiException.RESULT_ACTIVITY_SIGN_UP_ENDED -> {
                        // Activity not available => activity end
                        mViewModel.hideSignUpArea(true)
                        AlertDialog(
                            type = AlertType.Warning,
                            title = stringResource(id = R.string.signup_activity_ended_title),
                            positiveAction = {
                                mViewModel.setUiState(ScreenState.None)
                                slideOutBottom(true)
                            })
                    }

                    ApiException.RESULT_SESSION_SIGN_UP_ALL_FULLED, ApiException.RESULT_SESSION_FOR_MEMBER_ONLY -> {
                        mViewModel.hideSignUpArea(true)
                        // The server's message is used as the title, falling back to a generic
                        // error string when it is null.
                        AlertDialog(
                            type = AlertType.Warning,
                            title = state.error.message
                                ?: stringResource(id = R.string.home_page_api_error),
                            positiveAction = {
                                mViewModel.setUiState(ScreenState.None)
                                slideOutBottom(true)
                            })
                    }

                    else -> {
                        // If the form never loaded there is nothing to show, so OK closes the
                        // screen; otherwise OK reloads the form.
                        ShowApiErrorDialog(apiException = state.error, positiveAction = {
                            mViewModel.setUiState(ScreenState.None)
                            if (signUpFormInfo.value == null) {
                                slideOutBottom(true)
                            } else {
                                mViewModel.getSignUpFormInfo(mActivityId)
                            }
                        })
                    }
                }
            }
            is ScreenState.NoNetworkError -> {
                // Both network cases clear the state first and then run the action stored in the
                // state, which retries the failed call.
                ShowNoNetworkError {
                    mViewModel.setUiState(ScreenState.None)
                    uiState.action.invoke()
                }
            }
            is ScreenState.NetworkError -> {
                ShowNetworkErrorDialog(positiveAction = {
                    mViewModel.setUiState(ScreenState.None)
                    uiState.action.invoke()
                })
            }
            is ScreenState.KickedOff -> {
                // Losing the session sends the user to HomeActivity and closes this screen with a
                // fade.
                ShowKickOffDialog(uiState.error) {
                    mViewModel.setUiState(ScreenState.None)
                    startActivity(HomeActivity.getIntent(this))
                    fadeOut(true)
                }
            }
            is ScreenState.TokenExpired -> {
                // The effect is keyed on the state object, so the refresh runs once for each
                // TokenExpired value, and the stored action runs from the refresh callback.
                LaunchedEffect(uiState) {
                    mViewModel.refreshToken {
                        uiState.action.invoke()
                    }
                }
            }
            else -> {}
        }

        // This runs whenever the sign-up result value changes, including its first value; the
        // navigator is given the launcher so the next screen's result comes back to the callback
        // above.
        LaunchedEffect(signUpResult.value) {
            SignUpResultNavigator(signUpResult, this@EventSignUpActivity, signUpLauncher).navigate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the bottom slide-in, matching the slideOutBottom calls used on every exit path
        // above.
        slideInBottom(false)
    }
}

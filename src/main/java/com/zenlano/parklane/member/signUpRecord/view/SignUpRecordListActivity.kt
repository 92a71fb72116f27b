/*
 * Shows the member's sign-up records in tabs, loads more pages as the list scrolls, and lets a
 * record's sign-up be cancelled after a confirmation dialog. View collects the view model's flows
 * and hands the State holders, the list state and the launcher to SignUpRecordListContent, which
 * draws the list under the header and tab row. The selected record and the dialog flag are shared
 * MutableState objects, so the cancel dialog here reacts to whatever the content writes into them.
 * SetObserve turns the view model's uiState into loading, error, kick-off and token-refresh
 * handling.
 */
package com.zenlano.parklane.member.signUpRecord.view

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.member.signUpRecord.ui.SignUpRecordListTabLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.livedata.observeAsState
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SignUpRecord
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.signUpRecord.viewModel.SignUpRecordListViewModel
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpRecordListActivity : BaseActivity() {
    /**
     * Resolved lazily through Koin; getViewModel returns this same instance, so the base class and
     * this screen share one view model.
     */
    val mViewModel:SignUpRecordListViewModel by viewModel()

    companion object{
        // Callers start the screen with this intent; it carries no extras.
        fun getIntent(context: Context):Intent{
            return Intent(context,SignUpRecordListActivity::class.java)
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun View() {
        // Back is always intercepted, so the screen always finishes with RESULT_OK and the
        // slide-out animation.
        BackHandler(true) {
            setResult(RESULT_OK) // set result
            slideOutRight(true)
        }

        // The State object is kept next to the delegated value because the content composable
        // takes the State holder itself, so it reads the current tab when it recomposes.
        val selectedTabState = mViewModel.selectedTab.collectAsStateWithLifecycle()
        val selectedTab by selectedTabState
        val signUpRecords = mViewModel.records.collectAsStateWithLifecycle()
        val lastPageState = mViewModel.isLastPage.collectAsStateWithLifecycle()
        val lastPage by lastPageState
        val page by mViewModel.page.collectAsStateWithLifecycle()
        val contentLoading = mViewModel.isContentLoading.collectAsStateWithLifecycle()
        val showCancelSuccess by mViewModel.showCancelSuccess.collectAsStateWithLifecycle()

        // When a screen started through this launcher returns RESULT_OK, the list is reloaded; any
        // other result leaves it as it is.
        val navLauncher =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    mViewModel.refreshList()
                }
            }

        // Both holders are passed to the content; the cancel dialog below appears only when the
        // flag is true and a record is set.
        val selectedRecordState = remember { mutableStateOf<SignUpRecord?>(null) }
        var selectedRecord by selectedRecordState

        val showCancelDialogState = remember {
            mutableStateOf(false)
        }
        var showCancelDialog by showCancelDialogState

        val listState = rememberLazyListState()

        // True once the last visible item is within three items of the end of the list
        val reachedBottom by remember {
            derivedStateOf {
                val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                // With 20 items and the last visible index 17, 17 >= 17 makes this true; index 0
                // is excluded so a single visible first row does not count. With no visible items
                // the null index passes the first test and falls back to 0, so this is true
                // whenever totalItemsCount is 3 or less.
                lastVisibleItem?.index != 0 && (lastVisibleItem?.index ?: 0) >= listState.layoutInfo.totalItemsCount - 3
            }
        }

        // Keyed on reachedBottom, so a request fires only when the value changes; staying at the
        // bottom does not repeat it until the flag drops to false and rises again.
        LaunchedEffect(reachedBottom) {
            if (reachedBottom && !lastPage) {
                mViewModel.getCustomerActivitySignUps(selectedTab, page + 1)
            }
        }

        // Loaded once and handed to the content for its loading animation.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_primary))

        // Bottom padding keeps the content above the navigation bar.
        ConstraintLayout(
            modifier = Modifier
                .padding(bottom = Extension.getNavigationBarHeight()).fillMaxSize()
        ) {
            // The background image is placed first, so the header and list are drawn over it.
            val (backgroundRef, headerRef, tabRef, listRef) = createRefs()
            Image(
                painter = painterResource(R.drawable.img_bg_shadow_b),
                contentDescription = null,
                modifier = Modifier.constrainAs(backgroundRef, TopToParentFillWidth),
                contentScale = ContentScale.Crop
            )
            // Header: back arrow and title, below the status bar.
            ConstraintLayout(
                modifier = Modifier
                    .padding(top = Extension.getStatusBarHeight())
                    .constrainAs(headerRef, TopToParentFillWidth)
            ) {
                val (backRef, titleRef) = createRefs()
                Image(
                    painter = painterResource(R.drawable.icon_24_arrow_left_grey),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(backRef, StartToParentConstraint)
                        .padding(8.dp)
                        .clickable(onClick = CloseWithResult(this@SignUpRecordListActivity))
                )
                Text(
                    text = stringResource(id = R.string.sign_up_record_list_title),
                    modifier = Modifier.constrainAs(titleRef, CenterToParentConstraint),
                    color = colorResource(id = R.color.neutral),
                    style = Extension.h8(NotoSans)
                )
            }
            // Placed directly under the header; a tap on a tab passes the new tab to the view
            // model.
            SignUpRecordListTabLayout(
                Modifier.fillMaxWidth().constrainAs(tabRef) { top.linkTo(headerRef.bottom) },
                selectedTab,
                null
            ) { mViewModel.setSelectedTab(it) }
            // Overscroll effects are switched off for the record list.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // The call returns a composable that is invoked at once; the ConstraintLayout
                // scope is passed first so the list can be constrained to listRef below tabRef.
                SignUpRecordListContent(
                    this, listRef, tabRef, listState, signUpRecords, selectedTabState, this@SignUpRecordListActivity,
                    navLauncher, lastPageState, contentLoading, composition, selectedRecordState, showCancelDialogState
                )()
            }
        }

        if (showCancelDialog) {
            // A null selected record shows nothing even with the flag set; confirming hides the
            // dialog before asking the view model to cancel that sign-up by its id.
            selectedRecord?.let { record ->
                AlertDialog(
                    title = stringResource(R.string.cancel_sign_up_alert_title, record.activityName),
                    content = stringResource(R.string.cancel_sign_up_alert_content),
                    positiveText = R.string.cancel_sign_up,
                    negativeText = R.string.not_this_time,
                    positiveAction = {
                        showCancelDialog = false
                        mViewModel.cancelActivitySessionSignUp(record.signUpId)
                    },
                    negativeAction = { showCancelDialog = false }
                )
            }
        }

        // Stays visible until the view model clears the flag through dismissCancelSuccess.
        if (showCancelSuccess) {
            AlertDialog(
                type = AlertType.Success,
                title = stringResource(R.string.sign_up_canceled),
                positiveText = R.string.sure,
                positiveAction = { mViewModel.dismissCancelSuccess() }
            )
        }

        // Composed on every recomposition of View, so state dialogs can appear over the list.
        SetObserve()
    }

    @Composable
    private fun SetObserve() {
        // The LiveData value is null before the first emission, which falls into the empty else
        // branch.
        when(val state = mViewModel.uiState.observeAsState().value){
            is ScreenState.Loading -> ShowLoading()
            is ScreenState.ApiError -> {
                // Confirming returns the state to None so the dialog is not shown again.
                ShowApiErrorDialog(state.error, positiveAction = {mViewModel.setUiState(ScreenState.None)})
            }
            is ScreenState.NoNetworkError -> {
                ShowNoNetworkError {
                    // The state is reset before the stored action runs, so any new state the retry
                    // sets is not overwritten by None.
                    mViewModel.setUiState(ScreenState.None); state.action.invoke()
                }
            }
            is ScreenState.NetworkError -> {
                // The first lambda resets and retries; the second only resets.
                ShowNetworkErrorDialog({
                    mViewModel.setUiState(ScreenState.None);state.action.invoke()
                },{mViewModel.setUiState(ScreenState.None)})
            }
            is ScreenState.KickedOff -> {
                // After the user confirms, the state is cleared and the home screen is started
                // with a fade-out.
                ShowKickOffDialog(state.error){
                    mViewModel.setUiState(ScreenState.None)
                    startActivity(HomeActivity.getIntent(this))
                    fadeOut(true)
                }
            }
            is ScreenState.TokenExpired -> {
                // Keyed on the state instance, so the token refresh runs once per TokenExpired
                // value rather than on each recomposition; the stored action runs in the refresh
                // callback.
                LaunchedEffect(state) { mViewModel.refreshToken { state.action.invoke() } }
            }
            else -> {
            }
        }
    }

    @Composable
    override fun SetView() {
        // The base activity calls this to set the screen content.
        View()
    }

    @Composable
    override fun getViewModel(): BaseViewModel {
        // Gives the base activity the same view model that drives this screen.
        return mViewModel
    }
}

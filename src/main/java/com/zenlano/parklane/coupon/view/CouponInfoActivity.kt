/*
 * Shows one perk coupon's details in Compose and lets the user exchange one or more copies of it
 * for points. The perk id from the intent goes to the view model, and each non-null couponInfo
 * emission fills local Compose state. The stepper, totals and button are then derived from that
 * state on every recomposition. A logged-out tap opens login, which refreshes login and coupon
 * info on RESULT_OK; a logged-in tap opens a confirmation sheet that calls perkExchange with the
 * chosen count. A success flow opens a dialog, and SetObserve maps the view model's uiState to
 * loading, error, kick-off and token-refresh handling.
 */
package com.zenlano.parklane.coupon.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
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
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlano.parklane.R
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.ui.LoadingToast
import com.zenlano.parklane.base.ui.NoNetworkAlert
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.coupon.viewModel.CouponInfoViewModel
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.login.view.LoginActivity
import com.zenlano.parklane.util.Extension
import org.koin.androidx.viewmodel.ext.android.viewModel

class CouponInfoActivity : BaseActivity() {
    /**
     * Resolved lazily through Koin. The same instance backs getViewModel, View and SetObserve.
     */
    val mViewModel: CouponInfoViewModel by viewModel()
    companion object {
        const val PERK_ID = "PERK_ID"
        const val TRACK_URL = "TRACK_URL"
        // When trackUrl is left null, the extra is stored as null, so getStringExtra in onCreate
        // returns null and callCDP is skipped.
        fun getIntent(
            context: Context,
            perkId: String,
            trackUrl: String? = null
        ): Intent = Intent(context, CouponInfoActivity::class.java).apply {
            putExtra(PERK_ID, perkId)
            putExtra(TRACK_URL, trackUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        slideInBottom(false)
        // This does not check savedInstanceState, so it runs on every onCreate, including when the
        // activity is recreated.
        intent.getStringExtra(TRACK_URL)?.let {
            mViewModel.callCDP(it)
        }
    }

    @Composable
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    @Composable
    override fun SetView() {
        View()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun View() {
        val context = LocalContext.current
        val couponInfo by mViewModel.couponInfo.collectAsStateWithLifecycle()
        val isLogin by mViewModel.isLogin.collectAsStateWithLifecycle()

        // These values are held with remember, not rememberSaveable, so they survive recomposition
        // but are rebuilt empty when the activity is recreated until couponInfo emits again.
        var showContent by remember { mutableStateOf(false) }
        var limit by remember { mutableStateOf("") }
        var rest by remember { mutableStateOf(0) }
        var name by remember { mutableStateOf("") }
        var title by remember { mutableStateOf("") }
        var activityStartDate by remember { mutableStateOf("") }
        var activityEndDate by remember { mutableStateOf("") }
        var intro by remember { mutableStateOf("") }
        var location by remember { mutableStateOf("") }
        var notice by remember { mutableStateOf("") }
        // The count, limit and stock all start at 1, so before any data arrives canAdd is false
        // and canMinus is false.
        var count by remember { mutableIntStateOf(1) }
        var maxCount by remember { mutableIntStateOf(1) }
        var stockCount by remember { mutableIntStateOf(1) }
        var showPoint by remember { mutableStateOf(false) }
        var point by remember { mutableIntStateOf(0) }
        var isFree by remember { mutableStateOf(false) }
        var pointAmount by remember { mutableIntStateOf(0) }
        var userPointAmount by remember { mutableIntStateOf(0) }
        var canMinus by remember { mutableStateOf(false) }
        var canAdd by remember { mutableStateOf(false) }

        // 兌換數量 * 單張點數
        pointAmount = point * count
        // This runs on every recomposition, so the stepper state always matches count. For
        // example, with point 50, userPointAmount 120, maxCount 5 and stockCount 10: at count 1,
        // pointAmount is 50 and canAdd is true because 2 × 50 = 100 ≤ 120. At count 2, pointAmount
        // is 100 and canAdd is false because 150 > 120. canMinus keeps count from dropping below
        // 1.
        canMinus = count > 1
        // 未達上限且用戶點數足夠時才可再加一張
        canAdd = if (count < maxCount && count < stockCount) {
            (count + 1) * point <= userPointAmount
        } else { false }

        // The grey icon is used while the step is allowed, and the _w icon while it is blocked.
        val iconMinus = if (canMinus) R.drawable.icon_24_minus_grey else R.drawable.icon_24_minus_w
        val iconAdd = if (canAdd) R.drawable.icon_24_add_grey else R.drawable.icon_24_add_w

        var btnEnable by remember { mutableStateOf(false) }
        var btnText by remember { mutableStateOf("") }
        // This color is shared by the bottom button and the sheet's confirm button.
        val btnBgColor = if (btnEnable) {
            colorResource(R.color.brand_brown)
        } else {
            colorResource(R.color.brand_brown_40)
        }
        var exchangeEndDate by remember { mutableStateOf("") }
        var showConfirmBottomSheet by remember { mutableStateOf(false) }

        // Keyed on Unit, so it runs once when View enters composition. If PERK_ID is missing,
        // setPerkId is never called.
        LaunchedEffect(Unit) {
            intent.getStringExtra(PERK_ID)?.let {
                mViewModel.setPerkId(it)
            }
        }
        // This reruns whenever couponInfo changes, and a null value leaves all state untouched.
        // isLogin is read but is not a key, so btnEnable is only recomputed when new info arrives;
        // the login result handler requests fresh info. A logged-out user always gets an enabled
        // button so login stays reachable. A logged-in user needs rest > 0 and either a free
        // coupon or points for one copy, e.g. point 30 with 20 user points disables it.
        LaunchedEffect(couponInfo) {
            couponInfo?.let { info ->
                limit = info.qualifications?.joinToString(getString(R.string.comma)) ?: ""
                rest = info.perkLimitBalance
                name = info.perkName
                title = info.perkTile ?: ""
                activityStartDate = info.activityStartAt
                activityEndDate = info.activityEndAt
                intro = info.perkSubTile ?: ""
                location = info.location ?: ""
                notice = info.note ?: ""
                exchangeEndDate = info.exchangeEndAt
                point = info.points
                // A point value of 0 makes the coupon free and hides the stepper.
                isFree = point == 0
                showPoint = !isFree
                maxCount = info.exchangeLimitBalance
                // Tying stockCount to the remaining balance stops the stepper from asking for more
                // copies than are left.
                stockCount = rest
                userPointAmount = info.pointQuantity
                // Each new info emission resets the selection to one copy.
                count = 1
                btnEnable = !isLogin || (rest > 0 && (isFree || point <= userPointAmount))
                btnText = if (rest > 0) getString(R.string.coupon_exchange_txt) else getString(R.string.coupon_ended_text)
                showContent = true
            }
        }

        val exchangeSuccess by mViewModel.exchangeSuccess.collectAsStateWithLifecycle()
        var showSuccessDialog by remember { mutableStateOf(false) }
        // This runs for the initial value and for every later change. Clearing uiState here ends
        // any loading state from the exchange call, and only a true value opens the dialog.
        LaunchedEffect(exchangeSuccess) {
            mViewModel.setUiState(ScreenState.None)
            if (exchangeSuccess == true) {
                showSuccessDialog = true
            }
        }

        // 登入返回後更新登入狀態與禮券資訊
        val gotoLogin = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Login state is refreshed before the info is refetched, so the next couponInfo
                // emission sees the new isLogin when computing btnEnable.
                mViewModel.checkLogin()
                mViewModel.getCouponInfo()
            }
        }

        // Nothing is shown until the first couponInfo sets showContent, and the content fades in
        // over 200 ms.
        AnimatedVisibility(
            visible = showContent,
            enter = fadeIn(animationSpec = tween(200)),
            exit = fadeOut(animationSpec = tween(200))
        ) {
            // The bottom padding keeps the exchange bar above the system navigation bar.
            ConstraintLayout(
                modifier = Modifier
                    .padding(bottom = Extension.getNavigationBarHeight())
                    .fillMaxSize()
            ) {
                val (content, bottomBar) = createRefs()

                // 禮券資訊內容
                Column(
                    modifier = Modifier
                        .constrainAs(content) {
                            top.linkTo(parent.top)
                            bottom.linkTo(bottomBar.top)
                            // fillToConstraints makes the column exactly the height between the
                            // top and the bottom bar, so long text scrolls instead of pushing the
                            // bar off screen.
                            height = Dimension.fillToConstraints
                        }
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp)
                ) {
                    Text(text = name, fontSize = 13.sp)
                    Text(text = title, fontSize = 20.sp)
                    Text(text = "$activityStartDate - $activityEndDate", fontSize = 13.sp)
                    Text(text = limit, fontSize = 13.sp)
                    Text(text = rest.toString(), fontSize = 13.sp)
                    Text(text = intro, fontSize = 15.sp)
                    Text(text = location, fontSize = 15.sp)
                    Text(text = notice, fontSize = 15.sp)
                }

                // 底下兌換框框
                Row(
                    modifier = Modifier
                        .constrainAs(bottomBar) {
                            bottom.linkTo(parent.bottom)
                        }
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Free coupons hide the stepper and totals, so only the button remains and the
                    // count stays at 1.
                    if (showPoint) {
                        // The tap handler is active only while canMinus is true, so the count
                        // cannot go below 1.
                        Image(
                            painter = painterResource(id = iconMinus),
                            contentDescription = null,
                            modifier = Modifier.clickable(enabled = canMinus) { count -= 1 }
                        )
                        Text(text = count.toString(), fontSize = 15.sp)
                        // The tap handler is active only while canAdd is true, so each step
                        // respects the limit, the stock and the user's points.
                        Image(
                            painter = painterResource(id = iconAdd),
                            contentDescription = null,
                            modifier = Modifier.clickable(enabled = canAdd) { count += 1 }
                        )
                        // Shows the points the current count costs against the user's balance.
                        Text(text = "$pointAmount / $userPointAmount", fontSize = 15.sp)
                    }
                    // isLogin is read at click time, so the same button either starts login
                    // through the result launcher or opens the confirmation sheet.
                    Button(
                        onClick = {
                            if (!isLogin) {
                                gotoLogin.launch(Intent(this@CouponInfoActivity, LoginActivity::class.java))
                            } else {
                                showConfirmBottomSheet = true
                            }
                        },
                        enabled = btnEnable,
                        colors = ButtonDefaults.buttonColors(containerColor = btnBgColor),
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(text = btnText, fontSize = 17.sp)
                    }
                }

                // The sheet repeats the title and, for paid coupons, the total points for the
                // current count.
                if (showConfirmBottomSheet) {
                    ModalBottomSheet(onDismissRequest = { showConfirmBottomSheet = false }) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Text(text = title, fontSize = 17.sp)
                            if (showPoint) {
                                Text(text = pointAmount.toString(), fontSize = 15.sp)
                            }
                            // This button has no enabled flag. It closes the sheet first and then
                            // exchanges the count held at the moment of the tap.
                            Button(
                                onClick = {
                                    showConfirmBottomSheet = false
                                    mViewModel.perkExchange(count)
                                },
                                colors = ButtonDefaults.buttonColors(containerColor = btnBgColor),
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text(text = btnText, fontSize = 17.sp)
                            }
                        }
                    }
                }

                // The success dialog shows exchangeEndDate as its only text. Either dismissal path
                // just hides it.
                if (showSuccessDialog) {
                    AlertDialog(
                        onDismissRequest = { showSuccessDialog = false },
                        confirmButton = {
                            TextButton(onClick = { showSuccessDialog = false }) {
                                Text(text = stringResource(R.string.iknow))
                            }
                        },
                        text = { Text(text = exchangeEndDate) }
                    )
                }
            }
        }
        // Called outside AnimatedVisibility, so loading and error overlays can appear even before
        // showContent is true.
        SetObserve()
    }

    @Composable
    private fun SetObserve() {
        // Read from LiveData, so the initial null and ScreenState.None both fall through to the
        // empty branch.
        val uiState by mViewModel.uiState.observeAsState()
        when (val state = uiState) {
            is ScreenState.Loading -> LoadingToast()
            is ScreenState.ApiError -> {
                // Confirming resets the state and then refetches coupon info as the retry.
                ShowApiErrorDialog(state.error, R.string.iknow, positiveAction = {
                    mViewModel.setUiState(ScreenState.None)
                    mViewModel.getCouponInfo()
                })
            }
            is ScreenState.NoNetworkError -> {
                // The state is reset before the stored action runs, so the alert closes and the
                // retry can set a fresh state.
                NoNetworkAlert {
                    mViewModel.setUiState(ScreenState.None)
                    state.action.invoke()
                }
            }
            is ScreenState.NetworkError -> {
                // The first callback retries the stored action. The second only dismisses the
                // dialog.
                ShowNetworkErrorDialog({
                    mViewModel.setUiState(ScreenState.None)
                    state.action.invoke()
                }, {
                    mViewModel.setUiState(ScreenState.None)
                })
            }
            is ScreenState.KickedOff -> {
                // After a kick-off, the user is sent to HomeActivity, and fadeOut(true) runs after
                // that start.
                ShowKickOffDialog(state.error) {
                    mViewModel.setUiState(ScreenState.None)
                    startActivity(HomeActivity.getIntent(this))
                    fadeOut(true)
                }
            }
            is ScreenState.TokenExpired -> {
                // Keyed on the state instance, so the refresh runs once per TokenExpired value.
                // The failed action is replayed from the refresh callback.
                LaunchedEffect(state) { mViewModel.refreshToken { state.action.invoke() } }
            }
            else -> {}
        }
    }

}

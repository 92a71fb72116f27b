/*
 * Holds the logic behind an activity detail screen in the home section: small read and write
 * helpers over Compose state holders, click handlers that branch on login status, handlers for
 * results from the sign-up, login and calendar-permission launchers, and a preview. The caller
 * owns every state holder and passes it in, so the write helpers change that state directly. When
 * the user is logged out, the handlers show the login dialog or open the login screen instead of
 * acting. After a successful login or sign-up, the result handlers refetch the activity through
 * HomeViewModel, but only if one is already loaded. The preview renders View with empty lists,
 * sample strings and no-op callbacks.
 */
package com.zenlano.parklane.home.ui.event

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zenlano.parklane.api.model.result.ActivityInfo
import com.zenlano.parklane.base.enums.ExecuteFunctionType
import com.zenlano.parklane.event.view.EventSignUpActivity
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.home.viewModel.HomeViewModel
import com.zenlano.parklane.login.view.LoginActivity
import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.member.favorite.enums.FavoriteType
import com.zenlano.parklane.member.scan.enums.ScanType
import com.zenlano.parklane.member.scan.view.ScanQrCodeActivity
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ActivityShop
import com.zenlano.parklane.api.model.result.Coupon

/**
 * This and the other read/write pairs below only get or set value on the given holder, so a write
 * recomposes whatever reads that state.
 */
private fun readShowGotoGoogleCalendarDialog(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun readLoginToExecuteFunction(state: MutableState<ExecuteFunctionType>): ExecuteFunctionType {
    return state.value
}

private fun writeLoginToExecuteFunction(
    state: MutableState<ExecuteFunctionType>,
    v: ExecuteFunctionType,
): Unit {
    state.value = v
}

private fun invokeShare(
    onShare: (String?, String) -> Unit,
    shareUrl: MutableState<String?>,
    activityInfo: State<ActivityInfo?>,
): Unit {
    // The first argument is the value held in shareUrl. The second is the loaded activity's
    // shareUrl, which becomes an empty string when either the activity or its shareUrl is null.
    onShare(shareUrl.value, activityInfo.value?.shareUrl ?: "")
}

/**
 * Only the logged-in branch calls likeAction or the view model, and it tags the update as
 * CollectionType.ACTIVITY.
 */
internal fun onCollectionClick(
    isLogin: Boolean,
    likeAction: (Boolean) -> Unit,
    model: HomeViewModel,
    activityId: Int,
    showNeedLoginDialog: MutableState<Boolean>,
    isLike: MutableState<Boolean>,
): Unit {
    if (isLogin) {
        // likeAction receives the current like state, and the update asks for the opposite of it.
        // isLike itself is not written here.
        likeAction(readIsLike(isLike))
        model.updateCustomerCollection(
            activityId,
            CollectionType.ACTIVITY,
            readIsLike(isLike).not()
        )
    } else {
        // Logged out, only the login prompt opens. No collection update is sent.
        writeShowNeedLoginDialog(showNeedLoginDialog, true)
    }
}

private fun requestCalendarPermission(
    permissionsCalendarLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
): Unit {
    // Write and read calendar access are requested in one launch. The launcher returns a map from
    // each permission name to whether it was granted.
    permissionsCalendarLauncher.launch(
        arrayOf(
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
        )
    )
}

private fun onAddressClick(
    onMapClick: (String?) -> Unit,
    activityInfo: State<ActivityInfo?>,
): Unit {
    // Passes null to onMapClick while no activity is loaded or when it has no address.
    onMapClick(activityInfo.value?.activityAddress)
}

internal fun onSignUpClick(
    activityInfo: State<ActivityInfo?>,
    isLogin: Boolean,
    context: Context,
    activityId: Int,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
): Unit {
    // Does nothing until activity info has been loaded, so taps during loading are dropped.
    if (activityInfo.value != null) {
        if (isLogin) {
            // Sign-up goes through the launcher, so its outcome comes back as an ActivityResult,
            // the type onSignUpResult handles.
            launcher.launch(EventSignUpActivity.getIntent(context, activityId))
            (context as HomeActivity).slideInBottom(false)
        } else {
            // Login is started with plain startActivity, so this code gets no result from it.
            context.startActivity(LoginActivity.getIntent(context))
            (context as HomeActivity).slideInBottom(false)
        }
    }
}

private fun onImageClick(
    onImageClick: (Int, ArrayList<String>) -> Unit,
    index: Int,
    currentImgAry: ArrayList<String>,
): Unit {
    onImageClick(index, currentImgAry)
}

private fun onScanClick(
    isLogin: Boolean,
    context: Context,
    executeFunction: MutableState<ExecuteFunctionType>,
    showNeedLoginDialog: MutableState<Boolean>,
): Unit {
    if (isLogin) {
        // ScanType.Explore.value picks the scanner mode passed in the intent.
        context.startActivity(
            ScanQrCodeActivity.getIntent(context, ScanType.Explore.value)
        )
    } else {
        // The scanner is not opened on this path. SCAN is recorded as the pending function and
        // showNeedLoginDialog is set instead.
        executeFunction.value = ExecuteFunctionType.SCAN
        writeShowNeedLoginDialog(showNeedLoginDialog, true)
    }
}

private fun dismissDialog(showIsActivityEndAlertState: MutableState<Boolean>): Unit {
    writeShowIsActivityEndAlertState(showIsActivityEndAlertState, false)
}

private fun onFavoriteClick(
    navigateToFavorite: (FavoriteType) -> Unit,
    collectionType: State<CollectionType>,
): Unit {
    navigateToFavorite(
        when (collectionType.value) {
            // Only ACTIVITY maps to FavoriteType.NEWS. Every other collection type opens
            // FavoriteType.STORE.
            CollectionType.ACTIVITY -> FavoriteType.NEWS
            else -> FavoriteType.STORE
        }
    )
}

/**
 * Dismissing and confirming the toast have the same effect: both close the update-result toast in
 * the view model.
 */
private fun closeToastOnDismiss(model: HomeViewModel): Unit {
    model.closeUpdateResultToast()
}

private fun closeToastOnConfirm(model: HomeViewModel): Unit {
    model.closeUpdateResultToast()
}

private fun readShowIsActivityEndAlertState(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeShowIsActivityEndAlertState(state: MutableState<Boolean>, v: Boolean): Unit {
    state.value = v
}

private fun countActivityImages(activityInfo: State<ActivityInfo?>): Int {
    // Returns 0 when the activity or its image list is null. An activity with three image URLs
    // gives 3.
    return activityInfo.value?.activityImageUrls?.size ?: 0
}

private fun readShowNoDataDialog(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeShowNoDataDialog(state: MutableState<Boolean>, v: Boolean): Unit {
    state.value = v
}

// Refreshes the activity and forwards the perk id returned by the sign-up screen, if any.
internal fun onSignUpResult(
    activityInfo: State<ActivityInfo?>,
    model: HomeViewModel,
    activityId: Int,
    onPerkReceived: (String) -> Unit,
    result: ActivityResult,
): Unit {
    // The refetch depends only on whether info was loaded, not on the result code, so a cancelled
    // sign-up still refreshes the activity.
    if (activityInfo.value != null) {
        model.getActivityInfo(activityId)
    }
    // A perk is read only for RESULT_OK with a non-null intent.
    if (result.resultCode == Activity.RESULT_OK) {
        val data = result.data
        if (data != null) {
            // A missing perkId extra becomes an empty string and is skipped, so onPerkReceived
            // never receives an empty id.
            val perkId = data.getStringExtra("perkId") ?: ""
            if (perkId.isNotEmpty()) {
                onPerkReceived(perkId)
            }
        }
    }
}

private fun writeShowNeedLoginDialog(state: MutableState<Boolean>, v: Boolean): Unit {
    state.value = v
}

private fun writeShowGotoGoogleCalendarDialog(state: MutableState<Boolean>, v: Boolean): Unit {
    state.value = v
}

// After a successful login, refreshes the activity and continues to the scanner.
internal fun onScanLoginResult(
    model: HomeViewModel,
    context: Context,
    activityInfo: State<ActivityInfo?>,
    activityId: Int,
    result: ActivityResult,
): Unit {
    // A cancelled or failed login leaves everything unchanged, and the scanner stays closed.
    if (result.resultCode == Activity.RESULT_OK) {
        model.checkLogin()
        if (activityInfo.value != null) {
            model.getActivityInfo(activityId)
        }
        // The scanner opens even when no activity info is loaded, because this call sits outside
        // the null check.
        context.startActivity(
            ScanQrCodeActivity.getIntent(context, ScanType.Explore.value)
        )
    }
}

/**
 * Behaves like onScanLoginResult without opening the scanner: RESULT_OK refreshes the login state,
 * then refetches the activity if one is loaded.
 */
internal fun onLoginResult(
    model: HomeViewModel,
    activityInfo: State<ActivityInfo?>,
    activityId: Int,
    result: ActivityResult,
): Unit {
    if (result.resultCode == Activity.RESULT_OK) {
        model.checkLogin()
        if (activityInfo.value != null) {
            model.getActivityInfo(activityId)
        }
    }
}

private fun readChangeCollectionType(state: State<CollectionType>): CollectionType {
    return state.value
}

private fun readShowCollected(state: State<Boolean>): Boolean {
    return state.value
}

private fun readShowRemoved(state: State<Boolean>): Boolean {
    return state.value
}

private fun readIsLike(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeIsLike(state: MutableState<Boolean>, v: Boolean): Unit {
    state.value = v
}

/**
 * MutableIntState exposes intValue, which reads the primitive without boxing it.
 */
private fun readCurrentPage(state: MutableIntState): Int {
    return state.intValue
}

private fun writeCurrentPage(state: MutableIntState, v: Int): Unit {
    state.intValue = v
}

private fun readActivityImages(state: MutableState<ArrayList<String>>): ArrayList<String> {
    return state.value
}

private fun writeActivityImages(state: MutableState<ArrayList<String>>, v: ArrayList<String>): Unit {
    state.value = v
}

private fun readQualification(state: MutableState<String>): String {
    return state.value
}

private fun writeQualification(state: MutableState<String>, v: String): Unit {
    state.value = v
}

private fun readIsNew(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeIsNew(state: MutableState<Boolean>, v: Boolean): Unit {
    state.value = v
}

private fun readActivityTags(state: MutableState<ArrayList<String>>): ArrayList<String> {
    return state.value
}

private fun writeActivityTags(state: MutableState<ArrayList<String>>, v: ArrayList<String>): Unit {
    state.value = v
}

// Granted only when every requested calendar permission was granted.
private fun onCalendarPermissionResult(
    isGranted: MutableState<Boolean>,
    permissionMap: Map<String, Boolean>,
): Unit {
    // For example, WRITE_CALENDAR true and READ_CALENDAR false reduce to false. An empty map makes
    // reduceOrNull return null, which also becomes false.
    isGranted.value = permissionMap.values.reduceOrNull { acc, granted -> acc && granted } ?: false
}

private fun readActivityName(state: MutableState<String>): String {
    return state.value
}

private fun writeActivityName(state: MutableState<String>, v: String): Unit {
    state.value = v
}

private fun readActivityImageUrl(state: MutableState<String>): String {
    return state.value
}

private fun writeActivityImageUrl(state: MutableState<String>, v: String): Unit {
    state.value = v
}

private fun readPlaceName(state: MutableState<String>): String {
    return state.value
}

private fun writePlaceName(state: MutableState<String>, v: String): Unit {
    state.value = v
}

private fun readActivityInfo(state: State<ActivityInfo?>): ActivityInfo? {
    return state.value
}

private fun readThemeCategory(state: MutableState<String>): String {
    return state.value
}

private fun writeThemeCategory(state: MutableState<String>, v: String): Unit {
    state.value = v
}

private fun readActivityDate(state: MutableState<String>): String {
    return state.value
}

private fun writeActivityDate(state: MutableState<String>, v: String): Unit {
    state.value = v
}

private fun readActivityAddress(state: MutableState<String>): String {
    return state.value
}

private fun writeActivityAddress(state: MutableState<String>, v: String): Unit {
    state.value = v
}

private fun readActivityGoogleLink(state: MutableState<String>): String {
    return state.value
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun NewsActivityInfoPreview() {
    // The preview loads its icon and colour from real resources, so it only renders when those
    // resource ids exist.
    val painter = painterResource(id = R.drawable.icon_40_heart)

    // The pageCount lambda returns 0, so the pager in the preview has no pages.
    val pagerState = rememberPagerState(pageCount = {
        0
    })

    val images = arrayListOf<String>()
    val imgList = arrayListOf<String>()
    val shopList = arrayListOf<ActivityShop>()
    val couponList = arrayListOf<Coupon>()
    val activityList = arrayListOf<com.zenlano.parklane.api.model.result.Activity>()

    val accentColor = colorResource(id = R.color.brand_brown)
    val info = "limit1, limit2, limit3"

    // View takes only positional arguments here: sample strings, empty lists, a fixed date string
    // and no-op lambdas, so taps in the preview do nothing. Changing View's parameter order means
    // updating this call.
    View(
        true,
        painter,
        pagerState,
        0,
        10,
        images,
        info,
        true,
        imgList,
        "activityName",
        "",
        "placeName",
        "category",
        "date",
        "address",
        "",
        "",
        "",
        shopList,
        couponList,
        activityList,
        false,
        "BTN",
        "2024/02/28 23:59",
        accentColor,
        false,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        { _, _ -> },
        {}
    )
}

/*
 * Lays out the settings page inside the caller's ConstraintLayout scope: a background image, a top
 * bar built by SettingContent, an optional member info block, the account management block, three
 * bottom sheets and a logout dialog. Each sheet and the dialog is shown or hidden by a Boolean
 * from the caller with a matching callback. This function holds no visibility state of its own and
 * only reports requests to open or close. Results of the change requests arrive as ApiResult
 * values that are handed to the sheets. Each sheet's success handler closes the sheet and asks
 * activity.mViewModel for fresh customer info.
 */
package com.zenlano.parklane.member.setting.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CityDistrict
import com.zenlano.parklane.api.model.result.CustomerInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.home.ui.main.ChangePasswordBottomSheet
import com.zenlano.parklane.home.ui.member.ChangeAddressBottomSheet
import com.zenlano.parklane.home.ui.member.ChangeEmailBottomSheet
import com.zenlano.parklane.member.setting.ui.AccountManage
import com.zenlano.parklane.member.setting.ui.MemberInfo
import com.zenlano.parklane.util.Extension

/**
 * Content of the settings screen's ConstraintLayout: background, header, member info (logged in
 * only), account settings, the e-mail, address and password sheets and the logout dialog.
 */
@Composable
fun ConstraintLayoutScope.SettingScreen(
    activity: SettingActivity,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    isLogin: Boolean,
    customerInfo: CustomerInfo?,
    citiesDistricts: ArrayList<CityDistrict>?,
    allowScreenShot: Boolean,
    isChangeEmail: ApiResult<*>?,
    isChangeAddress: ApiResult<*>?,
    isChangePassword: ApiResult<*>?,
    showChangeEmail: Boolean,
    onShowChangeEmail: (Boolean) -> Unit,
    showChangeAddress: Boolean,
    onShowChangeAddress: (Boolean) -> Unit,
    showChangePassword: Boolean,
    onShowChangePassword: (Boolean) -> Unit,
    showLogout: Boolean,
    onShowLogout: (Boolean) -> Unit
) {
    // All six refs are created on every pass, including the two member info refs, which get no
    // composable when isLogin is false.
    val (clBackground, clTopBar, tvMemberInfo, clMemberInfo, tvAccountManage, clAccountManage) = createRefs()
    Image(
        painter = painterResource(R.drawable.img_bg_shadow_b),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().constrainAs(clBackground, TopFillConstraints()),
        contentScale = ContentScale.Crop
    )
    // The transparent top bar lies over the background. Its status bar padding comes after
    // constrainAs, so the padding falls inside the bar.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.transparent))
            .constrainAs(clTopBar, CenteredTopFillConstraints())
            .padding(top = Extension.getStatusBarHeight())
    ) {
        // ConstraintLayout already tracks this content and its helpers around the call.
        SettingContent(remember { mutableStateOf(Unit) }, this, {}, activity)()
    }
    // Member info is composed only while logged in.
    if (isLogin) {
        // The label sits below the top bar, and the member info block sits below the label.
        Text(
            text = stringResource(R.string.member_info),
            modifier = Modifier.constrainAs(tvMemberInfo, ConstrainBelowTopBar(clTopBar)),
            color = colorResource(R.color.neutral_60),
            style = Extension.h9(NotoSans)
        )
        // The e-mail and address actions in the info block only set the matching sheet's show flag
        // to true.
        MemberInfo(
            Modifier.padding(horizontal = 20.dp).fillMaxWidth()
                .constrainAs(clMemberInfo, ConstrainBelowMemberInfo(tvMemberInfo))
                .background(colorResource(R.color.white_40))
                .padding(horizontal = 20.dp, vertical = 16.dp),
            customerInfo,
            { onShowChangeEmail(true) },
            { onShowChangeAddress(true) }
        )
    }
    // The constraint below gets a State that rememberUpdatedState sets to the latest isLogin on
    // every recomposition. It does not get a plain captured Boolean.
    val isLoginState = rememberUpdatedState(isLogin)
    // The account label receives both clMemberInfo and clTopBar as candidate anchors, because
    // clMemberInfo has no composable while logged out.
    Text(
        text = stringResource(R.string.account_manage),
        modifier = Modifier.constrainAs(tvAccountManage, ConstrainAccountRow(clMemberInfo, clTopBar, isLoginState)),
        color = colorResource(R.color.neutral_60),
        style = Extension.h9(NotoSans)
    )
    // isLogin and allowScreenShot shape the account rows. The password and logout entries only
    // raise show flags, while the screenshot toggle and delete-account actions are built from
    // activity and launcher.
    AccountManage(
        Modifier.padding(horizontal = 20.dp).fillMaxWidth()
            .constrainAs(clAccountManage, ConstrainBelowAccountManage(tvAccountManage))
            .background(colorResource(R.color.white_40))
            .padding(horizontal = 20.dp, vertical = 16.dp),
        isLogin,
        allowScreenShot,
        ScreenShotToggle(activity),
        { onShowChangePassword(true) },
        { onShowLogout(true) },
        GotoDeleteAccount(launcher, activity)
    )
    // The first handler only closes the sheet. The second also reloads customer info through the
    // view model, so the member info block can show the new value.
    ChangeEmailBottomSheet(
        showChangeEmail, isChangeEmail,
        { onShowChangeEmail(false) },
        {
            onShowChangeEmail(false)
            activity.mViewModel.getCustomerInfo()
        },
        ChangeEmail(activity)
    )
    // The address sheet stays out of the composition until the cities list is loaded.
    if (citiesDistricts != null) {
        // The sheet starts from the customer's current city and district names. Either can be
        // null, because customerInfo itself may be null.
        ChangeAddressBottomSheet(
            showChangeAddress, customerInfo?.cityName, customerInfo?.districtName, citiesDistricts, isChangeAddress,
            { onShowChangeAddress(false) },
            {
                onShowChangeAddress(false)
                activity.mViewModel.getCustomerInfo()
            },
            ChangeAddress(activity)
        )
    }
    // Both handlers close the sheet and reset the password change state in the view model. Only
    // the second also reloads customer info.
    ChangePasswordBottomSheet(
        showChangePassword, isChangePassword,
        {
            onShowChangePassword(false)
            activity.mViewModel.resetChangePasswordState()
        },
        {
            onShowChangePassword(false)
            activity.mViewModel.resetChangePasswordState()
            activity.mViewModel.getCustomerInfo()
        },
        ChangePassword(activity)
    )
    // The dialog is composed only while showLogout is true, and its cancel action just clears that
    // flag.
    if (showLogout) {
        AlertDialog(
            null, stringResource(R.string.sure_to_logout), null, null,
            R.string.confirm_logout, R.string.not_this_time,
            {
                // The dialog is hidden before logout starts.
                onShowLogout(false)
                activity.mViewModel.logout()
            },
            { onShowLogout(false) }
        )
    }
}

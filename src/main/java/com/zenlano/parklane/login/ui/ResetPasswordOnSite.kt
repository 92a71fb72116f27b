/*
 * Forced password change screen that reuses the change-password bottom sheet content, passing
 * through the current error and the three-field submit action.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.home.ui.main.ChangePasswordBottomSheetContent

/**
 * 強制修改密碼：舊密碼、新密碼、再次確認，錯誤訊息顯示在舊密碼下方
 */
@Composable
fun ResetPasswordOnSite(resetPwdError: ApiException?, submitAction: (String, String, String) -> Unit) {
    // A non-null error is wrapped as ApiResult.ApiError so the sheet can show it, and null passes
    // on as null. The empty lambda and the remembered false flag are passed as they stand, and
    // that flag is kept across recompositions.
    ChangePasswordBottomSheetContent(resetPwdError?.let { ApiResult.ApiError(it) }, {}, submitAction, remember { mutableStateOf(false) })
}

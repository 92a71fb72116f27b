/*
 * Applies a password-change API result to shared Compose state when invoked as a suspend function.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.util.ResourceUtil
import kotlinx.coroutines.CoroutineScope

// 비밀번호 변경 결과 처리 로직 추상화
class ChangePasswordResultHandler(
    private val apiResult: ApiResult<*>,
    private val showChangePasswordSuccessToast: MutableState<Boolean>,
    private val originPwdIsRegex: MutableState<Boolean>,
    private val originErrorMsg: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Success only sets the toast flag; results other than Success or ApiError return with all
        // three states unchanged.
        when (apiResult) {
            is ApiResult.Success -> {
                showChangePasswordSuccessToast.value = true
            }

            is ApiResult.ApiError -> {
                // On any API error, the regex flag and the error message change together.
                originPwdIsRegex.value = false

                // Code 41004 uses a local string resource; other codes use the server message, or
                // an empty string when it is null.
                originErrorMsg.value = if (apiResult.error.code == "41004") {
                    ResourceUtil.getString(R.string.different_from_old_pwd) }
                else {
                    apiResult.error.message ?: ""
                }
            }

            else -> { return }
        }
    }
}

/*
 * Submit handler for a change-password form with three fields: original, new and confirmation.
 * Each field is three shared Compose states: its text, a valid flag and an error message. Invoking
 * this only writes flags and messages, or, once every check passes, hands the three texts to
 * positiveAction. Checks run in order from blank fields to format, then unchanged password, then
 * mismatch, and stop at the first failure.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.RegexResult
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

class ChangePasswordSubmitAction(
    val focusManager: FocusManager,
    val positiveAction:(origin:String,newPwd:String,checkPwd:String)->Unit,
    val originPwdState:MutableState<String>,
    val originPwdIsRegexState:MutableState<Boolean>,
    val originErrorMsgState:MutableState<String>,
    val newPwdState:MutableState<String>,
    val newPwdIsRegexState:MutableState<Boolean>,
    val newErrorMsgState:MutableState<String>,
    val checkPwdState:MutableState<String>,
    val checkPwdIsRegexState:MutableState<Boolean>,
    val checkErrorMsgState:MutableState<String>
):()->Unit{
    override fun invoke() {
        focusManager.clearFocus()
        // A blank field is flagged invalid, which also keeps the nested gate below from running
        // any later check in this call.
        if(originPwdState.value.isBlank()){
            originPwdIsRegexState.value = false
            originErrorMsgState.value = ResourceUtil.getString(R.string.can_not_blank)
        }

        if(newPwdState.value.isBlank()){
            newPwdIsRegexState.value = false
            newErrorMsgState.value = ResourceUtil.getString(R.string.can_not_blank)
        }

        if(checkPwdState.value.isBlank()){
            checkPwdIsRegexState.value = false
            checkErrorMsgState.value = ResourceUtil.getString(R.string.can_not_blank)
        }

        // Only when all three flags are still true do the format, change and match checks run; a
        // flag already false, whether set above or before this call, silently blocks submission.
        if(originPwdIsRegexState.value){
            if(newPwdIsRegexState.value){
                if(checkPwdIsRegexState.value){
                    // Only the new and confirmation passwords go through
                    // Extension.checkPwdIsRegex; the original is checked for blankness alone.
                    val newPwdApiResult: RegexResult = Extension.checkPwdIsRegex(newPwdState.value)
                    val checkPwdApiResult: RegexResult = Extension.checkPwdIsRegex(checkPwdState.value)
                    if(newPwdApiResult.isRegex){
                        if(checkPwdApiResult.isRegex){
                            // Given a new password that passes the format check but equals the
                            // original, the else branch marks the new field with
                            // password_not_change and nothing is submitted.
                            if(originPwdState.value != newPwdState.value){
                                if(newPwdState.value == checkPwdState.value){
                                    focusManager.clearFocus()
                                    positiveAction(originPwdState.value,newPwdState.value,checkPwdState.value)
                                }else{
                                    checkPwdIsRegexState.value = false
                                    checkErrorMsgState.value = ResourceUtil.getString(R.string.check_password_not_same)
                                }
                            }else{
                                newPwdIsRegexState.value = false
                                newErrorMsgState.value = ResourceUtil.getString(R.string.password_not_change)
                            }
                        }else{
                            checkPwdIsRegexState.value = false
                            // A null errorMsg from the format check falls back to the generic
                            // error_format string.
                            checkErrorMsgState.value = checkPwdApiResult.errorMsg?:ResourceUtil.getString(R.string.error_format)
                        }
                    }else{
                        newPwdIsRegexState.value = false
                        newErrorMsgState.value = newPwdApiResult.errorMsg?:ResourceUtil.getString(R.string.error_format)
                    }
                }
            }
        }
    }
}

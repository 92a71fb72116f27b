/*
 * Flips the password visibility flag on each call, so false becomes true.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState

class TogglePwdShowAction(private val pwdShow: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        pwdShow.value = !pwdShow.value
    }
}

package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState

// 새 비밀번호 보이기 로직 추상화
class ToggleNewShow(private val newShow: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Flips on every call, so two calls restore the original value.
        newShow.value = !newShow.value
    }
}

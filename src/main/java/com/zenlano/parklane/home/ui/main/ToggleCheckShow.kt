package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState

// 비밀번호 확인 보이기 로직 추상화
class ToggleCheckShow(private val checkShow: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Flips on every call, so two calls restore the original value.
        checkShow.value = !checkShow.value
    }
}

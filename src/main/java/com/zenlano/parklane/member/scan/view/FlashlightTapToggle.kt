package com.zenlano.parklane.member.scan.view

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// Toggles the flashlight as soon as the pointer goes down
internal suspend fun PointerInputScope.toggleFlashlightOnTap(flashlightOn: MutableState<Boolean>) =
    detectTapGestures(onPress = { flashlightOn.value = !flashlightOn.value })

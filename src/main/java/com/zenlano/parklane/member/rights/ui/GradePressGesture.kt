/*
 * Waits for taps and reports the given memberGrade through onSelectedChange as soon as a press
 * begins, before it is released or cancelled.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

import com.zenlano.parklane.api.model.result.CustomerGrade

suspend fun PointerInputScope.detectGradePress(
    onSelectedChange: (CustomerGrade?) -> Unit,
    memberGrade: CustomerGrade
) {
    detectTapGestures(
        onPress = { onSelectedChange(memberGrade) }
    )
}

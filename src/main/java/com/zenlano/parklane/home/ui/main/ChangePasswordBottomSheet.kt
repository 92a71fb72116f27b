package com.zenlano.parklane.home.ui.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.ui.AlertToast

/**
 * Shows the change-password sheet over a dimmed background and a success toast as two separate
 * layers, so the toast can stay on screen after the sheet hides.
 */
@Composable
fun ChangePasswordBottomSheet(
    visible: Boolean,
    result: ApiResult<Any>? = null,
    closeAction: () -> Unit,
    toastDismissAction: () -> Unit,
    positiveAction: (String, String, String) -> Unit,
) {
    // The flag lives here rather than in the sheet content, so it keeps its value while the sheet
    // animates out.
    val showChangePasswordSuccessToast = remember { mutableStateOf(false) }
    // The sheet slides in from and out to below, offset by its full height
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(animationSpec = tween(800), initialOffsetY = { it }),
        exit = slideOutVertically(animationSpec = tween(800), targetOffsetY = { it }),
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black_40))
    ) {
        ChangePasswordBottomSheetContent(
            result,
            closeAction,
            positiveAction,
            showChangePasswordSuccessToast
        )
    }

    AnimatedVisibility(
        visible = showChangePasswordSuccessToast.value,
        enter = fadeIn(animationSpec = tween(800)),
        exit = fadeOut(animationSpec = tween(800)),
        modifier = Modifier.fillMaxSize()
    ) {
        AlertToast(
            type = AlertType.Success,
            title = R.string.change_success,
            duration = 800L,
            onDismiss = remember(toastDismissAction) {
                {
                    // Clearing the flag first starts the 800ms fade-out before the caller is
                    // notified.
                    showChangePasswordSuccessToast.value = false
                    toastDismissAction.invoke()
                }
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ChangePasswordBottomSheetPreview() {
    ChangePasswordBottomSheet(true, null, {}, {}, { _, _, _ -> })
}

internal suspend fun requestFocusEffect(focusRequester: FocusRequester) =
    focusRequester.requestFocus()

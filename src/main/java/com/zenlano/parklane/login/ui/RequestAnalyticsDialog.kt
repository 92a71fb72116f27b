/*
 * Asks whether usage analytics may be collected, using the shared AlertDialog with a localized
 * title and body. The allow and reject buttons call the two given actions, so the caller handles
 * the consent.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.AlertDialog

/**
 * 詢問是否允許蒐集使用數據（GA）
 */
@Composable
fun RequestAnalyticsDialog(onAllowAction: () -> Unit, onRejectAction: () -> Unit) {
    AlertDialog(
        title = stringResource(R.string.ga_permission_title),
        content = stringResource(R.string.ga_permission_content),
        positiveText = R.string.allowed_analytics,
        negativeText = R.string.not_allowed_analytics,
        positiveAction = onAllowAction,
        negativeAction = onRejectAction
    )
}

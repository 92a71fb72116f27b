package com.zenlano.parklane.base

import androidx.compose.runtime.State

/**
 * Reads [baseRefreshTokenTimeDelegate] and delegates to
 * [BaseActivity.setRefreshTokenSchedule] if the token string is non-blank.
 */
class BaseRefreshTokenScheduleCoroutine(
    private val baseRefreshTokenTimeDelegate: State<String?>,
    private val activity: BaseActivity
) {
    /** Executes the coroutine body. */
    suspend fun run() {
        val token = baseRefreshTokenTimeDelegate.value
        // Null, empty or whitespace-only values, for example "", schedule nothing.
        if (!token.isNullOrBlank()) {
            // The value is read again, and the call is skipped only if it is now null.
            baseRefreshTokenTimeDelegate.value?.let {
                activity.setRefreshTokenSchedule(it)
            }
        }
    }
}

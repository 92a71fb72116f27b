package com.zenlano.parklane.base

import androidx.compose.runtime.State

/**
 * Checks the refresh token time delegate once and, if it is non-blank,
 * triggers [BaseActivity.setRefreshTokenSchedule].
 */
class RefreshTokenScheduleCoroutine(
    private val refreshTokenTimeDelegate: State<String?>,
    private val activity: BaseActivity
) {
    /** Executes the coroutine body. */
    suspend fun run() {
        val token = refreshTokenTimeDelegate.value
        // Null, empty or whitespace-only values, for example " ", schedule nothing.
        if (!token.isNullOrBlank()) {
            // The state is read a second time; let skips the call if it is now null.
            refreshTokenTimeDelegate.value?.let {
                activity.setRefreshTokenSchedule(it)
            }
        }
    }
}

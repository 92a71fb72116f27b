package com.zenlano.parklane.home.view

import androidx.compose.runtime.State

class LoadMoreNewsAction(
    private val activity: HomeActivity,
    private val isLastPageDelegate: State<Boolean>,
    private val isActivityContentLoadingDelegate: State<Boolean>,
    private val newsDataPageDelegate: State<Int>
    ) : Function0<@JvmSuppressWildcards Unit> {

    // Loads the next page unless the last page is reached or a load is running.
    override fun invoke(): Unit {
        // Skips the request after the last page and while a load is running. This stops the same
        // page from being fetched twice.
        if (!isLastPageDelegate.value && !isActivityContentLoadingDelegate.value) {
            activity.mViewModel.getNewsActivities(page = newsDataPageDelegate.value)
        }
    }
}

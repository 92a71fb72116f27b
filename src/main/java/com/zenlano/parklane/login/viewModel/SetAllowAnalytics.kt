package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.util.AnalyticsLogger

suspend fun setAllowAnalytics(vm: LaunchViewModel, allowed: Boolean) {
    // Apply the analytics collection switch, then persist it
    AnalyticsLogger.setAllowAnalytics(allowed)
    // Skipped if the logger call throws, so the stored choice never runs ahead of it.
    vm.dataStore.setAllowAnalytics(allowed)
}

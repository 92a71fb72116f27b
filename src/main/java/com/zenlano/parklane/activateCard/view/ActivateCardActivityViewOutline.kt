package com.zenlano.parklane.activateCard.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.isTraceInProgress
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Intrinsics

// The string arguments are the callers' parameter names, used in the null-check messages.
internal fun isTraceInProgressForEntry(
    scope: AnimatedContentScope?,
    route: String,
    currentEntry: NavBackStackEntry?,
    startDestinationRoute: String
): Boolean {
    // Throws when scope or currentEntry is null, before the trace state is read.
    Intrinsics.checkNotNullParameter(scope, route)
    Intrinsics.checkNotNullParameter(currentEntry, startDestinationRoute)
    // After the checks, the result depends only on whether a trace is in progress.
    return isTraceInProgress()
}

/*
 * Logs each changed Uri and passes its path to the activity's screen-capture handler.
 */
package com.zenlano.parklane.base

import android.net.Uri
import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

class WatchFilePermissionCollector(private val activity: BaseActivity) : FlowCollector<Uri> {

    override suspend fun emit(uri: Uri) {
        Log.d("pkl", "BaseActivity checkWatchFilePermission  uri: ${uri.path}")
        // A Uri with no path is logged but not passed on.
        uri.path?.let {
            activity.onScreenCaptured(it)
        }
    }
}

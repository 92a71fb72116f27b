/*
 * Asks the held view model to refresh its token when a broadcast carries the refresh-token action.
 */
package com.zenlano.parklane.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class RefreshTokenReceiver(val mViewModel: BaseViewModel? = null) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("pkl", "RefreshTokenReceiver onReceive")
        if (intent != null) {
            // Null intents and other actions are ignored.
            if (intent.action == ACTION_REFRESH_TOKEN) {
                Log.d("pkl", "RefreshTokenReceiver ACTION_REFRESH_TOKEN")
                // With no view model held, the broadcast is only logged.
                mViewModel?.refreshToken()
            }
        }
    }

    companion object{
        const val ACTION_REFRESH_TOKEN = "com.zenlano.parklane.REFRESH_TOKEN"
        const val REFRESH_TOKEN = "REFRESH_TOKEN"
    }
}

/*
 * Opens the given URL in the web view screen through a result launcher, then calls the activity's
 * slideInBottom with false; the URL is passed along unchecked.
 */
package com.zenlano.parklane.home.view

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import com.zenlano.parklane.base.WebViewActivity

class WebViewOpener(
    private val activity: HomeActivity,
    private val openWebView: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : (String) -> Unit {
    override fun invoke(url: String) {
        val intent = WebViewActivity.getIntent(activity, url)
        openWebView.launch(intent)
        activity.slideInBottom(false)
    }
}

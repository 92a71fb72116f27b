/*
 * Opens a news link in the web view screen through the given result launcher and then runs the
 * activity's bottom slide-in; while the filter flag is true, the tap is ignored.
 */
package com.zenlano.parklane.home.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.zenlano.parklane.base.WebViewActivity

class NewsLinkOpenAction(
    private val activity: HomeActivity,
    private val showFilterDelegate: MutableState<Boolean>,
    private val openWebView: ManagedActivityResultLauncher<Intent, ActivityResult>
) :
    Function1<@JvmSuppressWildcards String, @JvmSuppressWildcards Unit> {
    override fun invoke(url: String) {
        if (!showFilterDelegate.value) {
            // The intent comes from WebViewActivity's own factory, with the activity as context
            // and the url passed unchanged.
            val intent = WebViewActivity.getIntent(activity, url)
            openWebView.launch(intent)
            activity.slideInBottom(false)
        }
    }
}

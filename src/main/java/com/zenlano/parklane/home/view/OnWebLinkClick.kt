/*
 * Opens a link in WebViewActivity through the caller's result launcher, so the result reaches its
 * registered callback, then calls slideInBottom(false). Unlike OnActivityClick, it logs no event.
 */
package com.zenlano.parklane.home.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.zenlano.parklane.base.WebViewActivity

internal class OnWebLinkClick(
    private val homeActivity: HomeActivity,
    private val storeToOtherPage: ManagedActivityResultLauncher<Intent, ActivityResult>
) : (String) -> Unit {
    override fun invoke(linkUrl: String) {
        storeToOtherPage.launch(WebViewActivity.getIntent(
            homeActivity,
            linkUrl
        ))
        homeActivity.slideInBottom(false)
    }
}

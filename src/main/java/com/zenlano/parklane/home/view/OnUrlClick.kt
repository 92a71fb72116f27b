/*
 * Opens any URL with an ACTION_VIEW intent and lets the system pick the app that handles it.
 */
package com.zenlano.parklane.home.view

import android.content.Intent
import android.net.Uri

internal class OnUrlClick(
    private val homeActivity: HomeActivity
) : (String) -> Unit {
    override fun invoke(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        homeActivity.startActivity(intent)
    }
}

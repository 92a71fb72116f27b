/*
 * On a tap, builds the Instagram profile URL for the stored user name and hands it to the
 * URL-opening callback; the tap offset is ignored.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.geometry.Offset

internal class InstagramOpenClick(
    private val userName: String,
    private val openViewByUrl: (String) -> Unit
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        val url = "https://www.instagram.com/$userName/"

        openViewByUrl(url)
    }
}

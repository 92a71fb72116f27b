package com.zenlano.parklane.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object SystemUtility {
    /** Opens the dialer with the number filled in. */
    fun callPhone(context: Context, phone: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }
}

package com.zenlano.parklane.util

import com.zenlano.parklane.R

object Constants {
    /** The bottom sheet's close icon; no GIF resource exists, so the static close icon is used. */
    val CLOSE_GIF = R.drawable.ic_close
}

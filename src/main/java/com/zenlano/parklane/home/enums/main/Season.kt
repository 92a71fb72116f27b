package com.zenlano.parklane.home.enums.main

import androidx.annotation.RawRes
import com.zenlano.parklane.R

/**
 * Seasons with the Lottie animation drawn behind the home header.
 */
enum class Season(@RawRes val anim: Int) {
    Spring(R.raw.bg_home_header_spring),
    Summer(R.raw.bg_home_header_summer),
    Fall(R.raw.bg_home_header_fall),
    Winter(R.raw.bg_home_header_winter),
}

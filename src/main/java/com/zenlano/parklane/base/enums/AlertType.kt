package com.zenlano.parklane.base.enums

import androidx.annotation.DrawableRes
import com.zenlano.parklane.R

/** The icon shown above an alert's title. */
enum class AlertType(@DrawableRes val icon: Int) {
    Success(R.drawable.icon_64_success),
    Warning(R.drawable.icon_64_warning),
    SignMark(R.drawable.icon_64_warning)
}

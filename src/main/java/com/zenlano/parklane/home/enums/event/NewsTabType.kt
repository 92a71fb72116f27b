package com.zenlano.parklane.home.enums.event

import androidx.annotation.StringRes
import com.zenlano.parklane.R
import com.zenlano.parklane.util.ResourceUtil

/**
 * Date tabs of the news page, in display order.
 */
enum class NewsTabType(@StringRes val strRes: Int) {
    All(R.string.all),
    Today(R.string.today),
    Weekend(R.string.weekend),
    Forecast(R.string.activity_forecast);

    val typeName: String get() = ResourceUtil.getString(strRes)
}

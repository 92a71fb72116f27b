/*
 * Maps each state to one drawable resource; ActivateResultScreen picks GET_REWARD via
 * setBackground on every composition.
 */
package com.zenlano.parklane.base.enums

import androidx.annotation.DrawableRes
import com.zenlano.parklane.R

/** The full-screen background BaseActivity draws behind the page. */
enum class BackgroundState(@DrawableRes val drawable: Int) {
    NORMAL(R.drawable.img_bg_noise),
    WELCOME(R.drawable.img_bg_welcome),
    NEW_FRIEND(R.drawable.img_bg_new_friend),
    GET_REWARD(R.drawable.img_bg_getaward),
    SEND_CODE(R.drawable.img_bg_send_code),
    SEND_VERIFY(R.drawable.img_bg_send_verify)
}

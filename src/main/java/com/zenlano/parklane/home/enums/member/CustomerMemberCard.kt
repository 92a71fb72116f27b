/*
 * Gives the grades Normal, Silver, Gold and Black a card background and a decoration drawable. The
 * constant names match CustomerBarcodeCard and the first four names of CustomerGradeLevel.
 */
package com.zenlano.parklane.home.enums.member

import androidx.annotation.DrawableRes
import com.zenlano.parklane.R

/**
 * The member card artwork for each grade.
 */
enum class CustomerMemberCard(@DrawableRes val background: Int, @DrawableRes val deco: Int) {
    Normal(R.drawable.img_membercard_green, R.drawable.img_membercard_deco_green),
    Silver(R.drawable.img_membercard_gray, R.drawable.img_membercard_deco_gray),
    Gold(R.drawable.img_membercard_gold, R.drawable.img_membercard_deco_gold),
    Black(R.drawable.img_membercard_black, R.drawable.img_membercard_deco_black),
}

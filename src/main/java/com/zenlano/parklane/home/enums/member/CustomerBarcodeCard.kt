/*
 * Maps four member grades to a card background, a decoration drawable and a grade title string.
 * Each background is the same drawable that CustomerMemberCard uses for that grade.
 */
package com.zenlano.parklane.home.enums.member

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenlano.parklane.R

/**
 * The barcode card artwork and grade title for each grade.
 */
enum class CustomerBarcodeCard(@DrawableRes val background: Int, @DrawableRes val deco: Int, @StringRes val title: Int) {
    /**
     * There are constants only for Normal through Black, so CustomerGradeLevel's VIP and DIAMOND
     * have no matching entry here.
     */
    Normal(R.drawable.img_membercard_green, R.drawable.img_membeqrcode_deco_green, R.string.normal_member),
    Silver(R.drawable.img_membercard_gray, R.drawable.img_membeqrcode_deco_gray, R.string.silver_member),
    Gold(R.drawable.img_membercard_gold, R.drawable.img_membeqrcode_deco_gold, R.string.gold_member),
    Black(R.drawable.img_membercard_black, R.drawable.img_membercard_deco_black, R.string.black_member),
}

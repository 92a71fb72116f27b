/*
 * Composable lambda object that draws the given amount string in white, styled with the h10
 * NotoSans style from Extension.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

class KeepGradeAmountText(private val keepGradeAmount: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = stringResource(id = R.string.amount, keepGradeAmount),
            color = colorResource(id = R.color.white),
            style = Extension.h10(NotoSans),
        )
    }
}

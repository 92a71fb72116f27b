/*
 * Renders a white amount label for the grade card, choosing which of two preformatted amount
 * strings to show from the customer's grade level.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.home.enums.member.CustomerGradeLevel
import com.zenlano.parklane.util.Extension

class GradeAmountText(
    private val gradeType: CustomerGradeLevel,
    private val keepGradeAmount: String,
    private val nextGradeAmount: String
) {
    @Composable
    operator fun invoke() {
        // Black customers see the amount needed to keep their grade; every other level sees the
        // amount needed to reach the next one.
        val target = if (gradeType == CustomerGradeLevel.Black) keepGradeAmount else nextGradeAmount

        Text(
            text = stringResource(id = R.string.amount, target),
            style = with(Extension) { NotoSans.h10() },
            color = colorResource(id = R.color.white)
        )
    }
}

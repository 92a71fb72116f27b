package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

/**
 * Image carousel of the store. Each page is a ShopImagePage, and a tap opens the viewer at that
 * page.
 */
@Composable
fun ShopImageCard(
    imgUrls: ArrayList<String>,
    pagerState: PagerState,
    onImgClicked: (Int) -> Unit,
    modifier: Modifier
) {
    ConstraintLayout(modifier = modifier) {
        val hpImg = createRef()
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            ShopImagePage(imgUrls, this@ConstraintLayout, hpImg, onImgClicked)(this, page)
        }
    }
}

/**
 * "pos / amount" counter; pos is already 1-based. The rounded background comes before the
 * padding, so the grey box covers the padding around the text.
 */
@Composable
fun ZoomImageCardAmount(amount: Int, pos: Int, modifier: Modifier) {
    Text(
        text = stringResource(R.string.count_of_amount, pos, amount),
        modifier = modifier
            .background(colorResource(R.color.neutral_80), RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = colorResource(R.color.white),
        style = Extension.h10(NotoSansLight)
    )
}

/*
 * Builds a shop section laid out by ConstraintLayout: a decorative image at the top, a title set
 * near that image's bottom edge, and a horizontal pager below the title. The shop list is split
 * into groups of three, one group per page, and each page is drawn by ActivityShopAreaPage, which
 * passes a tapped shop on to onItemClicked. The title and pager are placed relative to the image,
 * so their positions follow the image's height.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ActivityShop
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.TitleWithDecoLine
import com.zenlano.parklane.util.Extension

// 액티비티 상점 영역 생성
@Composable
fun ActivityShopArea(
    modifier: Modifier,
    shops: ArrayList<ActivityShop>,
    onItemClicked : (ActivityShop) -> Unit
){
    ConstraintLayout(modifier = modifier) {

        val (ivShadow, tvTitle, viewPager) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.img_m_light_a),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(ivShadow) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                    // The image stretches to the parent's full width, and the pager below uses the
                    // same rule.
                    width = Dimension.fillToConstraints
                },
            contentScale = ContentScale.Crop
        )

        TitleWithDecoLine(
            modifier = Modifier
                .constrainAs(tvTitle) {
                    // The title is anchored 42dp above the image's bottom edge, so it sits over
                    // the lower part of the image rather than below it.
                    bottom.linkTo(ivShadow.bottom, margin = 42.dp)
                    start.linkTo(parent.start, margin = 20.dp)
                },
            title = stringResource(id = R.string.activity_store),
            style = Extension.h6(NotoSansMedium)
        )

        // 상점을 3개씩 묶어 한 페이지로 표시
        val subShops = shops.chunked(3)
        // The page count is the number of chunks; for example, 7 shops give chunks of 3, 3 and 1,
        // so there are 3 pages, and an empty list gives no pages.
        val pagerState = rememberPagerState { subShops.size }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .height(Extension.convertHeightWithRatio(340, 812f).dp)
                .constrainAs(viewPager) {
                    top.linkTo(tvTitle.bottom, margin = 20.dp)
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                },
            contentPadding = PaddingValues(end = 20.dp),
            verticalAlignment = Alignment.Top
        ){ page ->
            ActivityShopAreaPage(subShops[page], { activityShop -> onItemClicked(activityShop) })
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun ActivityStoreAreaPreview(){
    // The list is empty, so the preview draws the image and title with a pager that has no pages.
    val list = ArrayList<ActivityShop>()

    ActivityShopArea(
        modifier = Modifier,
        shops = list,
        onItemClicked =  {}
    )
}

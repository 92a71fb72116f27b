/*
 * Fills a ConstraintLayout with a scrolling column of loading placeholders that sits below the
 * assets block. The caller passes the layout scope and both references. The list is bound to
 * lcFuncList and takes the space from clAssets's bottom edge down to the parent's bottom.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R

@Composable
fun CustomerPageAssetsContent(
    scope: ConstraintLayoutScope,
    lcFuncList: ConstrainedLayoutReference,
    clAssets: ConstrainedLayoutReference
){
    with(scope){

        // The background is applied before the padding, so the 20 dp side insets and the 4 dp top
        // inset are painted too, and only the items are inset.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(lcFuncList) {
                    top.linkTo(clAssets.bottom)
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .background(colorResource(R.color.white_60))
                .padding(20.dp,4.dp,20.dp,0.dp)
        ) {

            // Eight fixed placeholder rows; the count is constant and no data drives it.
            item { HorizontalListSectionPlaceHolder() }
            item { HorizontalListSectionPlaceHolder() }
            item { HorizontalListSectionPlaceHolder() }
            item { HorizontalListSectionPlaceHolder() }
            item { HorizontalListSectionPlaceHolder() }
            item { HorizontalListSectionPlaceHolder() }
            item { HorizontalListSectionPlaceHolder() }
            item { HorizontalListSectionPlaceHolder() }
        }
    }
}

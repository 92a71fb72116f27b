/*
 * Shows a full-screen black image viewer with a swipeable pager, a thumbnail row under it and a
 * one-based page counter. ImageViewer keeps the selected index pos as the state both lists share.
 * When a pager swipe settles, pos takes the pager's page and the thumbnail row scrolls to it. When
 * a thumbnail tap sets pos, the pager animates to that page. View holds no state of its own: it
 * draws from pos and the two scroll states it is given, and reports taps through its callbacks.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.constraintlayout.compose.ChainStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension
import java.util.ArrayList

@Composable
fun ImageViewer(
    initialIndex : Int,
    imageUrls : ArrayList<String>,
    onCloseClicked : () -> Unit
) {
    // The single selected index; both effects below read and write it to keep the pager and the
    // thumbnail row in step.
    var pos by remember { mutableStateOf(initialIndex) }
    // initialPage is read only when the state is first remembered, so later changes to pos move
    // the pager only through the effects. The page count lambda reads imageUrls.size each time it
    // is called.
    val pagerState = rememberPagerState(initialPage = pos, pageCount = {
        imageUrls.size
    })
    val rowListState = rememberLazyListState()

    // Restarts each time a scroll starts or stops, and acts only once it has stopped. On the first
    // composition no scroll is running, so with initialIndex 3 pos stays 3 and the thumbnail row
    // scrolls to item 3.
    LaunchedEffect(key1 = pagerState.isScrollInProgress) {
        if(!pagerState.isScrollInProgress) {
            pos = pagerState.currentPage
            rowListState.animateScrollToItem(pos)
        }
    }
    LaunchedEffect(key1 = pos) {
        /* LaunchedEffect 쪽에서 자신의 변경에 의한 재호출 방지하기 */
        if(pos != pagerState.currentPage) {
            // Runs after a thumbnail tap. The pager's own scroll then toggles isScrollInProgress,
            // and when it settles the effect above writes back the same pos.
            pagerState.animateScrollToPage(pos)
        }
    }

    View(
        pos, imageUrls, pagerState, rowListState,
        onItemClicked = { newIndex -> pos = newIndex },
        onCloseClicked
    )

}

@Preview(showBackground = true)
@Composable
fun ImageViewerPreview() {
    val imageUrls : ArrayList<String> = remember { arrayListOf() }
    // Renders View with an empty url list, fresh states and no-op callbacks.
    val pagerState = rememberPagerState(0, 0f) {
        5
    }
    val rowListState = rememberLazyListState()
    View(0, imageUrls, pagerState, rowListState, {}, {})
}

@Composable
fun View(
    pos : Int,
    imageUrls : ArrayList<String>,
    pagerState : PagerState,
    rowListState : LazyListState,

    onItemClicked : (Int) -> Unit,
    onCloseClicked : () -> Unit
) {
    val context = LocalContext.current
    ConstraintLayout(
        modifier = Modifier
            .padding(
                bottom = Extension.navigationBarHeight
            )
            .fillMaxSize()
            .background(color = colorResource(R.color.black))
    ) {
        // These refs link the close button, the pager and thumbnail block, and the counter text
        // into a vertical stack.
        val (CloseRef, ListRef, TextRef) = createRefs()

        //region closeBtn
        Image(
            painter = painterResource(id = R.drawable.icon_24_close_w),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = Extension.statusBarHeight
                )
                .constrainAs(CloseRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end, margin = 8.dp)
                }
                .padding(8.dp)
                .pointerInput(Unit) {
                    // onPress fires as soon as the pointer goes down, so closing does not wait for
                    // release.
                    detectTapGestures(onPress = {
                        onCloseClicked()
                    })
                }
        )
        //endregion
        //region listView
        ConstraintLayout(
            modifier = Modifier.constrainAs(ListRef) {
                // The middle block sits between the close button and the counter text.
                top.linkTo(CloseRef.bottom)
                bottom.linkTo(TextRef.top)
            },
        ) {
            val (pager, spacer, row) = createRefs()
            // A packed chain keeps the pager, the 20dp spacer and the row together.
            createVerticalChain(pager, spacer, row, chainStyle = ChainStyle.Packed)
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.constrainAs(pager, CenterConstraints)
            ) { page ->
                PagerImageContent(imageUrls).invoke(this, page)
            }
            Spacer(modifier = Modifier.height(20.dp).constrainAs(spacer, CenterConstraints))
            // Thumbnails get pos and onItemClicked, so a tap writes pos in ImageViewer and the
            // pager follows through the pos effect.
            LazyRow(
                modifier = Modifier.constrainAs(row, CenterConstraints),
                state = rowListState,
                contentPadding = PaddingValues(horizontal = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                content = ThumbnailRowContent(imageUrls, pos, onItemClicked)
            )
        }
        //endregion
        //region tvPage
        val pageStr = stringResource(
            R.string.two_int_split_by_splash,
            pos+1,
            imageUrls.size
        )
        // The counter passes pos+1 and the list size to the string resource, so pos 0 of 5 images
        // gives the arguments 1 and 5.
        Text(
            text = pageStr,
            modifier = Modifier.constrainAs(TextRef) {
                // Pinned to the bottom of the padded parent and centred horizontally.
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = colorResource(R.color.white_80),
            style = Extension.h10(NotoSansLight)
        )
        //endregion


    }
}

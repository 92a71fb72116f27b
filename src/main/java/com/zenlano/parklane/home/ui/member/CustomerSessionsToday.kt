/*
 * Shows today's sessions as a horizontally swiping row of cards, one page per list entry.
 * CustomerSessionsToday holds the pager state and a remembered index that follows the current
 * page. View draws the pager and tells each card whether its page equals that index. The preview
 * passes one fixed session and index 0 to View.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.api.model.result.MySessionToday

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CustomerSessionsToday(
    modifier: Modifier,
    mySessionsToday: ArrayList<MySessionToday>,
    onItemClicked: (Int) -> Unit
) {
    // The page count is a lambda, so the pager reads the list size when it needs it rather than
    // only once.
    val pagerState = rememberPagerState(
        pageCount = { mySessionsToday.size },
    )

    // This has no remember key, so the index keeps its value across recompositions even if the
    // list is replaced.
    val currentPos = remember {
        mutableStateOf(0)
    }

    // The effect restarts each time currentPage changes and copies the new page into currentPos.
    LaunchedEffect(key1 = pagerState.currentPage) {
        // The bound check skips a page past the list end, for example page 2 after the list
        // shrinks from three items to two.
        if (pagerState.currentPage < mySessionsToday.size &&
            pagerState.currentPage != currentPos.value
        ) {
            currentPos.value = pagerState.currentPage
        }
    }

    View(modifier, pagerState, mySessionsToday, currentPos.value, onItemClicked)
}

@OptIn(ExperimentalFoundationApi::class)
@Preview(showBackground = true)
@Composable
fun CustomerSessionsTodayPreview() {
    val modifier = Modifier
        .padding(horizontal = 20.dp)
        .fillMaxWidth()
    val pagerState = rememberPagerState(
        pageCount = { 1 },
    )
    val sessions = arrayListOf(
        MySessionToday(
            0,
            "",
            "",
            0,
            0,
            "2024/02/26 11:30:59"
        )
    )
    View(modifier, pagerState, sessions, 0, {})
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun View(
    modifier: Modifier,
    pagerState: PagerState,
    mySessionsToday: ArrayList<MySessionToday>,
    currentPos: Int,
    onItemClicked: (Int) -> Unit
) {
    // The 20dp content padding keeps a strip of each neighbouring card visible beside the centred
    // page.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 20.dp),
        pageSpacing = 8.dp
    ) { page ->
        CustomerSessionToday(
            currentPos == page,
            mySessionsToday[page],
            onItemClicked
        )
    }
}

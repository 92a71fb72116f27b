/*
 * Renders the body of a date-picking bottom sheet: a header, then a scrollable list with one row
 * per date pair. Each row shows the pair's second element, and tapping it sends the first element
 * to selectAction. Thin dividers separate the rows, and the list height is capped relative to the
 * screen. The preview renders the sheet with a sample list and a no-op callback.
 */
package com.zenlano.parklane.event.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

/**
 * The first element of each pair is the value passed back on selection and is also the row key, so
 * first elements must be unique within dates.
 */
@Composable
fun SelectDateBottomSheetContent(
    dates: List<Pair<String, String>>,
    selectAction: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {

        // header
        Text(
            text = stringResource(id = R.string.select_signup_date),
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 16.dp),
            color = colorResource(id = R.color.neutral),
            style = Extension.h6(fontFamily = NotoSansMedium)
        )

        // content
        val maxHeight = Extension.screenHeight.dp - Extension.statusBarHeight - 100.dp
        // The height cap is the screen height in dp minus the status bar height minus 100 dp. For
        // example, an 800 dp screen with a 24 dp status bar allows at most 676 dp, and longer
        // lists scroll inside that bound.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = maxHeight)
                .padding(horizontal = 20.dp)
                .padding(top = 20.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keying rows by value lets Compose keep each row's identity when dates changes.
            itemsIndexed(dates, key = { index, it -> it.first }) { index, item ->
                val (value, displayDate) = item

                Column(modifier = Modifier.fillMaxWidth()) {

                    // The whole 40 dp row is the tap target, so taps outside the text still
                    // select.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .clickable { selectAction(value) },
                        contentAlignment = Alignment.CenterStart
                    ) {

                        Text(
                            text = displayDate,
                            color = colorResource(id = R.color.neutral),
                            style = Extension.h8(fontFamily = NotoSans)
                        )
                    }

                    // Dividers go only between rows: with four dates, indices 0 to 2 get one and
                    // the last does not.
                    if (index < dates.lastIndex) {
                        // The padding comes before height and background, so an 8 dp gap sits
                        // above a 1 dp line, and only the line is colored.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp)
                                .height(1.dp)
                                .background(colorResource(id = R.color.neutral_10))
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun SelectDateBottomSheetContentPreview() {
    val dates = listOf(
        Pair("2023/11/01", "2023/11/01 (一)"),
        Pair("2023/11/02", "2023/11/02 (二)"),
        Pair("2023/11/03", "2023/11/03 (三)"),
        Pair("2023/11/04", "2023/11/04 (四)"),
    )
    // An empty callback is enough here because the preview only renders and never handles
    // selection.
    SelectDateBottomSheetContent(dates, selectAction = {})
}

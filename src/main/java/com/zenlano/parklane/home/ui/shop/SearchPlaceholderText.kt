/*
 * Placeholder composable for the search field that shows the shop search hint in a neutral color
 * only while the given search text is blank.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

class SearchPlaceholderText(private val searchText: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The check is isBlank, not isEmpty, so text made only of spaces, such as "  ", still
        // shows the hint.
        if (searchText.isBlank())
            Text(
                text = stringResource(id = R.string.search_shops),
                color = colorResource(id = R.color.neutral_60),
                textAlign = TextAlign.Start,
                style = Extension.h8(NotoSans)
            )
    }
}

/*
 * A singleton composable, used as a lazy list item, that shows the end-of-list message as a light,
 * centered footer.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

/**
 * Footer text displayed when the news list has reached its end.
 */
object NewsPageNoMoreText : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // fillMaxWidth lets TextAlign.Center center the text across the whole row, and the padding
        // adds 32.dp of space above and below the text.
        Text(
            text = stringResource(id = R.string.activity_no_more),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp),
            style = Extension.h9(NotoSansLight),
            color = colorResource(id = R.color.neutral_40),
            textAlign = TextAlign.Center
        )
    }
}

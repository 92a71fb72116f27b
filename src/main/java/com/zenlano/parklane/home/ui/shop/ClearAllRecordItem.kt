/*
 * Renders a centered, underlined text link with top padding and runs the supplied clear action
 * when it is tapped. The class implements a composable lambda that takes a LazyItemScope, so an
 * instance can be passed directly wherever list item content is expected.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

class ClearAllRecordItem(private val clearRecordAction: () -> Unit) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Box(modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(), contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(id = R.string.clear_all_record),
                modifier = Modifier.clickable { clearRecordAction() },
                color = colorResource(id = R.color.neutral_80),
                textDecoration = TextDecoration.Underline,
                style = Extension.h9(NotoSans)
            )
        }
    }
}

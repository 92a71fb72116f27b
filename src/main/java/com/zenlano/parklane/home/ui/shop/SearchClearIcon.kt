/*
 * Composable clear icon, drawn at its content size with end padding, that invokes the supplied
 * clear action on a completed tap. The class implements a no-argument composable lambda, so an
 * instance can be passed directly to any slot that expects one.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R

class SearchClearIcon(private val clearAction: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Image(
            painter = painterResource(id = R.drawable.icon_24_clear),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .wrapContentSize()
                .pointerInput(Unit) {
                    // onTap fires only once a tap completes, so a cancelled press does not clear
                    // the text.
                    detectTapGestures(onTap = {
                        clearAction()
                    })
                }
        )
    }
}

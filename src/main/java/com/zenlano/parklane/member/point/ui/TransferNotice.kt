/*
 * Shows five transfer notices as bullet items, each a DotWithText filled from its own string
 * resource. The column fills its parent, with items packed at the top and aligned to the start
 * edge. A preview renders it on a background.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.DotWithText

@Composable fun TransferNotice() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The notices appear in call order, so adding or reordering one means changing these calls
        // as well as the string resources.
        DotWithText(contentText = stringResource(R.string.transfer_notice_content_1))
        DotWithText(contentText = stringResource(R.string.transfer_notice_content_2))
        DotWithText(contentText = stringResource(R.string.transfer_notice_content_3))
        DotWithText(contentText = stringResource(R.string.transfer_notice_content_4))
        DotWithText(contentText = stringResource(R.string.transfer_notice_content_5))
    }
}

/**
 * The background is on so the dot and text are visible in the preview pane.
 */
@Preview(showBackground = true)
@Composable
fun TransferNoticePreview() {
    TransferNotice()
}

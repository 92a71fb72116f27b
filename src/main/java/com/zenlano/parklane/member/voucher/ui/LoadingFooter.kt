/*
 * Draws the footer at the end of a lazy voucher list. It shows an end-of-list message once the
 * last page is reached, or otherwise a looping Lottie animation while smart loading is on.
 * isLastPage and isSmartLoading are plain constructor values rather than state, so a footer shows
 * the paging state it was built with. A changed state needs a new instance.
 */
package com.zenlano.parklane.member.voucher.ui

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

internal class LoadingFooter(
    private val isLastPage: Boolean,
    private val isSmartLoading: Boolean,
    private val loadingAnimate: LottieCompositionResult,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Last page takes priority: if both flags are true, only the message is shown.
        if (isLastPage) {
            val style = Extension.h9(NotoSansLight)
            // The bottom padding grows by Extension.navigationBarHeight, so the text keeps clear
            // of that inset at any bar height.
            Text(
                text = stringResource(R.string.no_more_voucher),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp, bottom = 20.dp + Extension.navigationBarHeight),
                color = colorResource(R.color.neutral_40),
                textAlign = TextAlign.Center,
                style = style
            )
        } else {
            // If neither flag is set, the footer emits nothing and takes no space in the list.
            if (isSmartLoading) {
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp, bottom = 88.dp + Extension.navigationBarHeight)
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.Center
                ) {
                    // loadingAnimate.value stays null until the composition has loaded, and
                    // LottieAnimation draws nothing until then.
                    LottieAnimation(
                        composition = loadingAnimate.value,
                        iterations = LottieConstants.IterateForever,
                    )
                }
            }
        }
    }
}

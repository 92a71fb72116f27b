/*
 * Draws the end of the voucher list. Once the last page is reached it shows an end-of-records
 * message. Otherwise it shows a looping loading animation while loading is under way, and nothing
 * at all when it is not. All three inputs are fixed when the footer is built, so showing a
 * different state needs a new instance.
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

class VoucherListFooter(
    private val isLastPage: Boolean,
    private val isSmartLoading: Boolean,
    private val loadingAnimate: LottieCompositionResult
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The last-page check takes priority, so when it is true the loading flag is ignored.
        if (isLastPage) {
            // The bottom padding adds the navigation bar height so the message is not drawn under
            // the system bar.
            Text(
                text = stringResource(id = R.string.no_more_record),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 32.dp,
                        end = 0.dp,
                        bottom = 20.dp + Extension.navigationBarHeight
                    ),
                color = colorResource(id = R.color.neutral_40),
                textAlign = TextAlign.Center,
                style = Extension.h9(NotoSansLight),
            )
        } else {
            // When neither flag is set the footer emits no content and takes up no height.
            if (isSmartLoading) {
                // The bottom padding here is 88 dp plus the navigation bar height, far more than
                // the 20 dp under the message.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = 32.dp,
                            end = 0.dp,
                            bottom = 88.dp + Extension.navigationBarHeight
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // loadingAnimate.value can still be null while the composition loads.
                    LottieAnimation(
                        composition = loadingAnimate.value,
                        iterations = LottieConstants.IterateForever
                    )
                }
            }
        }
    }

}

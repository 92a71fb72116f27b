/*
 * Shows a loaded Lottie composition stretched to the full available width and looping endlessly.
 * It reads the loading result's value, so the animation appears once loading finishes and
 * recomposition picks up the value.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants

class ShopItemLottieAnimation(private val composition: LottieCompositionResult) {
    @Composable
    operator fun invoke() {
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier.fillMaxWidth(),
            iterations = LottieConstants.IterateForever
        )
    }

}

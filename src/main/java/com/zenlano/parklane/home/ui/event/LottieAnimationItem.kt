/*
 * Renders a Lottie animation as a full-width lazy-list item that loops without end. The
 * composition result is supplied at construction and its value is read each time the item
 * composes, so playback uses whatever composition it holds at that moment.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants

class LottieAnimationItem(
    private val composition: LottieCompositionResult
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier.fillMaxWidth(),
            iterations = LottieConstants.IterateForever
        )
    }
}

/*
 * Renders the loaded Lottie composition as a full-width lazy-list item, drawn without playing.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult

internal class LottieItem(private val composition: LottieCompositionResult) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // composition.value is nullable until the composition has loaded; with isPlaying false the
        // animation stays still, so the loop count only matters if playback is turned on.
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier.fillMaxWidth(),
            isPlaying = false,
            restartOnPlay = false,
            // loop indefinitely
            iterations = Int.MAX_VALUE,
        )
    }
}

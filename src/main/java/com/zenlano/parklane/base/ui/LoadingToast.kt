/*
 * Shows a full-screen dimmed overlay with a looping loading animation centred on a white rounded
 * card, and blocks taps from reaching anything underneath while it is composed; a preview renders
 * it alone.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenlano.parklane.R

@Composable
fun LoadingToast() {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_40))
            .pointerInput(Unit) {
                detectTapGestures {}
            }, //disable touch behind
    ) {
        // The composition is null until the raw resource loads, so the card's white background can
        // briefly show with no animation inside.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_primary))
        // Modifier order matters here: both shadows come before size and background so they
        // outline the 88dp card, and padding comes last so it insets the animation inside the
        // white area.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.shadow(
                elevation = 16.dp,
                ambientColor = colorResource(R.color.black_40),
                spotColor = colorResource(R.color.black_40),
            ).shadow(
                elevation = 32.dp,
                ambientColor = colorResource(R.color.black_10),
                spotColor = colorResource(R.color.black_10)
            ).size(88.dp).background(
                color = colorResource(R.color.white), shape = RoundedCornerShape(8.dp)
            ).padding(horizontal = 8.dp, vertical = 12.dp),
            iterations = LottieConstants.IterateForever
        )
    }
}

/**
 * Renders the overlay on its own with a background for the IDE preview.
 */
@Composable
@Preview(showBackground = true)
fun LoadingToastPreview(){
    LoadingToast()
}

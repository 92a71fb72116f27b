/*
 * Displays a list of image URLs as a cycling banner that crossfades between two stacked images. A
 * timer effect advances bannerPos after each duration. A second effect, keyed on bannerPos, either
 * seeds both URLs or starts a crossfade. Chained animator listeners then reset the layers, so the
 * upper image holds the visible URL and the lower one holds the following URL.
 */
package com.zenlano.parklane.base.ui

import android.animation.Animator
import android.animation.AnimatorSet
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.delay

@Composable
fun CarouselAsyncImage(
    modifier: Modifier,
    imgAry: ArrayList<String>,
    duration: Long
) {
    val context = LocalContext.current

    var bannerPos by remember { mutableStateOf(0) }

    // Restarts whenever bannerPos changes, so each step schedules the next one. With zero or one
    // image, bannerPos is set back to 0, the key is unchanged and the timer does not fire again.
    LaunchedEffect(bannerPos, imgAry.size) {
        delay(duration)
        // Wraps past the last image; with 3 images the sequence is 0, 1, 2, 0.
        if (bannerPos < imgAry.size - 1) bannerPos++
        else bannerPos = 0
    }

    var imgUrl by remember { mutableStateOf("") }
    var nextImgUrl by remember { mutableStateOf("") }

    ConstraintLayout(
        modifier = modifier
    ) {

        val (main, next) = createRefs()

        // alphaA drives the lower image (nextImgUrl) and alphaB drives the upper one (imgUrl).
        val alphaA = remember { mutableFloatStateOf(0f) }
        val alphaB = remember { mutableFloatStateOf(1f) }

        val animatorSet = AnimatorSet()
        // Played together, these fade the lower image in while the upper one fades out.
        val animatorA = Extension.animatorOfFloat(alphaA, 800, 0f, 1f)
        val animatorB = Extension.animatorOfFloat(alphaB, 800, 1f, 0f)

        // Final reset step: hides the lower image, then loads the URL after bannerPos into it,
        // wrapping to index 0 from the last position.
        val animatorAFadeOut =
            Extension.animatorOfFloat(alphaA, 100, 1f, 0f).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        nextImgUrl = if (bannerPos + 1 < imgAry.size) imgAry[bannerPos + 1]
                        else imgAry[0]
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }

        // Restores the upper image after it already holds the current URL, so nothing visibly
        // changes before the lower image is hidden.
        val animatorBFadeIn =
            Extension.animatorOfFloat(alphaB, 100, 0f, 1f).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        animatorAFadeOut.start()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The upper image takes the URL now showing below before it turns opaque again.
                imgUrl = imgAry[bannerPos]
                animatorBFadeIn.start()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animatorSet.playTogether(animatorA, animatorB)

        // Also keyed on emptiness, so a list that stops being empty still gets seeded. The seeding
        // run only sets URLs: two images give items 0 and 1, one image gives item 0 twice.
        LaunchedEffect(bannerPos, imgAry.isEmpty()) {
            if (imgUrl.isBlank()) {
                if (imgAry.isNotEmpty()) {
                    imgUrl = imgAry[0]
                    nextImgUrl = imgAry.getOrElse(1) { imgAry[0] }
                }
            } else {
                animatorSet.start()
            }
        }

        // Drawn first, so it lies beneath the upper image and shows only while alphaB is below 1.
        AsyncImage(
            model = nextImgUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(next) { }
                .alpha(alphaA.floatValue),
            contentScale = ContentScale.Crop
        )

        //previous
        AsyncImage(
            model = imgUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(main) { }
                .alpha(alphaB.floatValue),
            contentScale = ContentScale.Crop
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    // With an empty list no URL is ever assigned.
    CarouselAsyncImage(
        modifier =
            Modifier
                .width(155.dp)
                .height(250.dp),
        imgAry = ArrayList(),
        duration = 5000
    )
}

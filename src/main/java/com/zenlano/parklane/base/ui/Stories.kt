/*
 * Shows a timed, cross-fading image slideshow with one progress segment per image, while the
 * caller owns the position. Stories counts progress in 1% steps while focused, calls nextImgAction
 * at 100%, and animates toward whatever pos it receives next. Three stacked layers (previous,
 * next, current) are kept in Compose state. A position change fades the previous or next layer in
 * as the current layer fades out; the current layer then takes the new URL and fades back in, and
 * the neighbour layers are refilled around the new position. View is the stateless renderer for
 * the layers, the focus alpha and the progress row.
 */
package com.zenlano.parklane.base.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.delay

@Composable
fun Stories(modifier: Modifier, isFocus: Boolean, imgAry: ArrayList<String>, waitTime: Int, pos: Int, nextImgAction: (() -> Unit)? = null) {
    // delay between two 1% progress steps
    var decade by remember { mutableStateOf(waitTime / 100L) }
    // Index that the progress row and the crossfade currently show; it trails pos until the pos
    // effect below adopts it.
    var currentPos by remember { mutableStateOf(0) }
    // Fraction from 0 to 1 of the current segment; every change relaunches the progress effect.
    var currentProgress by remember { mutableStateOf(0f) }
    var imgUrl by remember { mutableStateOf("") }
    var preImgUrl by remember { mutableStateOf("") }
    var nextImgUrl by remember { mutableStateOf("") }

    val preAlpha = remember { mutableFloatStateOf(0f) }
    val nextAlpha = remember { mutableFloatStateOf(0f) }
    val nowAlpha = remember { mutableFloatStateOf(1f) }
    // Keyed on imgAry, so a new list gets fresh, empty sets that are wired again below.
    val preAnim = remember(imgAry) { AnimatorSet() }
    val nextAnim = remember(imgAry) { AnimatorSet() }
    // True once these sets have been wired, so listeners and children are added only once. The
    // sets keep the animator instances from the composition that built them, and listeners read
    // the remembered state, so they still see values set later.
    val animsBuilt = nextAnim.childAnimations.isNotEmpty()

    val preFadeIn = Extension.animatorOfFloat(preAlpha, 400, 0f, 1f)
    val nextFadeIn = Extension.animatorOfFloat(nextAlpha, 400, 0f, 1f)
    val nowFadeOut = Extension.animatorOfFloat(nowAlpha, 400, 1f, 0f)
    // Last step of a transition: hides the next layer in 100 ms, then points both neighbour layers
    // at the slots around currentPos.
    val fadeOutNext = Extension.animatorOfFloat(nextAlpha, 100, 1f, 0f)
    fadeOutNext.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // The next image wraps to index 0 after the last one: with 3 images and currentPos 2,
            // next becomes imgAry[0] and previous becomes imgAry[1]; at index 0 previous is empty.
            nextImgUrl = if (currentPos + 1 < imgAry.size) imgAry[currentPos + 1] else imgAry[0]
            preImgUrl = if (currentPos > 0 && imgAry.size > 1) imgAry[currentPos - 1] else ""
        }
    })
    Extension.animatorOfFloat(preAlpha, 100, 1f, 0f).addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            nextImgUrl = if (currentPos + 1 < imgAry.size) imgAry[currentPos + 1] else imgAry[0]
            preImgUrl = if (currentPos > 0 && imgAry.size > 1) imgAry[currentPos - 1] else ""
        }
    })
    // Restores the current layer after it has taken the new URL. Chaining into fadeOutNext keeps
    // the next layer visible underneath until the current layer is opaque again.
    val fadeInOld = Extension.animatorOfFloat(nowAlpha, 100, 0f, 1f)
    fadeInOld.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            fadeOutNext.start()
        }
    })
    // End of a forward transition: the now-invisible current layer switches to the new image,
    // falling back to the first image when currentPos is out of range.
    if (!animsBuilt) nextAnim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            imgUrl = if (currentPos < imgAry.size) imgAry[currentPos] else imgAry.first()
            fadeInOld.start()
        }
    })
    // Forward transition: the next layer fades in while the current one fades out, both over 400
    // ms.
    if (!animsBuilt) nextAnim.playTogether(nextFadeIn, nowFadeOut)
    if (!animsBuilt) preAnim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            imgUrl = if (currentPos < imgAry.size) imgAry[currentPos] else imgAry.first()
            fadeInOld.start()
        }
    })
    // Backward transition: the same pairing, but with the previous layer.
    if (!animsBuilt) preAnim.playTogether(preFadeIn, nowFadeOut)

    // Seeds the layers only while imgUrl is still blank; it expects at least one image in imgAry.
    LaunchedEffect(imgAry) {
        if (imgUrl.isBlank()) {
            imgUrl = imgAry[0]
            if (imgAry.size > 1) {
                nextImgUrl = imgAry[1]
            }
        }
    }

    val maskAlpha = remember { mutableFloatStateOf(0f) }
    // Fades the whole view up to full opacity when focused and down to 0.4 when not, each over 800
    // ms. maskAlpha starts at 0, so nothing is visible until the first of these starts.
    val maskHideAnim = Extension.animatorOfFloat(maskAlpha, 800, 0.4f, 1f)
    val maskShowAnim = Extension.animatorOfFloat(maskAlpha, 800, 1f, 0.4f)
    LaunchedEffect(isFocus) {
        if (isFocus) {
            maskHideAnim.start()
        }
        else {
            maskShowAnim.start()
        }
    }


    if (isFocus) {
        // Runs when pos changes while focused. It cancels any running transition, picks a
        // direction by comparing pos with currentPos, and starts that transition before currentPos
        // is updated; the end listeners fire 400 ms later and so read the new currentPos.
        LaunchedEffect(pos) {
            if (currentPos != pos) {
                if (currentPos < pos) {
                    preAnim.cancel()
                    nextAnim.cancel()
                    nextAnim.start()
                }
                else if (currentPos > pos) {
                    preAnim.cancel()
                    nextAnim.cancel()
                    // wrapping from the last image back to the first one still moves forward
                    if (pos == 0 && currentPos == imgAry.lastIndex) {
                        nextAnim.start()
                    }
                    else {
                        preAnim.start()
                    }
                }
                currentPos = pos
            }
            // Restarts the segment; if progress was nonzero, the key change also relaunches the
            // progress effect.
            currentProgress = 0f
        }

        // Self-driving timer: each run waits decade ms and adds 0.01, which changes the key and
        // launches the next run. At 1.0 it stops and calls nextImgAction, and counting resumes
        // only after the caller changes pos.
        LaunchedEffect(currentProgress) {
            if (currentProgress >= 1.0f) {
                nextImgAction?.invoke()
            }
            else {
                delay(decade)
                currentProgress += 0.01f
            }
        }
    }
    else {
        // When unfocused, transitions stop and the counter rewinds to index 0, so regaining focus
        // compares pos against 0.
        preAnim.cancel()
        nextAnim.cancel()
        currentPos = 0
        currentProgress = 0f
    }

    View(modifier, isFocus, imgAry.size, currentPos, currentProgress, imgUrl,
        nowAlpha.floatValue,
        preImgUrl, preAlpha.floatValue,
        nextImgUrl, nextAlpha.floatValue, maskAlpha.floatValue)
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
fun StoriesPreview() {
    Box(modifier = Modifier
        .background(colorResource(R.color.black))
        , contentAlignment = Alignment.TopStart
    ) {
        // isFocus is false here, so the progress row is not drawn; the other values only fill
        // View's parameters.
        View(Modifier, false, 5, 2, 0.7f, "", 1f, "",
            0f, "", 0f, 0f)
    }
}

/**
 * Draws the three layers at the same top-start anchor in pre, next, now order, so the current
 * image paints on top. It applies animationFocus as the alpha of the whole layout and shows the
 * progress row only when focused with more than one image.
 */
@Composable
fun View(modifier: Modifier, isFocus: Boolean, counts: Int, currentPos: Int, currentProgress: Float, imgUrl: String, nowAlpha: Float, preImgUrl: String, preAlpha: Float, nextImgUrl: String, nextAlpha: Float, animationFocus: Float) {
    val context = LocalContext.current
    ConstraintLayout(modifier = modifier.graphicsLayer {
        alpha = animationFocus
    }) {
        val (preImg, nowImg, nextImg, progressRow) = createRefs()
        // Each layer is as wide as Extension.getScreenWidth() minus 40, taken as dp, is cropped to
        // fit, and falls back to the same error drawable.
        AsyncImage(model = preImgUrl, contentDescription = null, modifier = Modifier
            .width((Extension.getScreenWidth() - 40).dp)
            .constrainAs(preImg) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            .alpha(preAlpha)
            , error = painterResource(id = R.drawable.img_empty_l)
            , contentScale = ContentScale.Crop
        )
        AsyncImage(model = nextImgUrl, contentDescription = null, modifier = Modifier
            .width((Extension.getScreenWidth() - 40).dp)
            .constrainAs(nextImg) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            .alpha(nextAlpha)
            , error = painterResource(id = R.drawable.img_empty_l)
            , contentScale = ContentScale.Crop
        )
        AsyncImage(model = imgUrl, contentDescription = null, modifier = Modifier
            .width((Extension.getScreenWidth() - 40).dp)
            .constrainAs(nowImg) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            .alpha(nowAlpha)
            , error = painterResource(id = R.drawable.img_empty_l)
            , contentScale = ContentScale.Crop
        )

        if (isFocus && counts > 1) {
            Row(modifier = Modifier
                .padding(horizontal = 6.dp)
                .constrainAs(progressRow) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                , horizontalArrangement = Arrangement.Start
                , verticalAlignment = Alignment.Top) {
                // Segments before currentPos are full, the current one shows currentProgress, and
                // later ones are empty: counts 5, currentPos 2 and progress 0.7 give 1, 1, 0.7, 0,
                // 0.
                for (i in 0 until counts) {
                    LinearProgressBar(modifier = Modifier
                        .padding(horizontal = 2.dp)
                        .weight(1f)
                        .height(2.dp), progress = if (currentPos > i) 1f else
                        if (currentPos == i ) currentProgress else 0f
                        , R.color.white_60
                        , R.color.white_40, RoundedCornerShape(16.dp))
                }
            }
        }
    }
}

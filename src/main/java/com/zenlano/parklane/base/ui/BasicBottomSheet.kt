/*
 * Renders a modal bottom sheet in Compose: a dimmed full-screen backdrop fades in while visible is
 * true, and a white sheet holding an optional title row and the caller's content slides up from
 * the bottom. BasicBottomSheet forwards every argument unchanged to View, which keeps the only
 * local state, showBottomSheet. The backdrop follows visible directly, while the sheet follows
 * showBottomSheet. That flag is raised by an effect once the backdrop content is composed and
 * lowered when visible drops, so the slide-in plays on every opening. Close taps hide the sheet
 * locally and then call closeAction, since visible is owned by the caller.
 */
package com.zenlano.parklane.base.ui

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

import com.zenlano.parklane.R
import com.zenlano.parklane.util.Constants
import com.zenlano.parklane.util.Extension

/**
 * Public entry point; it only delegates to View with the same arguments.
 */
@Composable
fun BasicBottomSheet(
    visible: Boolean,
    title: String? = null,
    customView: @Composable () -> Unit,
    closeAction: () -> Unit,
    hasNavigationBar: Boolean = false,
    dismissOnClick: Boolean = false
){

    View(
        visible = visible,
        title = title,
        customView = customView,
        closeAction = closeAction,
        hasNavigationBar = hasNavigationBar,
        dismissOnClick = dismissOnClick
    )

}

/**
 * Preview shows the sheet open with a title and empty content, leaving hasNavigationBar and
 * dismissOnClick at their false defaults.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun BasicBottomSheetPreview(){
    View(
        visible = true,
        title = "title",
        customView = {},
        closeAction = {}
    )
}

/**
 * visible is read but never written here, so a close tap only hides the sheet and reports it
 * through closeAction.
 */
@Composable
fun View(
    visible: Boolean,
    title: String? = null,
    customView: @Composable () -> Unit,
    closeAction: () -> Unit,
    hasNavigationBar: Boolean = false,
    dismissOnClick: Boolean = false,
){
    // Starts false so the inner AnimatedVisibility first composes hidden; the change to true is
    // what makes the slide-in run.
    var showBottomSheet by remember { mutableStateOf(false) }

    // When the caller sets visible to false, the flag is reset here so the next opening again
    // moves from false to true and animates.
    LaunchedEffect(key1 = visible) {
        if (!visible && showBottomSheet){
            showBottomSheet = false
        }
    }

    // The bottom padding keeps the backdrop above the height reported by
    // Extension.getNavigationBarHeight() when hasNavigationBar is true; otherwise it covers the
    // full screen.
    AnimatedVisibility(
        // Dimmed backdrop; a tap outside the sheet closes it only when dismissOnClick is set
        modifier = Modifier
            .padding(bottom = if (hasNavigationBar) Extension.getNavigationBarHeight() else 0.dp)
            .fillMaxSize()
            .background(
                color = colorResource(id = R.color.black_40),
            )
            .clickable (
                interactionSource = remember {
                    // A remembered source with indication = null gives the backdrop no ripple on
                    // tap.
                    MutableInteractionSource()
                },
                indication = null,
                onClick = {
                    if (dismissOnClick){
                        // Hiding the sheet before closeAction starts the slide-out even if the
                        // caller takes time to clear visible.
                        showBottomSheet = false
                        closeAction()
                    }
                }
            ),
        visible = visible,
        enter = fadeIn(animationSpec= tween(500)),
        exit = fadeOut(animationSpec= tween(500))
    ) {

        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ){
            // There is one reference; it pins the sheet to the bottom of the full-size layout.
            val (mainContainer) = createRefs()

            // Builds a Coil loader able to decode the animated close icon in Constants.CLOSE_GIF.
            val imageLoader = ImageLoader.Builder(LocalContext.current)
                .components {
                    // ImageDecoderDecoder relies on the platform ImageDecoder, which exists from
                    // API 28 (P); older devices use GifDecoder instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }
                .build()

            // initialOffsetY and targetOffsetY return the full height, so a sheet 300 px tall
            // enters from 300 px below its resting place and leaves the same way, over 500 ms.
            AnimatedVisibility(
                modifier = Modifier.constrainAs(mainContainer){
                    bottom.linkTo(parent.bottom)
                },
                visible = showBottomSheet,
                enter = slideInVertically(
                    animationSpec = tween(500),
                    initialOffsetY = {it}
                ),
                exit = slideOutVertically(
                    animationSpec = tween(500),
                    targetOffsetY = {it}
                )
            ) {

                // Without a title, the padding is applied before the background, so it insets the
                // white sheet from the screen edges; with a title the sheet has no outer inset.
                Column(
                    modifier = if (title == null){
                        Modifier.padding(Extension.getWindowWidthPercentageDp(10))
                    }else{
                        Modifier
                    }
                        .background(
                            color = colorResource(id = R.color.white),
                            shape = RoundedCornerShape(5)
                        )
                        .pointerInput(Unit) { detectTapGestures { } }
                ) {

                    // The header row, with its text and close icon, appears only when a title is
                    // given, so a sheet without a title has no close icon.
                    if(title != null){

                        Row(
                            modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {

                            title?.let {
                                Text(
                                    modifier =  Modifier
                                        .weight(1f)
                                        .padding(
                                            start = Extension.getWindowWidthPercentageDp(5),
                                            top = 20.dp,
                                            end = Extension.getWindowWidthPercentageDp(5)
                                        ),
                                    text = title,
                                    fontSize = Extension.getSpFromSpacing(10).sp
                                )
                            }

                            // The close icon always closes the sheet, whatever dismissOnClick is
                            // set to.
                            Image(
                                modifier = Modifier
                                    .padding(
                                        top = 20.dp,
                                        end = Extension.getWindowWidthPercentageDp(5)
                                    )
                                    .height(Extension.getWindowWidthPercentageDp(5))
                                    .width(Extension.getWindowWidthPercentageDp(5))
                                    .clickable {
                                        showBottomSheet = false
                                        closeAction()
                                    },
                                colorFilter = ColorFilter.tint(color = colorResource(id = R.color.grey_light)),
                                painter = rememberAsyncImagePainter(model = Constants.CLOSE_GIF, imageLoader = imageLoader),
                                contentDescription = null
                            )
                        }
                    }

                    // The caller's content sits under the header inside the same white,
                    // tap-absorbing column.
                    customView()
                }
            }

            // The effect runs after this content's first composition, so showBottomSheet changes
            // from false to true after the inner AnimatedVisibility has composed hidden, and the
            // slide-in therefore plays.
            LaunchedEffect(key1 = visible) {
                if (visible) showBottomSheet = true
            }
        }
    }

}

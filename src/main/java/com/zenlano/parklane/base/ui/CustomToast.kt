/*
 * Shows a full-screen dimmed overlay with a centered white card that holds a type-colored icon
 * badge and a message, then hides it after a timeout. Both overloads follow the same flow. A
 * remembered flag starts true, and a timed effect sets it false after `duration`, or 1500 ms if
 * none is given. A second effect, keyed on the flag, invokes `dismissAction` when the flag turns
 * false. That is the same moment the 800 ms fade-out begins, so a `dismissAction` that removes the
 * toast from composition cuts the fade short. The overloads differ only in how the message text is
 * supplied.
 */
package com.zenlano.parklane.base.ui

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.ToastType
import kotlinx.coroutines.delay

/**
 * Resource overload: the title is resolved with `stringResource` on every composition, so it
 * follows configuration changes such as locale.
 */
@Composable
fun CustomToast(
    type : ToastType,
    @StringRes title : Int,
    duration : Long? = null,
    onTextClicked : (() -> Unit)? = null,
    dismissAction: (() -> Unit)? = null
) {

    // The flag is remembered for the lifetime of this call site and nothing sets it back to true.
    // Once hidden, this instance stays hidden until it leaves composition and is added again.
    val showDialog = remember  { mutableStateOf(true)}

    // Keyed on `duration`: if the caller passes a new value while the toast is showing, the
    // countdown restarts from zero. With `duration` null the delay is 1500 ms. A zero or negative
    // value returns from `delay` at once, so the toast hides right after it first appears.
    LaunchedEffect(key1 = duration) {
        delay(duration ?: 1500)  // Adjust the duration as needed
        showDialog.value = false
    }


    // This runs on first composition, while the flag is true, and does nothing then. It runs again
    // when the flag becomes false, so `dismissAction` fires at most once per remembered instance.
    LaunchedEffect(key1 = showDialog.value) {
        if(!showDialog.value) dismissAction?.invoke()
    }


    // Both fades last 800 ms with no start delay. `fillMaxSize` makes the overlay span the whole
    // parent, not just the card.
    AnimatedVisibility(
        modifier = Modifier.fillMaxSize(),
        visible = showDialog.value,
        exit = fadeOut(tween(800, 0), targetAlpha = 0f),
        enter = fadeIn(tween(800, 0), initialAlpha = 0f)
    ) {

        // The `black_40` background acts as the scrim behind the card and covers the full area the
        // parent allows.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.black_40))
        ) {
            // The single reference is linked to all four parent edges below, which centers the box
            // both ways.
            val ( toastContainer ) = createRefs()

            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.constrainAs(toastContainer){
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            ){

                // Modifier order matters here. The first 16 dp padding sits outside the clip, so
                // it acts as a margin, while the last padding is inside the white card. For
                // example, a card at its 232 dp minimum width takes at least 264 dp including the
                // margins.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .padding(16.dp)
                        .defaultMinSize(minWidth = 232.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 24.dp, vertical = 16.dp)
                ){



                    // The 48 dp circle minus 8 dp of padding on each side leaves exactly 32 dp,
                    // which matches the icon size set on the image.
                    Box(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(
                                when(type){
                                    // `Failed` and `Warning` share the same red badge and tint
                                    // colors, so only the drawable tells them apart.
                                    ToastType.Success -> colorResource(id = R.color.green_10)
                                    ToastType.Failed -> colorResource(id = R.color.red_10)
                                    ToastType.Info -> colorResource(id = R.color.primary_100)
                                    ToastType.Warning -> colorResource(id = R.color.red_10)
                                }
                            )
                            .padding(8.dp),
                        contentAlignment = Alignment.Center
                    ){

                        // `ColorFilter.tint` recolors the drawable with the type color, overriding
                        // the drawable's own colors.
                        Image(
                            modifier = Modifier.size(32.dp),
                            painter = painterResource(
                                id = when(type){
                                    ToastType.Success -> R.drawable.ic_success
                                    ToastType.Failed -> R.drawable.ic_failed
                                    ToastType.Info -> R.drawable.ic_info
                                    ToastType.Warning -> R.drawable.icon_24_warn_fill_b
                                }
                            ),
                            contentDescription = "Toast Type",
                            colorFilter = ColorFilter.tint(
                                when(type){
                                    ToastType.Success -> colorResource(id = R.color.green_70)
                                    ToastType.Failed -> colorResource(id = R.color.red_70)
                                    ToastType.Info -> colorResource(id = R.color.primary_40)
                                    ToastType.Warning -> colorResource(id = R.color.red_70)
                                }
                            )
                        )

                    }

                    // Only the text is clickable, not the card or the scrim. Tapping it does not
                    // dismiss the toast, and when `onTextClicked` is null the tap does nothing.
                    Text(
                        text = stringResource(id = title),
                        style = MaterialTheme.typography.labelMedium,
                        color = colorResource(id = R.color.black_100),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.clickable {
                            onTextClicked?.invoke()
                        }
                    )

                }

            }

        }

    }

}


/**
 * AnnotatedString overload: its layout, colors and timing duplicate the resource overload line for
 * line, so a change to one must be mirrored in the other.
 */
@Composable
fun CustomToast(
    type : ToastType,
    title : AnnotatedString,
    duration : Long? = null,
    onTextClicked : (() -> Unit)? = null,
    dismissAction: (() -> Unit)? = null
) {


    // Same remembered flag as in the resource overload; it is never reset to true.
    val showDialog = remember  { mutableStateOf(true)}

    // The default 1500 ms applies when `duration` is null, and changing `duration` restarts the
    // wait.
    LaunchedEffect(key1 = duration) {
        delay(duration ?: 1500)  // Adjust the duration as needed
        showDialog.value = false
    }

    // Calls `dismissAction` only when the flag turns false, at the same moment the fade-out
    // starts.
    LaunchedEffect(key1 = showDialog.value) {
        if(!showDialog.value) dismissAction?.invoke()
    }


    AnimatedVisibility(
        modifier = Modifier.fillMaxSize(),
        visible = showDialog.value,
        exit = fadeOut(tween(800, 0), targetAlpha = 0f),
        enter = fadeIn(tween(800, 0), initialAlpha = 0f)
    ) {

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.black_40))
        ) {
            val ( toastContainer ) = createRefs()

            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.constrainAs(toastContainer){
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            ){

                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .padding(16.dp)
                        .defaultMinSize(minWidth = 232.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 24.dp, vertical = 16.dp)
                ){


                    // The 48 dp badge with 8 dp padding leaves 32 dp for the tinted icon.
                    Box(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(
                                when(type){
                                    ToastType.Success -> colorResource(id = R.color.green_10)
                                    ToastType.Failed -> colorResource(id = R.color.red_10)
                                    ToastType.Info -> colorResource(id = R.color.primary_100)
                                    ToastType.Warning -> colorResource(id = R.color.red_10)
                                }
                            )
                            .padding(8.dp),
                        contentAlignment = Alignment.Center
                    ){

                        Image(
                            modifier = Modifier.size(32.dp),
                            painter = painterResource(
                                id = when(type){
                                    ToastType.Success -> R.drawable.ic_success
                                    ToastType.Failed -> R.drawable.ic_failed
                                    ToastType.Info -> R.drawable.ic_info
                                    ToastType.Warning -> R.drawable.icon_24_warn_fill_b
                                }
                            ),
                            contentDescription = "Toast Type",
                            colorFilter = ColorFilter.tint(
                                when(type){
                                    ToastType.Success -> colorResource(id = R.color.green_70)
                                    ToastType.Failed -> colorResource(id = R.color.red_70)
                                    ToastType.Info -> colorResource(id = R.color.primary_40)
                                    ToastType.Warning -> colorResource(id = R.color.red_70)
                                }
                            )
                        )

                    }

                    // Span styles inside the AnnotatedString are kept. The `clickable` modifier
                    // covers the whole text, so `onTextClicked` cannot tell which span was tapped.
                    Text(
                        text = title,
                        style = MaterialTheme.typography.labelMedium,
                        color = colorResource(id = R.color.black_100),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.clickable {
                            onTextClicked?.invoke()
                        }
                    )

                }

            }

        }

    }

}


/**
 * Uses the defaults: a 1500 ms timeout, a `Success` badge and no callbacks.
 */
@Preview(showBackground = true)
@Composable
fun CustomToastPreview() {


    CustomToast(
        type = ToastType.Success,
        title = R.string.added_to_google_calendar
    )


}

/*
 * Composable privacy policy screen with a top bar holding a back icon over a vertically scrolling
 * column. The column renders the given HTML string in an Android TextView. The bar's background is
 * a color resource id kept in remembered state. On each recomposition the scroll position picks
 * transparent or white and writes that id into the state. Tapping the icon runs backAction through
 * PrivacyPolicyViewBackOnTap.
 */
package com.zenlano.parklane.member.privacy.ui

import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.text.HtmlCompat
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension

@Composable
fun PrivacyPolicyView(
    backAction: () -> Unit, content:String){
    ConstraintLayout {

        val (topBar, body) = createRefs()

        // Holds a resource id, not a color value, and colorResource resolves it for the bar
        // background.
        val color = remember { mutableIntStateOf(R.color.transparent) }

        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = color.intValue))
            .constrainAs(topBar) {

                top.linkTo(parent.top)
                width = Dimension.fillToConstraints

            }
            .padding(
                top = Extension.getStatusBarHeight()
            )
        ){

            val backButton = createRef()

            Image(
                painter = painterResource(id = R.drawable.ic_icon_left2),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(backButton, PrivacyPolicyViewStartConstraint)
                    .pointerInput(Unit) {
                        // detectTapGestures passes the tap offset, and the wrapper ignores it.
                        detectTapGestures(onTap = PrivacyPolicyViewBackOnTap(backAction))
                    }
            )
        }

        // Reading state.value in composition makes this block recompose as the column scrolls, so
        // the bar color follows the position.
        val state = rememberScrollState()

        // the top bar stays transparent while the scroll position is between 0~32, white beyond that
        if (state.value in 0..32){
            color.intValue = R.color.transparent
        }else{
            color.intValue = R.color.white
        }

        Column(modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxSize()
            .constrainAs(body) {
                top.linkTo(topBar.bottom)
                height = Dimension.fillToConstraints
            }
            .padding(
                bottom = Extension.getNavigationBarHeight()
            )
            .verticalScroll(state)
        ){

            // The factory creates the TextView once. Update runs again on recomposition and
            // re-parses the HTML each time.
            AndroidView(factory = { context ->
                TextView(context)
            }, update = { value ->
                value.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            )
        }
    }
}

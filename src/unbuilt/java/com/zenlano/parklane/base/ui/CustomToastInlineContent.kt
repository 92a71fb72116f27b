/*
 * Composable content of the toast's constraint layout: each composition resets the layout scope,
 * creates one reference and lays out a shadowed, rounded white row holding the type's icon and a
 * tappable title. Writing contentTracker and setting compositionSource link this content to the
 * measure policy, which reads contentTracker while measuring. After a successful composition, a
 * remembered side effect is handed the scope, the start and end states and the channel.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.ToastType
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * start and end are mutable states passed on to the side effect; type picks the icon and title is
 * the text shown.
 */
class CustomToastInlineContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val type: ToastType,
    private val onTextClicked: () -> Unit,
    private val title: AnnotatedString,
) {

    @Composable
    operator fun invoke() {
        // Writing the tracker on every composition invalidates any measure pass that read it, so
        // changed content is measured again.
        this.contentTracker.value = Unit
        // Only the first composition marks the source as Content; a value that is already set is
        // left alone.
        if (this.compositionSource.value == CompositionSource.Unknown) {
            this.compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first keeps references from earlier compositions from piling up
        // before createRef runs again.
        this.scope.reset()
        val ref = this.scope.createRef()
       // Both shadows come before the background in the chain, so they are drawn around the
       // rounded white fill; the constraint object is remembered so it survives recomposition.
       val modifier = this.scope.constrainAs(
            Modifier
                .shadow(elevation = 16.dp, ambientColor = colorResource(id = R.color.black_40), spotColor = colorResource(id = R.color.black_40))
                .shadow(elevation = 32.dp, ambientColor = colorResource(id = R.color.black_10), spotColor = colorResource(id = R.color.black_10)),
            ref,
            remember { CustomToastConstraint() }
        ).backgroundWithRoundedCorners(bgColor = colorResource(
            id = R.color.white), cornerRadius = 4f
       ).padding(start = 8.dp, top = 6.dp, end = 12.dp, bottom = 6.dp)

        // Centered horizontally and vertically, so the icon and title stay aligned whatever the
        // title's length.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {

            // The icon is cropped to a fixed 24dp square, whatever size the drawable has.
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = type.icon),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            Spacer(modifier = Modifier.width(4.dp))

            // The tap listener is remembered per onTextClicked, so a new listener is built only
            // when the callback changes.
            Text(
                text = title,
                color = colorResource(id = R.color.neutral),
                textAlign = TextAlign.Center,
                style = Extension.h9(notoSans),
                modifier = Modifier.pointerInput(Unit, remember(onTextClicked) { CustomToastTapListener(onTextClicked) }))
        }


        // Keyed on scope and channel only, so changing start or end alone does not create a new
        // side effect object.
        SideEffect(remember(scope, channel) {
            CustomToastSideEffect(scope, start, end, channel)
        })
    }

}

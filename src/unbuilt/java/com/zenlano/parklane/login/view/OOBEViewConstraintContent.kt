/*
 * Draws the intro screen's content inside a ConstraintLayout scope. Two full-screen pictures
 * cross-fade according to imgAlphaState, and a bottom mask sits over them. Above the pictures are
 * a tab row for MEMBER and NEWS, the text for the selected type, a login button, and an underlined
 * link. Taps are passed to OOBEActivity: onOOBETypeClick for the tabs, onOOBELoginClick for the
 * button and onOOBEEnterClick for the link. Each composition rebuilds the scope's constraints, and
 * it calls onHelpersChanged once the composition commits, but only when the helper set changed.
 */
package com.zenlano.parklane.login.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.home.ui.OOBEType
import com.zenlano.parklane.util.Extension

class OOBEViewConstraintContent(
  private val contentTracker: MutableState<Unit>,
  private val scope: ConstraintLayoutScope,
  private val onHelpersChanged: () -> Unit,
  private val imgAlphaState: State<Float>,
  private val activity: OOBEActivity,
  private val typeState: State<OOBEType>
) {
  @Composable
  operator fun invoke() {
    with (scope) {
      // This state is written on every composition, so anything that reads it learns that the
      // content was composed again.
      contentTracker.value = Unit
      // The helpers hash is taken before reset(), so it can be compared with the value after this
      // pass declares its constraints.
      val containerVersion = scope.helpersHashCode
      scope.reset()
      // The seven references are matched to these names by position, so reordering the names
      // changes which composable each constraint block targets.
      val (image, imageNews, imageMask, textClass, textClass2, buttonLogin, textSignUp) = createRefs()
      Image(
        painter = painterResource(id = OOBEType.MEMBER.imgId),
        contentDescription = null,
        modifier = Modifier
          .constrainAs(image) {
            centerTo(parent)
            // With centerTo(parent), the fillToConstraints sizes stretch the picture over the
            // whole parent.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
          }
          .graphicsLayer { alpha = imgAlphaState.value },
        contentScale = ContentScale.Crop
      )
      // The NEWS picture uses the opposite alpha, so the two always add up to 1. For example, an
      // imgAlphaState of 0.25 shows MEMBER at 0.25 and NEWS at 0.75.
      Image(
        painter = painterResource(id = OOBEType.NEWS.imgId),
        contentDescription = null,
        modifier = Modifier
          .constrainAs(imageNews) {
            centerTo(parent)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
          }
          .graphicsLayer { alpha = 1f - imgAlphaState.value },
        contentScale = ContentScale.Crop
      )
      Image(
        painter = painterResource(id = R.drawable.img_mask_linear),
        contentDescription = "",
        modifier = Modifier.constrainAs(imageMask) {
          bottom.linkTo(parent.bottom)
          // The mask spans the parent's width and is pinned to the bottom edge.
          width = Dimension.matchParent
        },
        contentScale = ContentScale.Crop
      )
      Row(
        modifier = Modifier.constrainAs(textClass) {
          top.linkTo(parent.top)
          start.linkTo(parent.start)
        },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Text(
          text = stringResource(OOBEType.MEMBER.tagId),
          modifier = Modifier.pointerInput(Unit) {
            // The gesture detector is keyed on Unit, so it keeps running across recompositions and
            // is not restarted.
            detectTapGestures { activity.onOOBETypeClick(OOBEType.MEMBER) }
          },
          color = if (typeState.value == OOBEType.MEMBER) colorResource(R.color.white) else colorResource(R.color.white_60),
          style = Extension.h8(NotoSans)
        )
        // The padding sits outside the sized background, which leaves a white square with 7dp of
        // space on every side between the two labels.
        Spacer(
          modifier = Modifier
            .padding(7.dp)
            .size(Extension.convertWidthWithRatio(4, 375f).dp)
            .background(colorResource(R.color.white))
        )
        Text(
          text = stringResource(OOBEType.NEWS.tagId),
          modifier = Modifier.pointerInput(Unit) {
            detectTapGestures { activity.onOOBETypeClick(OOBEType.NEWS) }
          },
          color = if (typeState.value == OOBEType.NEWS) colorResource(R.color.white) else colorResource(R.color.white_60),
          style = Extension.h8(NotoSans)
        )
      }
      // The text is read from the current type, so it changes whenever typeState changes.
      Text(
        text = stringResource(typeState.value.contentId),
        modifier = Modifier
          .padding(horizontal = 20.dp)
          .constrainAs(textClass2) {
            top.linkTo(textClass.bottom)
            start.linkTo(parent.start)
          },
        color = colorResource(R.color.white),
        textAlign = TextAlign.Start,
        style = Extension.h7(NotoSans)
      )
      ParklanePrimaryBtn(
        text = stringResource(R.string.login_or_register),
        modifier = Modifier
          .padding(horizontal = 20.dp)
          .constrainAs(buttonLogin) {
            // Because the button's bottom is linked to the link's top, it stacks directly above
            // the link, which itself is pinned to the parent's bottom.
            bottom.linkTo(textSignUp.top)
            centerHorizontallyTo(parent)
          },
        enabled = true,
        onClick = { activity.onOOBELoginClick() }
      )
      Text(
        text = stringResource(R.string.get_around_first),
        modifier = Modifier
          .wrapContentSize()
          .constrainAs(textSignUp) {
            bottom.linkTo(parent.bottom)
            centerHorizontallyTo(parent)
          }
          .clickable { activity.onOOBEEnterClick() },
        color = colorResource(R.color.white),
        textDecoration = TextDecoration.Underline,
        style = Extension.h8(NotoSans)
      )
      // Helpers added or removed in this pass require the layout to be re-measured
      if (scope.helpersHashCode != containerVersion) {
        // SideEffect runs the callback only after this composition has been applied.
        SideEffect(onHelpersChanged)
      }
    }
  }
}

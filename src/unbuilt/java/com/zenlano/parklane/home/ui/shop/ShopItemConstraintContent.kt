/*
 * Builds the shop item's constraint-layout content on each composition. It first marks the tracker
 * state and records a composition source, then resets the scope and creates seven fresh
 * references. The image is the anchor: its measured width flows into imgWidth, and that value caps
 * the widths of the category and business texts. The children are declared in a fixed order so the
 * tap areas sit above the visuals. A SideEffect then passes the scope, both flags and the channel
 * on after composition.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel
import kotlin.text.isBlank

/** Content of the shop item's constraint layout: image, texts, favorite icon and their tap areas. */
private class ShopItemConstraintContent(
  val contentTracker: MutableState<Unit>,
  val compositionSource: Ref<CompositionSource>,
  val scope: ConstraintLayoutScope,
  val channel: Channel<Unit>,
  val start: MutableState<Boolean>,
  val end: MutableState<Boolean>,
  val imgUrl: String,
  val imgSize: Dp,
  val isBig: Boolean,
  val category: String,
  val name: String,
  val onItemClicked: () -> Unit,
  val favoriteIcon: ImageVector,
  val onFavoriteClicked: () -> Unit,
  val imgWidth: MutableState<Float>,
  val businessType: String,
  val hasDistance: Boolean,
  val dotWidth: MutableState<Float>,
  val distance: String
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    contentTracker.value = Unit
    // Only a source still at Unknown is replaced, so a source that was already recorded stays as
    // it is.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }
    // The references are cleared before createRefs runs, so each pass starts from a fresh set
    // rather than adding to the previous one.
    scope.reset()
    with(scope) {
      // l1 is the image, and every other reference is anchored to it, directly or through l5.
      val (l1, l2, l3, l4, l5, l6, l7) = scope.createRefs()
      // The image is drawn at the fixed imgSize, and its measured width is written to imgWidth for
      // the caps below. A failed load shows the large or small empty placeholder, chosen by isBig.
      AsyncImage(
        model = imgUrl,
        contentDescription = null,
        modifier =
          Modifier
            .size(imgSize)
            .constrainAs(l1, ShopItemImageConstraints)
            .onGloballyPositioned(ShopItemImageWidthListener(imgWidth))
        ,
        error =
          painterResource(
            if (isBig) R.drawable.img_empty_l else R.drawable.img_empty_s
          ),
        contentScale = ContentScale.Crop
      )
      // A blank category draws nothing. Otherwise its width is capped 8 below the image width, so
      // an imgWidth of 120 gives a maximum of 112.dp. The background comes before the padding, so
      // the padding falls inside the colored area.
      if (!category.isBlank()) Text(
        text = category,
        color = colorResource(R.color.white),
        modifier =
          Modifier
            .widthIn(max = (imgWidth.value - 8).dp)
            .constrainAs(l4, ShopItemCategoryConstraints(l1)).background(colorResource(R.color.brand_brown))
            .padding(horizontal = 6.dp, vertical = 2.dp)
        ,
        style = Extension.h10(notoSans)
      )
      // The name stays on one line and ends in an ellipsis when it is too long.
      Text(
        text = name,
        modifier = Modifier.constrainAs(l5, ShopItemNameConstraints(l1)),
        color = colorResource(R.color.neutral),
        style = Extension.h8(notoSans),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
      )
      Row(
        modifier =
          Modifier
            .constrainAs(l6, ShopItemBusinessConstraints(l5, l1))
        ,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // This text and the distance row each get half of the image width left after the dot. With
        // imgWidth 120 and dotWidth 8, each is capped at 56.dp.
        Text(
          text = businessType,
          color = colorResource(R.color.neutral_80),
          style = Extension.h10(NotoSansLight),
          modifier = Modifier.widthIn(max = ((imgWidth.value - dotWidth.value) / 2).dp)
        )
        // Without a distance, no dot is drawn, so dotWidth keeps its last measured value.
        if (hasDistance) {
          Image(
            painter = painterResource(R.drawable.icon_16_dot),
            contentDescription = null,
            modifier = Modifier.onGloballyPositioned(ShopItemDotWidthListener(dotWidth))
          )
          Row(
            modifier = Modifier.widthIn(max = ((imgWidth.value - dotWidth.value) / 2).dp),
            verticalAlignment = Alignment.Top
          ) {
            Image(painter = painterResource(R.drawable.icon_24_mappin_b), contentDescription = null)
            Spacer(Modifier.width(2.dp))
            Text(
              text = distance,
              color = colorResource(R.color.neutral_80),
              style = Extension.h10(NotoSansLight)
            )
          }
        }
      }
      // This invisible overlay comes after the texts, so it receives item taps above them. It
      // comes before the favorite parts, so those stay on top of it.
      Spacer(
        modifier =
          Modifier
            .constrainAs(l7, ShopItemOverlayConstraints)
            .pointerInput(Unit, ShopItemClickHandler(onItemClicked))
      )
      Image(
        imageVector = favoriteIcon,
        contentDescription = null,
        modifier =
          Modifier
            .constrainAs(l2, ShopItemFavoriteConstraints(l1))
            .padding(8.dp)
        ,
      )
      // This 60.dp tap target is declared last, so it is topmost and takes favorite taps before
      // the item overlay does.
      Spacer(
        modifier =
          Modifier
            .size(60.dp)
            .constrainAs(l3, ShopItemFavoriteTapConstraints(l1))
            .pointerInput(
              Unit,
              ShopItemFavoriteClickHandler(onFavoriteClicked)
            )
      )
    }
    // This runs after each successful composition, handing the scope, the start and end flags and
    // the channel to the side-effect handler.
    SideEffect(ShopItemLayoutSideEffect(scope, start, end, channel))
  }
}

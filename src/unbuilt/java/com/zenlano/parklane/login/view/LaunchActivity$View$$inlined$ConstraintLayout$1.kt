/*
 * Emits the launch screen inside a constraint layout: a fixed lower image, the current launch
 * image over it, and a clickable logo, each bound to its own reference. The two opacities and the
 * shown image are read from the float and index states, so a change to any of them recomposes this
 * block. After composition a remembered callback records or sends the resulting constraint
 * snapshot.
 */
package com.zenlano.parklane.login.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import kotlinx.coroutines.channels.Channel

class `LaunchActivity$View$$inlined$ConstraintLayout$1`(
  val `$contentTracker`: MutableState<Unit>,
  val `$compositionSource`: Ref<CompositionSource>,
  val `$scope`: ConstraintLayoutScope,
  val `$channel`: Channel<RawConstraintSet>,
  val `$start`: MutableState<RawConstraintSet?>,
  val `$end`: MutableState<RawConstraintSet?>,
  val `$launchImgAry$inlined`: List<Int>,
  val `$preAlpha$inlined`: MutableFloatState,
  val `$alpha$inlined`: MutableFloatState,
  val `$launchImgIndex$delegate$inlined`: MutableIntState,
) : Function2<Composer, Int, Unit> {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  override operator fun invoke(composer: Composer, changed: Int) {
    // The measure policy reads this same tracker state.
    this.`$contentTracker`.value = Unit
    // Only an Unknown source becomes Content; any other value already set is left as it is.
    if (`$compositionSource`.value == CompositionSource.Unknown) {
      `$compositionSource`.value = CompositionSource.Content
    }

    // Reset comes before createRefs so references are created anew on each composition.
    `$scope`.reset()
    val (imageRef, preImageRef, logoRef) = `$scope`.createRefs()
    // Always the image at list position 1, so the list needs at least two entries; drawn first, it
    // sits beneath the current image.
    Image(painter = painterResource(`$launchImgAry$inlined`.get(1)), contentDescription = null,
        modifier = with(`$scope`) {
          Modifier.fillMaxSize().constrainAs(preImageRef, `LaunchActivity$View$4$1$1`)
        }.alpha(`$preAlpha$inlined`.floatValue), contentScale = ContentScale.Crop)
    val painter =
        painterResource(
            `$launchImgAry$inlined`.get(`$launchImgIndex$delegate$inlined`.intValue))
    Image(painter = painter, contentDescription = null,
    modifier = with(`$scope`) {
      Modifier.fillMaxSize().constrainAs(imageRef, `LaunchActivity$View$4$2$1`)
    }.alpha(`$alpha$inlined`.floatValue), contentScale = ContentScale.Crop)
    // The click handler is given the index state itself, not its current value.
    Image(painter = painterResource(R.drawable.logo_cmp_direct_w),
      contentDescription = null, modifier = with(`$scope`) {
        Modifier.wrapContentSize().constrainAs(logoRef, `LaunchActivity$View$4$3$1`)
      }.clickable(
      onClick = `LaunchActivity$View$4$4$1`(`$launchImgIndex$delegate$inlined`)))
    // Keyed on scope and channel, the same callback instance is reused across recompositions until
    // either of them changes.
    SideEffect(remember(`$scope`, `$channel`) {
      `LaunchActivity$View$$inlined$ConstraintLayout$1$1`(`$scope`, `$start`, `$end`, `$channel`)
    })
  }
}

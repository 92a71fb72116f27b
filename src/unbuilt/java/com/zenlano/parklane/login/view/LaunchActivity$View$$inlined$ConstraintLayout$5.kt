/*
 * Emits the same three launch screen images as the content in ConstraintLayout$1, but instead of
 * snapshotting constraints it watches the scope's helpers hash. It records the hash, resets and
 * rebuilds the references and images, then compares the two hashes. Only when the hash differs is
 * the helpers callback scheduled to run after composition.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R

class `LaunchActivity$View$$inlined$ConstraintLayout$5`(
  val `$contentTracker`: MutableState<Unit>,
  val `$scope`: ConstraintLayoutScope,
  val `$onHelpersChanged`: Function0<Unit>,
  val `$launchImgAry$inlined`: List<Int>,
  val `$preAlpha$inlined`: MutableFloatState,
  val `$alpha$inlined`: MutableFloatState,
  val `$launchImgIndex$delegate$inlined`: MutableIntState,
) : Function2<Composer, Int, Unit> {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  override operator fun invoke(composer: Composer, changed: Int) {
    // The measure policy reads this same tracker.
    this.`$contentTracker`.value = Unit
    // Taken before reset, so the comparison is between the previous composition's helpers and this
    // one's.
    val prevHash = `$scope`.helpersHashCode
    `$scope`.reset()
    val (imageRef, preImageRef, logoRef) = `$scope`.createRefs()
    // Position 1 is always the lower image; a list with fewer than two entries throws here.
    Image(painter = painterResource(`$launchImgAry$inlined`.get(1)), contentDescription = null,
        modifier = with(`$scope`) {
          Modifier.fillMaxSize().constrainAs(preImageRef, `LaunchActivity$View$4$1$1`)
        }.alpha(`$preAlpha$inlined`.floatValue), contentScale = ContentScale.Crop)
    // Reading the index state here means a change of index recomposes this block with the new
    // image.
    val painter =
        painterResource(
            `$launchImgAry$inlined`.get(`$launchImgIndex$delegate$inlined`.intValue))
    Image(painter = painter, contentDescription = null,
    modifier = with(`$scope`) {
      Modifier.fillMaxSize().constrainAs(imageRef, `LaunchActivity$View$4$2$1`)
    }.alpha(`$alpha$inlined`.floatValue), contentScale = ContentScale.Crop)
    Image(painter = painterResource(R.drawable.logo_cmp_direct_w),
      contentDescription = null, modifier = with(`$scope`) {
        Modifier.wrapContentSize().constrainAs(logoRef, `LaunchActivity$View$4$3$1`)
      }.clickable(
      onClick = `LaunchActivity$View$4$4$1`(`$launchImgIndex$delegate$inlined`)))
    // Example: a hash of 5 before and 5 after means no callback; 5 before and 8 after schedules it
    // once for this composition.
    val hasChanged = `$scope`.helpersHashCode != prevHash
    if (hasChanged) {
      SideEffect(effect = `$onHelpersChanged`)
    }
  }
}

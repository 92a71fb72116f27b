/*
 * Composes the address row of a constraint layout: a Spacer with a neutral_10 background, a map
 * pin image, the address text, and a clickable navigation image only when googleMapUrl is not
 * empty. Each constrainAs block and the click handler is a remembered object. It is rebuilt only
 * when the value it depends on changes, so recompositions reuse it. Writing contentTracker here
 * pairs with the measure policy's read of it, so new content forces a remeasure. After the
 * content, a remembered side effect built from scope, start, end and channel runs once each
 * composition is applied.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.activateCard.view.ActivateCardConstraintHelper
import com.zenlano.parklane.base.WebViewConstraintHelper
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

class ShopInfoAddressConstraintContent(
        private val contentTracker: MutableState<Unit>,
        private val compositionSource: Ref<CompositionSource>,
        private val scope: ConstraintLayoutScope,
        private val channel: Channel<RawConstraintSet>,
        private val start: MutableState<RawConstraintSet?>,
        private val end: MutableState<RawConstraintSet?>,
        private val address: String,
        private val googleMapUrl: String,
        private val navAction: () -> Unit,
) : @Composable @ComposableTarget(applier = "androidx.compose.ui.UiComposable") (Composer, Int) -> Unit {
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable") @Composable
  override fun invoke(composer: Composer, changed: Int) {
    // Skips the whole body when the changed bits report no input change and the composer allows
    // skipping.
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    if (isTraceInProgress()) {
      traceEventStart(-74958949, changed, -1,
          "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
    }
    // This is a state write, so the measure policy, which reads contentTracker, measures again
    // after this composition.
    contentTracker.value = Unit
    // Only the first composition sets the source. A value that is already set is left alone.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }
    // Clears earlier references so createRefs below starts from a fresh set each time.
    scope.reset()
    // This group is closed at the end of the scope block. Every start needs its end on all paths,
    // or the slot table gets out of step.
    composer.startReplaceGroup(441599442)
    with(scope) {
      val references = createRefs()
      val spacerRef = references.component1()
      val iconRef = references.component2()
      val addressRef = references.component3()
      val navRef = references.component4()
      val companion = Modifier
      // The helper also opens the replace group that is closed after the remembered constraint.
      val spacerModifier = WebViewConstraintHelper.heightModifier(1, companion, composer, 1953912254)
      // The spacer constraint depends on no input, so it is created once and then always reused.
      var spacerConstraint = composer.rememberedValue()
      if (spacerConstraint === Composer.Empty) {
        spacerConstraint = ShopInfoEmptyConstraint
        composer.updateRememberedValue(spacerConstraint)
      }
      composer.endReplaceGroup()
      Spacer(
          spacerModifier.constrainAs(spacerRef, spacerConstraint as ConstrainScope.() -> Unit)
              .background(colorResource(R.color.neutral_10, composer, 0)), composer, 0)
      val mapPinPainter = painterResource(R.drawable.icon_24_mappin_b, composer, 0)
      composer.startReplaceGroup(1953930759)
      // The icon's constraint is keyed on spacerRef, since it is placed relative to the spacer.
      val spacerRefChanged = composer.changed(spacerRef)
      var iconConstraint = composer.rememberedValue()
      if (spacerRefChanged || iconConstraint === Composer.Empty) {
        iconConstraint = ShopInfoIconConstraint(spacerRef)
        composer.updateRememberedValue(iconConstraint)
      }
      composer.endReplaceGroup()
      Image(mapPinPainter, null, companion.constrainAs(iconRef, iconConstraint as ConstrainScope.() -> Unit), null, null, 0.0f, null,
          composer, 48, 120)
      val style = Extension.h9(notoSans)
      val addressColor = colorResource(R.color.neutral, composer, 0)
      composer.startReplaceGroup(1953945344)
      // The address constraint is keyed on iconRef and placed relative to the icon.
      val iconRefChanged = composer.changed(iconRef)
      var addressConstraint = composer.rememberedValue()
      if (iconRefChanged || addressConstraint === Composer.Empty) {
        addressConstraint = ShopInfoAddressConstraint(iconRef)
        composer.updateRememberedValue(addressConstraint)
      }
      composer.endReplaceGroup()
      val addressModifier = companion.constrainAs(addressRef, addressConstraint as ConstrainScope.() -> Unit)
      Text(address, addressModifier, addressColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528)
      // The group is opened whether or not the navigation image is shown. It is closed on both
      // paths, so an empty googleMapUrl just leaves the group empty.
      composer.startReplaceGroup(1953952278)
      // For example, an empty googleMapUrl has length 0, so no navigation image or click handler
      // is composed.
      if (googleMapUrl.length > 0) {
        val navigationPainter = painterResource(R.drawable.icon_40_navigation, composer, 0)
        // The helper also opens the replace group that is closed after the remembered constraint.
        val navModifier = ActivateCardConstraintHelper.sizeModifier(40, companion, composer, 1953963039)
        // The navigation constraint is also keyed on iconRef, because it is positioned against the
        // icon and not the text.
        val navIconRefChanged = composer.changed(iconRef)
        var navConstraint = composer.rememberedValue()
        if (navIconRefChanged || navConstraint === Composer.Empty) {
          navConstraint = ShopInfoNavConstraint(iconRef)
          composer.updateRememberedValue(navConstraint)
        }
        composer.endReplaceGroup()
        val constrainedNavModifier = navModifier.constrainAs(navRef, navConstraint as ConstrainScope.() -> Unit)
        composer.startReplaceGroup(1953969280)
        // A new navAction instance yields a new click wrapper, so the image never calls a stale
        // action.
        val navActionChanged = composer.changed(navAction)
        var navClick = composer.rememberedValue()
        if (navActionChanged || navClick === Composer.Empty) {
          navClick = ShopInfoNavClick(navAction)
          composer.updateRememberedValue(navClick)
        }
        composer.endReplaceGroup()
        Image(navigationPainter, null, constrainedNavModifier.clickable(onClick = navClick as () -> Unit), null,
            ContentScale.Crop, 0.0f, null, composer, 24624, 104)
      }
      composer.endReplaceGroup()
    }
    composer.endReplaceGroup()
    // Uses or rather than ||, so both changedInstance calls always run and each consumes its slot,
    // keeping slot order fixed. Only scope and channel identity are keys; start and end are not
    // compared.
    val scopeOrChannelChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
    var sideEffect = composer.rememberedValue()
    if (scopeOrChannelChanged || sideEffect === Composer.Empty) {
      sideEffect = ShopInfoConstraintSideEffect(scope, start, end, channel)
      composer.updateRememberedValue(sideEffect)
    }
    // SideEffect runs the remembered lambda after this composition is applied, not during
    // composition.
    SideEffect(sideEffect as () -> Unit, composer, 0)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}

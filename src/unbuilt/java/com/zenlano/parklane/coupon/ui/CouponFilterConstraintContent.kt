/*
 * Builds a coupon filter panel inside a ConstraintLayout scope: a heading, a place section with a
 * row of chips, a 1dp divider, and a theme section with a second row of chips, with each element
 * anchored below the one before it. The object is itself a composable function, so the layout
 * calls it as its content on each composition. Every pass writes the shared tracker state, resets
 * the scope, rebuilds the references and places the elements. It then compares the scope's helper
 * hash before and after, and reports a change through a callback that runs after composition.
 */
package com.zenlano.parklane.coupon.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.util.Extension

/**
 * A chip is shown as selected when its item is in the matching selected list; `contains` compares
 * by equality with the item object itself. Taps are not handled here: each chip gets the section's
 * callback unchanged, so the caller owns the selected lists and updates them.
 */
@OptIn(ExperimentalLayoutApi::class)
class CouponFilterConstraintContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val places: ArrayList<*>,
    val selectedPlacesId: ArrayList<*>,
    val onPlaceSelected: (item: Any?) -> Unit,
    val themes: ArrayList<*>,
    val selectedThemesId: ArrayList<*>,
    val onThemeSelected: (item: Any?) -> Unit,
) : @Composable () -> Unit {
      @Composable
      override fun invoke() {
        // The value is always Unit, so whether observers are notified depends on the state's
        // equality policy, not on the value itself.
        contentTracker.value = Unit
        // The helper hash is read before `reset` so it can be compared once this pass has defined
        // its constraints.
        val ref = scope.helpersHashCode
        // Resetting lets `createRefs` hand out fresh references on each recomposition rather than
        // adding more on every pass.
        scope.reset()
        val (couponFilterTitleRef, couponFilterPlaceTitleRef,
            couponFilterPlaceChipsRef, couponFilterDividerRef,
            couponFilterThemeTitleRef, couponFilterThemeChipsRef) = scope.createRefs()
        with(scope) {
          Text(
              text = stringResource(R.string.coupon_filter),
              color =
                  colorResource(R.color.neutral),
              style = Extension.h6(notoSansMedium),
              modifier =
                  Modifier.constrainAs(couponFilterTitleRef) {
                      (start.linkTo(parent.start))
                      (end.linkTo(parent.end))
                      top.linkTo(parent.top, 8.dp)
                  })
          Text(
              text = stringResource(R.string.place),
              color =
                  colorResource(R.color.neutral),
              style = Extension.h9(NotoSans),
              modifier =
                  Modifier.constrainAs(couponFilterPlaceTitleRef) {
                      (start.linkTo(parent.start, 20.dp))
                      (end.linkTo(parent.end, 20.dp))
                      // The vertical gaps run 8, 16, 11, 28, 28 and 11dp down the chain, and the
                      // last chip row adds 28dp of bottom padding.
                      top.linkTo(couponFilterTitleRef.bottom, 16.dp)
                      height = Dimension.wrapContent
                  })
          FlowRow(
              content =
                  {
                    this@CouponFilterConstraintContent.places.forEachIndexed { index, item ->
                      Chip(index, item, this@CouponFilterConstraintContent.selectedPlacesId.contains(item), this@CouponFilterConstraintContent.onPlaceSelected)
                    }
                  },
              horizontalArrangement = Arrangement.spacedBy(8.dp),
              modifier =
                  Modifier.padding(horizontal = 20.dp)
                      .constrainAs(couponFilterPlaceChipsRef) {
                        // The width fills the space between the 20dp start and end margins, and
                        // the padding applied before `constrainAs` insets the content by 20dp more
                        // on each side. With a 360dp parent, the slot is 320dp and the chips wrap
                        // within 280dp.
                        width = Dimension.fillToConstraints
                        (start.linkTo(parent.start, 20.dp))
                        (end.linkTo(parent.end, 20.dp))
                        top.linkTo(couponFilterPlaceTitleRef.bottom, 11.dp)
                      })
          Spacer(
              modifier =
                  Modifier.height(height = 1.dp)
                      .padding(horizontal = 20.dp)
                      .constrainAs(couponFilterDividerRef) {
                        // The background comes after the padding in the chain, so the grey line is
                        // drawn only inside the padded area and is narrower than its slot.
                        width = Dimension.fillToConstraints
                        (start.linkTo(parent.start, 20.dp))
                        (end.linkTo(parent.end, 20.dp))
                        top.linkTo(couponFilterPlaceChipsRef.bottom, 28.dp)
                      }
                      .background(color = colorResource(R.color.neutral_10)))
          Text(
              text = stringResource(R.string.theme),
              color =
                  colorResource(R.color.neutral),
              style = Extension.h9(NotoSans),
              modifier =
                  Modifier.constrainAs(couponFilterThemeTitleRef) {
                    (start.linkTo(parent.start, 20.dp))
                    (end.linkTo(parent.end, 20.dp))
                    top.linkTo(couponFilterDividerRef.bottom, 28.dp)
                  })
          FlowRow(
              content =
                  {
                    this@CouponFilterConstraintContent.themes.forEachIndexed { index, item ->
                      Chip(index, item, this@CouponFilterConstraintContent.selectedThemesId.contains(item), this@CouponFilterConstraintContent.onThemeSelected)
                    }
                  },
              horizontalArrangement = Arrangement.spacedBy(8.dp),
              modifier =
                  Modifier.padding(horizontal = 20.dp)
                      .constrainAs(couponFilterThemeChipsRef) {
                        width = Dimension.fillToConstraints
                        (start.linkTo(parent.start, 20.dp))
                        (end.linkTo(parent.end, 20.dp))
                        top.linkTo(couponFilterThemeTitleRef.bottom, 11.dp)
                      }
                      .padding(bottom = 28.dp))
        }
        // Only a changed hash triggers the callback, so an unchanged layout causes no extra work.
        if (scope.helpersHashCode != ref) {
          // SideEffect defers the callback until this composition has been applied, so the
          // callback never runs partway through composition.
          SideEffect(onHelpersChanged)
        }
      }
    }

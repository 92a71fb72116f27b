/*
 * An adapter that turns a place-click handler taking a Boolean into a no-argument click action
 * that always selects.
 */
package com.zenlano.parklane.home.ui.main

internal class SelectParkingPlaceAction(
  private val onPlaceClickAction: (isSelectParkingPlaceState: Boolean) -> Unit,
) : Function0<Unit> {
  /**
   * Always passes true as isSelectParkingPlaceState to onPlaceClickAction.
   */
  override fun invoke() {
    val isSelectParkingPlaceState = true

    onPlaceClickAction(isSelectParkingPlaceState)
  }
}

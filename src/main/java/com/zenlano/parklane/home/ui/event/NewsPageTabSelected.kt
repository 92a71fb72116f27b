/*
 * Tab selection callback that ignores the chosen tab and does nothing.
 */
package com.zenlano.parklane.home.ui.event

import com.zenlano.parklane.home.enums.event.NewsTabType

val NewsPageTabSelected: (NewsTabType) -> Unit = {}

/*
 * Returns a semantics block that sets the measurer as the node's `designInfoProvider`. The
 * trailing `Unit` gives the lambda the return type that semantics expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.favorite.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal fun FavoriteListDesignInfo(measurer: Measurer2) = { semanticsPropertyReceiver: SemanticsPropertyReceiver ->
    semanticsPropertyReceiver.designInfoProvider = measurer
    Unit
}

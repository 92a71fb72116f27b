/*
 * Composable body of a constraint layout holding a back arrow and a favorite icon, each with its
 * own tap gesture. On each composition it writes contentTracker, which the measure policy reads.
 * It then clears the scope and declares refs and constraints again. Finally it compares the
 * scope's helper hash before and after to decide whether to notify onHelpersChanged.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R

class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val backAction: () -> Unit,
    private val favoriteIcon: Painter,
    private val onFavoriteChanged: () -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Written on every recomposition for the measure policy, which reads this state during
        // measure.
        contentTracker.value = Unit // Signal that the content has been recomposed.

        with(scope) {
            // Hash captured before the children declare their constraints; it is compared below to
            // detect helper changes.
            val helpers = helpersHashCode

            // Clears what the scope recorded in the previous composition, so refs and constraints
            // are declared afresh.
            reset()
            val (carouselLayout, usageLayout, icFavorite) = createRefs()

            // Back arrow
            Image(
                painter = painterResource(id = R.drawable.icon_40_arrow_left),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(carouselLayout, BackIconConstraints)
                    .pointerInput(Unit, remember(backAction) { BackTapGesture(backAction) })
            )

            // Favorite icon
            Image(
                painter = favoriteIcon,
                contentDescription = null,
                modifier = Modifier
                    .height(40.dp)
                    .constrainAs(icFavorite, EndBottomConstraints)
                    .pointerInput(Unit, remember(onFavoriteChanged) { FavoriteTapGesture(onFavoriteChanged) })
            )

            // The callback runs as a SideEffect after this composition is applied, and only when
            // the hash changed.
            if (helpersHashCode != helpers) {
                SideEffect(onHelpersChanged)
            }
        }
    }
}

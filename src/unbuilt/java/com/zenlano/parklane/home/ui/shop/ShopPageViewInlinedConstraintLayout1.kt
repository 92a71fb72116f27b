/*
 * Composable content for a constraint layout holding a stores title and three icons: heart, search
 * and filter. Each run writes the content tracker and the composition source, clears the scope and
 * recreates the four references, then places each child with its constraint object. It ends by
 * handing the scope, the two Dp states and the channel to a side effect. The heart is constrained
 * against search and search against filter, so the filter's position drives where the other two
 * icons go.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class ShopPageViewInlinedConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Dp>,
    private val end: MutableState<Dp>,
    private val onFavoriteClick: () -> Unit,
    private val searchAction: () -> Unit,
    private val filterIcon: Painter,
    private val showFilter: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The measure policy reads this tracker, so writing it here on each composition links
        // measurement to the content having run.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content, and any other value already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before createRefs so that the four references are created afresh on
        // every run.
        scope.reset()
        val (
            store, heart, search,
            filter) = scope.createRefs()
        with(scope) {
            Text(
                stringResource(R.string.navigation_stores),
                modifier = Modifier
                    .padding(
                        top = Extension
                            .getStatusBarHeight()
                    )
                    .constrainAs(store, ShopPageStoresConstraint),
                color = colorResource(id = R.color.neutral),
                style = Extension.h4_5(notoSansMedium)
            )
            // Unlike the search and filter icons, taps on the heart go through a pointerInput
            // handler built from onFavoriteClick rather than through clickable.
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.icon_24_heart_b),
                contentDescription = null, modifier = Modifier.constrainAs(heart,
                    ShopPageHeartConstraint(search)
                ).padding(4.dp)
                    .pointerInput(Unit, ShopPageFavoriteClick(onFavoriteClick)),
            )
            Image(
                painter = painterResource(id = R.drawable.icon_24_search),
                contentDescription = null, modifier = Modifier.constrainAs(search,
                    ShopPageSearchIconConstraint(filter)
                ).padding(4.dp)
                    .clickable(onClick = searchAction),
            )
            // The filter icon draws the painter passed in instead of loading a resource, and its
            // constraint takes no other reference.
            Image(
                filterIcon,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(filter, ShopPageFilterConstraint)
                    .clickable(onClick = showFilter),
            )
        }
        val localClock = start
        val localAddTransition = end

        val localChannel = channel
        // SideEffect runs the given object after each successful composition; the locals above
        // only alias the constructor fields.
        SideEffect(ShopPageConstraintSideEffect(scope, localClock, localAddTransition,
            localChannel))
    }
}

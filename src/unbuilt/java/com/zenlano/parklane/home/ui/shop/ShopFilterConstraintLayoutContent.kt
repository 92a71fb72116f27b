/*
 * Builds the shop filter sheet inside a ConstraintLayout scope: a title, then sort, theme and
 * business-type sections, each a label followed by a wrapping row of chips. Each child is placed
 * by a constraint that is given the reference of the element before it. Calling invoke composes
 * these children against eight references made fresh from the scope, then, after composition,
 * snapshots the scope's container into a RawConstraintSet. The first snapshot seeds the shared
 * start and end sets, and every later one goes through the channel. Chip clicks go back through
 * the callbacks.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ShopCategory
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.PlaceTagItem
import com.zenlano.parklane.home.enums.shop.ShopSortType
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * Holds what one composition needs: the ConstraintLayout state (tracker, composition source,
 * scope, channel, start and end sets), then the data and callbacks for the three chip groups.
 */
internal class ShopFilterConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    /** [RawConstraintSet]을 전달하는 [Channel]. */
    private val channel: Channel<RawConstraintSet>,
    private val startSet: MutableState<RawConstraintSet?>,
    private val endSet: MutableState<RawConstraintSet?>,
    private val sortTypes: Array<ShopSortType>,
    private val selectedSortType: ShopSortType,
    private val onSortTypeSelected: (ShopSortType) -> Unit,
    private val categories: ArrayList<ShopCategory>,
    private val selectedCategoryId: ArrayList<Int>,
    private val onCategorySelected: (Int) -> Unit,
    private val types: ArrayList<BusinessType>,
    private val selectedTypeId: ArrayList<Int>,
    private val onTypeSelected: (BusinessType) -> Unit,
) {
    @Composable
    public operator fun invoke() {
        // Writes the shared tracker state each time this content composes, before any child is
        // emitted.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; a source already set to something else is
        // left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope before createRefs makes each composition rebuild its references and
        // constraints from scratch instead of adding to the previous pass.
        scope.reset()
        // Eight references, one per constrained child below in the same order; adding or removing
        // a child means changing this destructuring too.
        val (title, sort, sortChips, divider, theme, themeChips, business, businessChips) = scope.createRefs()
        with(scope) {
            Text(
                modifier = Modifier
                    .constrainAs(title, TitleConstraint),
                text = stringResource(id = R.string.shop_filter_title),
                style = Extension.h6(fontFamily = NotoSansMedium),
                color = colorResource(id = R.color.neutral),
            )
            Text(
                modifier = Modifier
                    .constrainAs(sort, SortLabelConstraint(rTitle = title)),
                text = stringResource(id = R.string.sort),
                style = Extension.h9(fontFamily = NotoSans),
                color = colorResource(id = R.color.neutral),
            )
            FlowRow(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(sortChips, SortChipsConstraint(rSort = sort)),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                SortTypeChips(
                    sortTypes = sortTypes,
                    selectedSortType = selectedSortType,
                    onSortTypeSelected = onSortTypeSelected,
                )
            }
            // Padding comes before background, so the 1dp line is drawn inset 20dp from each side
            // of the Spacer's bounds.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .padding(horizontal = 20.dp)
                    .constrainAs(divider, DividerConstraint(rSortChips = sortChips))
                    .background(colorResource(id = R.color.neutral_10)),
            )
            Text(
                modifier = Modifier
                    .constrainAs(theme, ThemeLabelConstraint(rDivider = divider)),
                text = stringResource(id = R.string.theme),
                style = Extension.h9(fontFamily = NotoSans),
                color = colorResource(id = R.color.neutral),
            )
            FlowRow(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(themeChips, ThemeChipsConstraint(rTheme = theme)),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // One chip per category; a chip is checked when its shopThemeCategoryId is in
                // selectedCategoryId, so an empty list leaves every theme chip unchecked and
                // duplicate ids change nothing.
                for (i in categories.indices) {
                    PlaceTagItem(
                        filterName = categories[i].shopThemeCategoryName,
                        isChecked = selectedCategoryId.contains(categories[i].shopThemeCategoryId),
                        onPlaceFilterClicked = ShopCategoryClickListener(
                            onCategorySelected,
                            categories,
                            i,
                        ),
                    )
                }
            }
            // Unlike the other children, the business label is constrained inline: its top sits
            // 24dp below the theme chips and its start 20dp in from the parent's start.
            Text(
                modifier = Modifier
                    .constrainAs(business) {
                        top.linkTo(themeChips.bottom, 24.dp)
                        start.linkTo(parent.start, 20.dp)
                    },
                text = stringResource(id = R.string.business_type),
                style = Extension.h9(fontFamily = NotoSans),
                color = colorResource(id = R.color.neutral),
            )
            FlowRow(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(businessChips, BusinessChipsConstraint(rBusiness = business))
                    .padding(bottom = 28.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                TypeChips(
                    types = types,
                    selectedTypeId = selectedTypeId,
                    onTypeSelected = onTypeSelected,
                )
            }
        }
        // SideEffect runs after each successful composition, so the snapshot sees every constraint
        // registered by the constrainAs calls above.
        SideEffect {
            val set = RawConstraintSet(scope.containerObject.clone())
            // The first pass seeds both sets; later passes hand the new set to the channel.
            if (startSet.value != null && endSet.value != null) {
                // trySend is used because the SideEffect block is not a coroutine and cannot
                // suspend.
                channel.trySend(set)
            } else {
                // Seeding happens whenever either set is null, as on the first pass; afterwards
                // both sets hold this same snapshot.
                startSet.value = set
                endSet.value = startSet.value
            }
        }
    }
}

/*
 * Provides a shop filter panel in Compose that lets the user choose a sort type plus any number of
 * theme categories and business types. ShopFilter keeps a draft copy of the selection in local
 * state, seeded from the caller's current values, and reports it through setFilterAction only when
 * the confirm button is pressed. Choosing any sort other than DEFAULT first requires the GPS
 * provider to be enabled and location permissions to be held, otherwise it opens settings or asks
 * for the permissions. View is stateless and lays out a height-capped scroll area above a fixed
 * button row, while shopFilterItems stacks the sections inside that scroll area.
 */
package com.zenlano.parklane.home.ui.shop

import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.BusinessType
import com.zenlano.parklane.api.model.result.ShopCategory
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.PlaceTagItem
import com.zenlano.parklane.base.ui.ParklaneSecondaryBtn
import com.zenlano.parklane.home.enums.shop.ShopSortType
import com.zenlano.parklane.util.Extension

@Composable
fun ShopFilter(
    sortTypes: Array<ShopSortType>,
    selectedSortType: ShopSortType,
    categories: ArrayList<ShopCategory>,
    selectedCategoryId: ArrayList<Int>,
    types: ArrayList<BusinessType>,
    selectedTypeId: ArrayList<Int>,
    gotoSettingAction: () -> Unit,
    getUserLocation: () -> Unit,
    setFilterAction: (ShopSortType, List<Int>, List<Int>) -> Unit,
) {

    // remember keeps only the first value, so later changes to the caller's selection reach this
    // draft through the LaunchedEffect below.
    var newSortType by remember { mutableStateOf(selectedSortType) }
    // Starts empty and is filled with the caller's ids by the LaunchedEffect, which also runs on
    // the first composition.
    var newCategoryIds by remember { mutableStateOf(arrayListOf<Int>()) }
    var newTypeIds by remember { mutableStateOf(arrayListOf<Int>()) }

    // Restarts on the first composition and whenever any key changes by equals, so the lists are
    // compared by content; a restart discards unconfirmed draft edits. The caller's list instances
    // are stored directly, which is why the toggles below copy before changing them.
    LaunchedEffect(selectedSortType, selectedCategoryId, selectedTypeId) {
        newSortType = selectedSortType
        newCategoryIds = selectedCategoryId
        newTypeIds = selectedTypeId
    }

    val context = LocalContext.current
    // Used only to check whether the GPS provider is enabled before a location-based sort is
    // allowed.
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val permissions = arrayListOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )
    var permissionGranted by remember { mutableStateOf(false) }
    // An empty result map counts as denied, and granting needs every requested permission; a
    // denial leaves the sort unchanged.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
        permissionGranted = map.isNotEmpty() && map.values.all { it }

        if (permissionGranted) {
            // The tapped sort value is not passed into this callback, so a grant always selects
            // NEAR_TO_FAR whichever non-default sort started the request.
            newSortType = ShopSortType.NEAR_TO_FAR
            getUserLocation.invoke()
        }
    }

    // DEFAULT is applied at once with no checks. Any other sort goes through the GPS check, then
    // the permission check, and it is stored with getUserLocation called only when both pass.
    val onSortTypeSelected: (ShopSortType) -> Unit = { sortType ->
        if (sortType == ShopSortType.DEFAULT) {
            newSortType = sortType
        } else {

            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // The selection is left as it was, so the user must tap the sort again after
                // enabling GPS.
                gotoSettingAction.invoke()
            } else {

                // 위치 권한 체크
                if (!Extension.checkPermissions(context, permissions)) {
                    permissionGranted = false

                    // The draft sort stays unchanged until the launcher callback above receives
                    // the result.
                    launcher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    )
                } else {
                    newSortType = sortType
                    getUserLocation.invoke()
                }
            }
        }
    }

    // Toggles by value on a fresh copy and reassigns it, so the state sees a new instance and
    // recomposes, and the caller's list is never mutated. For example, with [3, 5] a tap on 5
    // gives [3] and a tap on 7 gives [3, 5, 7]. Kotlin's remove here removes the element, not an
    // index.
    val onCategorySelected: (Int) -> Unit = { id ->
        val categoryIds = ArrayList<Int>(newCategoryIds)
        if (categoryIds.contains(id)) {
            categoryIds.remove(id)
        } else {
            categoryIds.add(id)
        }
        newCategoryIds = categoryIds
    }

    // Same copy-and-toggle rule as the category handler, applied to business type ids.
    val onTypeSelected: (Int) -> Unit = { id ->
        val typeIds = ArrayList<Int>(newTypeIds)
        if (typeIds.contains(id)) {
            typeIds.remove(id)
        } else {
            typeIds.add(id)
        }
        newTypeIds = typeIds
    }

    // Clears only the draft; nothing reaches the caller until confirm, and no location request is
    // made.
    val onReset: () -> Unit = {
        newSortType = ShopSortType.DEFAULT
        newCategoryIds = arrayListOf()
        newTypeIds = arrayListOf()
    }

    // Hands over the current draft as is, including a draft identical to the caller's selection.
    val onSetFilter: () -> Unit = {
        setFilterAction.invoke(newSortType, newCategoryIds, newTypeIds)
    }

    View(
        sortTypes,
        newSortType,
        onSortTypeSelected,
        categories,
        newCategoryIds,
        onCategorySelected,
        types,
        newTypeIds,
        onTypeSelected,
        onReset,
        onSetFilter
    )
}

/**
 * Preview with no categories or types and no-op callbacks, so only the sort section shows chips.
 */
@Composable
@Preview(showBackground = true)
fun ShopFilterPreview() {
    View(
        ShopSortType.values(),
        ShopSortType.DEFAULT,
        {},
        arrayListOf(),
        arrayListOf(),
        {},
        arrayListOf(),
        arrayListOf(),
        {},
        {},
        {}
    )
}

/**
 * Stateless layout: every selection change and button press is forwarded to the callbacks.
 */
@Composable
fun View(
    sortTypes: Array<ShopSortType>,
    selectedSortType: ShopSortType,
    onSortTypeSelected: (ShopSortType) -> Unit,
    categories: ArrayList<ShopCategory>,
    selectedCategoryId: ArrayList<Int>,
    onCategorySelected: (Int) -> Unit,
    types: ArrayList<BusinessType>,
    selectedTypeId: ArrayList<Int>,
    onTypeSelected: (Int) -> Unit,
    resetAction: () -> Unit,
    setFilterAction: () -> Unit,
) {

    val scrollState = rememberScrollState()

    // The top line appears as soon as the content is scrolled away from its start.
    val topDividerAlpha = if (scrollState.value > 0) 1f else 0f
    // The bottom line needs both some scrolling and more content below, so at offset 0 it stays
    // hidden even if the content overflows, and at the very end it hides again.
    val bottomDividerAlpha = if (scrollState.value > 0  && scrollState.canScrollForward) 1f else 0f

    // 스크롤영역 사이즈 (버튼 위치에 따라)
    val scrollModifier = if (Extension.pxToDp(scrollState.viewportSize) > Extension.convertHeightWithRatio(640, 812f)) {
        // When the viewport measured on the previous layout, converted to dp, is taller than
        // Extension.convertHeightWithRatio(640, 812f), the area is fixed at that height and its
        // content scrolls; otherwise the area wraps its content.
        Modifier
            .fillMaxWidth()
            .height(Extension.convertHeightWithRatio(640, 812f).dp)
    } else {
        Modifier.fillMaxWidth()
    }

    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (topDivider, content, bottomDivider, buttonArea) = createRefs()

        // 스크롤 상단 line
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .constrainAs(topDivider) {
                    top.linkTo(parent.top)
                }
                .alpha(topDividerAlpha)
                .background(color = colorResource(R.color.neutral_10))
        )

        // 스크롤 영역
        ConstraintLayout(
            modifier = scrollModifier
                .constrainAs(content) {
                    // Anchored to the top of the button row, so the scroll area sits directly
                    // above the buttons and the bottom line overlaps its lower edge.
                    bottom.linkTo(buttonArea.top)
                }
                .verticalScroll(scrollState)
        ) {

            shopFilterItems(
                sortTypes,
                selectedSortType,
                onSortTypeSelected,
                categories,
                selectedCategoryId,
                onCategorySelected,
                types,
                selectedTypeId,
                onTypeSelected
            )
        }

        // 스크롤 하단 line
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .constrainAs(bottomDivider) {
                    bottom.linkTo(buttonArea.top)
                    width = Dimension.matchParent
                }
                .alpha(bottomDividerAlpha)
                .background(color = colorResource(R.color.neutral_10))
        )

        // 하단 버튼
        Row(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp, bottom = Extension.navigationBarHeight)
                .constrainAs(buttonArea) {
                    // The row is pinned to the parent's bottom, and its outer padding reserves
                    // Extension.navigationBarHeight below the buttons.
                    bottom.linkTo(parent.bottom)
                }
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Enabled when at least one category or type is selected or the sort is NEAR_TO_FAR;
            // for example, DEFAULT with one category gives 0 + 1 > 0, so it is enabled, while
            // DEFAULT with no ids leaves it disabled.
            ParklaneSecondaryBtn(
                btnText = stringResource(R.string.reset),
                modifier = Modifier
                    .weight(1f),
                enable = selectedTypeId.size + selectedCategoryId.size > 0 || selectedSortType == ShopSortType.NEAR_TO_FAR,
                onClickAction = { resetAction.invoke() }
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Always enabled, so an unchanged draft can also be submitted.
            ParklanePrimaryBtn(
                btnText = stringResource(R.string.confirm),
                modifier = Modifier
                    .weight(1f),
                enable = true,
                onClickAction = { setFilterAction.invoke() }
            )
        }
    }
}

/**
 * Sort, theme and business-type sections, each constrained below the one before it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ConstraintLayoutScope.shopFilterItems(
    sortTypes: Array<ShopSortType>,
    selectedSortType: ShopSortType,
    onSortTypeSelected: (ShopSortType) -> Unit,
    categories: ArrayList<ShopCategory>,
    selectedCategoryId: ArrayList<Int>,
    onCategorySelected: (Int) -> Unit,
    types: ArrayList<BusinessType>,
    selectedTypeId: ArrayList<Int>,
    onTypeSelected: (Int) -> Unit
) {
    // Each element is constrained to the one before it, giving a single vertical chain from the
    // title down to the business chips.
    val (title, sort, sortChips, divider, theme, themeChips, business, businessChips) = createRefs()
    Text(
        text = stringResource(R.string.shop_filter_title),
        modifier = Modifier.constrainAs(title, ShopFilterTopStartConstraint),
        color = colorResource(R.color.neutral),
        style = Extension.h6(NotoSansMedium)
    )
    Text(
        text = stringResource(R.string.sort),
        modifier = Modifier.constrainAs(sort, ShopFilterTitleConstraint(title)),
        color = colorResource(R.color.neutral),
        style = Extension.h9(NotoSans)
    )
    FlowRow(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .constrainAs(sortChips, ShopFilterTvSortConstraint(sort)),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Sort chips come from ShopFilterSortTags, which receives the selected sort and the tap
        // callback.
        ShopFilterSortTags(sortTypes, selectedSortType, onSortTypeSelected).run { invoke() }
    }
    Spacer(
        modifier = Modifier
            .height(1.dp)
            .padding(horizontal = 20.dp)
            .constrainAs(divider, ShopFilterFrSortConstraint(sortChips))
            .background(colorResource(R.color.neutral_10))
    )
    Text(
        text = stringResource(R.string.theme),
        modifier = Modifier.constrainAs(theme, ShopFilterDivConstraint(divider)),
        color = colorResource(R.color.neutral),
        style = Extension.h9(NotoSans)
    )
    FlowRow(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .constrainAs(themeChips, ShopFilterTvThemeConstraint(theme)),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // One tag per category, marked selected when its shopThemeCategoryId is in the selected
        // list; the click handler is built from the callback, the list and the index.
        for (i in categories.indices) {
            PlaceTagItem(
                name = categories[i].shopThemeCategoryName,
                selected = selectedCategoryId.contains(categories[i].shopThemeCategoryId),
                onExploreTagClicked = ShopFilterCategoryClick(onCategorySelected, categories, i)
            )
        }
    }
    Text(
        text = stringResource(R.string.business_type),
        modifier = Modifier.constrainAs(business, ShopFilterDivConstraint(themeChips)),
        color = colorResource(R.color.neutral),
        style = Extension.h9(NotoSans)
    )
    // The bottom padding added after constrainAs leaves 28dp of space at the end of the scrolling
    // content.
    FlowRow(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .constrainAs(businessChips, ShopFilterTvTypeConstraint(business))
            .padding(bottom = 28.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Business type chips come from ShopFilterTypeTags, which receives the selected ids and
        // the tap callback.
        ShopFilterTypeTags(types, selectedTypeId, onTypeSelected).run { invoke() }
    }
}

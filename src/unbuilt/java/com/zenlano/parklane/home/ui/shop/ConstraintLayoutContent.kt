/*
 * Composable content for a shop filter panel in a ConstraintLayout: a title, then sort, theme and
 * business-type sections stacked top to bottom. Each element is constrained to the ref of the
 * element just above it, so the order of the refs forms a single vertical chain. On each
 * composition the scope is reset and its refs are created again. The helper hash is compared
 * before and after, and onHelpersChanged runs once the composition is applied. The selection comes
 * in from the caller, and chip clicks only report back through the callbacks.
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.home.enums.shop.ShopSortType
import com.zenlano.parklane.util.Extension.h6
import com.zenlano.parklane.util.Extension.h9

/**
 * Holds no selection state of its own: the selected values only decide which chips are
 * highlighted, and a change appears only when the caller passes new values.
 */
class ConstraintLayoutContent(
    val contentTracker:     MutableState<Unit>,
    val scope:              ConstraintLayoutScope,
    val onHelpersChanged:   () -> Unit,
    val sortTypes:          Array<ShopSortType>,
    val selectedSortType:   ShopSortType,
    val onSortTypeSelected: (ShopSortType) -> Unit,
    val categories:           ArrayList<Apis.GetCategoryList.Category>,
    val selectedCategoryId: ArrayList<String>,
    val onCategorySelected:   (Apis.GetCategoryList.Category) -> Unit,
    val types:                ArrayList<Apis.GetBusinessTypeList.BusinessType>,
    val selectedTypeId:     ArrayList<Int>,
    val onTypeSelected:       (Apis.GetBusinessTypeList.BusinessType) -> Unit
) : @Composable () -> Unit{
    @Composable
    override fun invoke() {
        // Writes the state the measure policy reads during measure, which ties this content's runs
        // to that read.
        contentTracker.value = Unit

        // Taken before reset so it can be compared at the end to tell whether helpers changed in
        // this composition.
        val helpersHash = scope.helpersHashCode
        // Reset comes before createRefs so the refs and helpers are rebuilt from this composition
        // alone.
        scope.reset()
        with(scope) {
        // Eight refs, one per element below. Each later constraint takes the ref of the element
        // above, so the destructuring order defines the chain.
        val (
            titleRef,
            sortLabelRef,
            sortChipsRef,
            dividerRef,
            themeLabelRef,
            categoryChipsRef,
            businessTypeLabelRef,
            typeChipsRef
        ) = scope.createRefs()

        Text(
            stringResource(R.string.shop_filter_title),
            Modifier.constrainAs(titleRef, TitleConstraint),
            style = NotoSansMedium.h6(),
            color = colorResource(R.color.neutral)
        )

        Text(
            stringResource(R.string.sort),
            Modifier.constrainAs(sortLabelRef, SortLabelConstraint(titleRef)),
            style = NotoSans.h9(),
            color = colorResource(R.color.neutral)
        )

        FlowRow(
            Modifier.padding(horizontal = 20.dp)
                .constrainAs(sortChipsRef, SortChipsConstraint(sortLabelRef)),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Matched with ==, so at most one sort chip is highlighted when the sort types are
            // distinct, and none when selectedSortType is missing from sortTypes.
            sortTypes.forEach { type ->
                ShopFilterSortChip(
                    label = type.label,
                    isSelected = type == selectedSortType,
                    onClick = {
                        onSortTypeSelected(type)
                    }
                )
            }
        }

        // The background comes after padding, so the 1dp line is drawn inset by 20dp on each side.
        // For example, a 360dp-wide divider shows a 320dp line.
        Spacer(
            Modifier.height(1.dp)
                .padding(horizontal = 20.dp)
                .constrainAs(dividerRef, DividerConstraint(sortChipsRef))
                .background(colorResource(R.color.neutral_10))
        )

        Text(
            stringResource(R.string.theme),
            Modifier.constrainAs(themeLabelRef, ThemeLabelConstraint(dividerRef)),
            style = NotoSans.h9(),
            color = colorResource(R.color.neutral)
        )

        FlowRow(
            Modifier.padding(horizontal = 20.dp)
                .constrainAs(categoryChipsRef, CategoryChipsConstraint(themeLabelRef)),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A null name shows as an empty label. A chip is highlighted when its categoryId is in
            // selectedCategoryId.
            categories.forEach { category ->
                ShopFilterChip(
                    label = category.categoryName ?: "",
                    isSelected = category.categoryId in selectedCategoryId,
                    onClick = {
                        if (category.categoryId != null) {
                            // Only reached for a non-null id, so chips without an id are shown but
                            // do nothing when clicked.
                            onCategorySelected(category)
                        }
                    }
                )
            }
        }

        Text(
            stringResource(R.string.business_type),
            Modifier.constrainAs(businessTypeLabelRef, BusinessTypeLabelConstraint(categoryChipsRef)),
            style = NotoSans.h9(),
            color = colorResource(R.color.neutral)
        )

        FlowRow(
            Modifier.padding(horizontal = 20.dp)
                .constrainAs(typeChipsRef, TypeChipsConstraint(businessTypeLabelRef))
                .padding(bottom = 28.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            types.forEach { type ->
                ShopFilterChip(
                    label = type.typeName ?: "",
                    isSelected = type.typeId in selectedTypeId,
                    onClick = {
                        type.typeId?.let {
                            // As with categories, a type with a null typeId never reaches the
                            // callback.
                            onTypeSelected(type)
                        }
                    }
                )
            }
        }
        }

        // Helpers changed during this composition; notify after it is applied
        if (scope.helpersHashCode != helpersHash) {
            // SideEffect runs only after this composition is applied. For example, if the hash was
            // 10 before and 12 now, onHelpersChanged runs once after apply.
            SideEffect(onHelpersChanged)
        }
    }

}

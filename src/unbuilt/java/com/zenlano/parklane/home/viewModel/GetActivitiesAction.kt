/*
 * Stores one getActivities request as a callback: the page index, accumulating list, keyword,
 * sort, filters and optional value bounds. Invoking it repeats that exact call, for example as a
 * retry action.
 */
package com.zenlano.parklane.home.viewModel

class GetActivitiesAction(
    val viewModel: HomeViewModel,
    val pageIndex: Int,
    val list: ArrayList<ActivitiesItemBean>,
    val keyword: String,
    val sortBy: String,
    val filterList: ArrayList<ArrayList<String>>,
    val minValue: Int?,
    val maxValue: Int?
) : () -> Unit {
    override fun invoke() {
        viewModel.getActivities(
            pageIndex,
            list,
            keyword,
            sortBy,
            filterList,
            minValue,
            maxValue
        )
    }
}

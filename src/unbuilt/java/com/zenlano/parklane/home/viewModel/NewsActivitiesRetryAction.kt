/*
 * Retry callback that repeats getNewsActivities with the list, offset and limit captured at
 * construction.
 */
package com.zenlano.parklane.home.viewModel

class NewsActivitiesRetryAction(
    private val viewModel: HomeViewModel,
    private val list: ArrayList<PageContentList?>,
    private val offset: Int?,
    private val limit: Int?
) : () -> Unit {
    override fun invoke() {
        viewModel.getNewsActivities(list, offset, limit)
    }
}

/*
 * Wraps a call to HomeViewModel.getActivityInfo for one activity id as a no-argument callback.
 */
package com.zenlano.parklane.home.viewModel

class ActivityInfoAction(private val viewModel: HomeViewModel, private val activityId: Int): () -> Unit {
    override fun invoke() {
        viewModel.getActivityInfo(activityId)
    }
}

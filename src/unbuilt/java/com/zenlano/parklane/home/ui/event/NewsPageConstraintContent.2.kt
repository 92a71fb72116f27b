/*
 * Renders the news page as a scrolling list that sits inside a parent ConstraintLayout. A filter
 * bar row and a tab bar row come first, followed by either the activities or an empty placeholder.
 * The class is itself a composable function type. Callers pass all state and callbacks through the
 * constructor and then invoke it inside the ConstraintLayout scope that owns the given reference.
 * The loading and last-page footers are added only after a non-empty list.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.compose.LottieCompositionResult
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.home.enums.event.NewsTabType
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon

class NewsPageLazyContent(
    private val scope: ConstraintLayoutScope,
    private val reference: ConstrainedLayoutReference,
    private val state: LazyListState,
    private val showFilter: Boolean,
    private val topBarAlpha: Float,
    private val selectedTab: NewsTabType,
    private val onTabClicked: (NewsTabType) -> Unit,
    private val onFavoriteClick: () -> Unit,
    private val filterIcon: Painter,
    private val onFilterClick: () -> Unit,
    private val tooltipsBuilder: Balloon.Builder,
    private val showTooltipAction: () -> Unit,
    private val showTooltip: Boolean,
    private val showedTooltip: Boolean,
    private val activities: ArrayList<Activity>,
    private val itemFavoriteChanged: (Int, Boolean) -> Unit,
    private val onItemClicked: (Activity) -> Unit,
    private val isContentLoading: Boolean,
    private val composition: LottieCompositionResult,
    private val isLastPage: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Top padding equal to the status bar height keeps the first row below the status bar, and
        // user scrolling is switched off while showFilter is true.
        LazyColumn(
            modifier = scope.constrainAs(
                modifier = Modifier.padding(top = Extension.getStatusBarHeight()),
                ref = reference,
                constrainBlock = ContentConstraints
            ),
            state = state,
            contentPadding = PaddingValues(horizontal = 20.dp),
            userScrollEnabled = !showFilter
        ) {
            item { NewsFilterBar(showFilter = showFilter) }
            item {
                // The tab callback is wrapped in TabClickAdapter, which forwards each selected tab
                // unchanged.
                NewsTabBar(
                    topBarAlpha = topBarAlpha,
                    selectedTab = selectedTab,
                    onTabClicked = TabClickAdapter(onTabClicked),
                    onFavoriteClick = onFavoriteClick,
                    filterIcon = filterIcon,
                    onFilterClick = onFilterClick,
                    tooltipsBuilder = tooltipsBuilder,
                    showTooltipAction = showTooltipAction,
                    showTooltip = showTooltip,
                    showedTooltip = showedTooltip
                )
            }

            // The activity rows and footers apply only when there is at least one activity.
            // Otherwise a single placeholder row is emitted, which also keeps first() below from
            // throwing on an empty list.
            if (activities.isEmpty().not()) {
                // Keys from getActivityKey must be unique because LazyColumn rejects duplicate
                // keys. Stable keys also let rows keep their state when the list changes.
                items(
                    items = activities,
                    key = { item -> item.getActivityKey() }
                ) { activity ->
                    // The first activity is shown as the headline.
                    when {
                        // Given activities A, B and C, A matches first() and is drawn as the
                        // headline, while B and C use NewsActivityItem. Matching is by equals, so
                        // any element equal to the first element also gets the headline layout.
                        activity == activities.first() -> NewsHeadLine(
                            modifier = Modifier
                                .padding(top = 20.dp, bottom = 32.dp)
                                .fillMaxWidth(),
                            item = activity,
                            itemFavoriteChanged = itemFavoriteChanged,
                            onItemClicked = NewsHeadlineClick(onItemClicked, activity)
                        )

                        else -> NewsActivityItem(
                            modifier = Modifier.fillMaxWidth(),
                            item = activity,
                            itemFavoriteChanged = itemFavoriteChanged,
                            onItemClicked = NewsActivityClick(onItemClicked, activity)
                        )
                    }
                }

                // The loading and last-page checks are independent, so both footer rows appear
                // when both flags are true.
                if (isContentLoading) {
                    item { NewsLoadingFooter(composition) }
                }

                if (isLastPage) {
                    item { LastPageFooter() }
                }
            } else {
                item { EmptyPlaceholder() }
            }
        }
    }
}

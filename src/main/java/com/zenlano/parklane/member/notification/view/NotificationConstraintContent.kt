/*
 * Renders the notification list as a LazyColumn in a ConstraintLayout scope, placed below the
 * notify-type reference. It reads the list, the loading flag, the last-page flag and the paging
 * result from Compose State, so the column recomposes when any of them changes. Rows come first,
 * then an optional loading animation, then an optional end-of-list footer.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.compose.LottieCompositionResult
import com.zenlano.parklane.api.model.result.CustomerNotifies
import com.zenlano.parklane.api.model.result.Notify
import com.zenlano.parklane.member.notification.ui.NotificationItem

class NotificationConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val lcList: ConstrainedLayoutReference,
    private val rNotifyType: ConstrainedLayoutReference,
    private val scrollState: LazyListState,
    private val notifyList: State<List<Notify>?>,
    private val activity: NotificationCenterActivity,
    private val isContentLoading: State<Boolean>,
    private val composition: LottieCompositionResult,
    private val isLastPage: State<Boolean>,
    private val customerNotifies: State<CustomerNotifies?>
) {

    @Composable
    operator fun invoke() {
        with(scope) {
            // The constraint block is remembered by rNotifyType, so it is rebuilt only when that
            // reference changes.
            LazyColumn(
                modifier = Modifier.constrainAs(lcList, remember(rNotifyType) { notifyListConstraints(rNotifyType) }),
                state = scrollState
            ) {
                // While the list is null, the column stays empty. The loading item and the footer
                // are not added either, because both sit inside this let.
                notifyList.value?.let { notifies ->
                    items(
                        items = notifies,
                        key = NotifyIdKey
                    ) { notify ->
                        with(notify) {
                            // A missing title or push time shows as an empty string. The click
                            // handler is remembered per notify and activity.
                            NotificationItem(
                                notifyId = notifyId,
                                isRead = isRead,
                                title = notifyTitle ?: "",
                                pushAt = pushAt ?: "",
                                content = content,
                                onClick = remember(notify, activity) { ReadNotifyAt(notify, activity) }
                            )
                        }
                    }

                    if (isContentLoading.value) {
                        item {
                            // The function that LottieItem returns is called with this item's
                            // LazyItemScope.
                            LottieItem(composition)(this)
                        }
                    }

                    // The "no more" footer is added only when no further page follows. A null totalPage
                    // counts as more pages unless isLastPage is set.
                    if (isLastPage.value || customerNotifies.value?.totalPage == 1) {
                        item {
                            Spacer(modifier = Modifier.fillParentMaxWidth())
                            ComposableSingletonsNotificationCenterActivityKt.lambda1(this)
                        }
                    }
                }
            }
        }
    }
}

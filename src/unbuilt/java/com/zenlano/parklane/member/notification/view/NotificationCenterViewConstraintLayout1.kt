/*
 * Composes the notification center screen inside an existing ConstraintLayoutScope, reading the
 * screen state from the State holders passed to the constructor. Each call to invoke lays out a
 * shadow background, a top bar with a title and back text, and a row of three tabs. It then picks
 * the body: a placeholder image while customerNotifies is null, a paged list when the notify list
 * has entries, or an empty message otherwise. A permission hint is added at the bottom once
 * customerNotifies is loaded and hasNotifyPermission is false. After composition, a SideEffect
 * copies end into start and signals the channel whenever the two differ.
 */
package com.zenlano.parklane.member.notification.view

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerNotifies
import com.zenlano.parklane.api.model.result.Notify
import com.zenlano.parklane.api.model.result.UnReadNotify
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.member.notification.enums.NotifyType
import com.zenlano.parklane.member.notification.ui.OpenNotificationHint
import com.zenlano.parklane.member.notification.ui.TabItemWithDot
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Holds everything the content needs as constructor fields. contentTracker, compositionSource,
 * scope, channel, start and end are shared with the surrounding ConstraintLayout, while the State
 * fields are read during invoke, so changes to them recompose this content.
 */
class NotificationCenterViewConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Boolean>,
    private val end: MutableState<Boolean>,
    private val activity: NotificationCenterActivity,
    private val unReadNotifyCount: State<UnReadNotify>,
    private val selectedTab: State<NotifyType>,
    private val customerNotifies: State<CustomerNotifies?>,
    private val requestPermission: ManagedActivityResultLauncher<String, Boolean>,
    private val notifyList: State<List<Notify.NotifyInfo>?>,
    private val scrollState: LazyListState,
    private val isContentLoading: State<Boolean>,
    private val composition: LottieCompositionResult,
    private val isLastPage: State<Boolean>,
    private val hasNotifyPermission: MutableState<Boolean>
    ) {
    /**
     * Must be called from composition inside the ConstraintLayout that owns scope. The opt-in
     * covers LocalOverscrollConfiguration, which is experimental foundation API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        // Writing the tracker makes the measure policy re-read the content in the same pass
        contentTracker.value = Unit
        // Only the first composition moves the source from Unknown to Content; any other value
        // already set is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope's references before createRefs, so each recomposition hands out
        // references from a fresh start rather than adding to the previous pass.
        scope.reset()
        with(scope) {
            // listContent, emptyBox and notifyLoadingIcon are mutually exclusive and
            // showPermissionCard is optional, so in any pass some of these references have no
            // constrained child.
            val (
                backGround,
                topBar,
                tabRow,
                listContent,
                emptyBox,
                notifyLoadingIcon,
                showPermissionCard,
            ) = createRefs()
            // Only the top edge is constrained, so the cropped shadow image is pinned to the
            // parent's top at its own size.
            Image(
                painter = painterResource(id = R.drawable.img_bg_shadow_b),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(backGround) {
                        top.linkTo(parent.top)
                    },
                contentScale = ContentScale.Crop,
            )
            // A nested ConstraintLayout with its own references, so title and back are placed
            // relative to the bar rather than the outer layout. Its top padding comes from
            // Extension.getStatusBarHeight().
            ConstraintLayout(
                modifier = Modifier
                    .constrainAs(topBar) {
                        top.linkTo(parent.top)
                    }
                    .background(color = colorResource(id = R.color.transparent))
                    .padding(top = Extension.getStatusBarHeight())
            ) {
                val (title, back) = createRefs()
                Text(
                    modifier = Modifier.constrainAs(title) {
                        centerTo(parent)
                    },
                    text = stringResource(R.string.notification_center),
                    color = colorResource(id = R.color.neutral_100),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = stringResource(R.string.back),
                    color = colorResource(id = R.color.neutral_50),
                    modifier = Modifier
                        .constrainAs(back) {
                            // A 0.5 bias between the bar's top and bottom centres the back text
                            // vertically. The start link keeps it 24dp from the leading edge,
                            // independent of the centred title.
                            linkTo(parent.top, parent.bottom, bias = 0.5f)
                            start.linkTo(parent.start, margin = 24.dp)
                        }
                        .clickable { activity.onBackPressedDispatcher.onBackPressed() }
                )
            }
            // Sits directly below the top bar, with the three tabs spaced 8dp apart.
            Row(
                modifier = Modifier
                    .constrainAs(tabRow) {
                        top.linkTo(topBar.bottom)
                    },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each tab is selected by comparing the selected NotifyType's value: 2 for brand,
                // 0 for personal and 1 for system. Each shows its dot from the matching unread
                // check on unReadNotifyCount.
                TabItemWithDot(
                    text = stringResource(id = R.string.notify_brand),
                    selected = (selectedTab.value.value == 2),
                    hasUnRead = unReadNotifyCount.value.isBrandHaveUnReadNotify(),
                    onClick = activity::onBrandClick
                )
                TabItemWithDot(
                    text = stringResource(id = R.string.notify_personal),
                    selected = (selectedTab.value.value == 0),
                    hasUnRead = unReadNotifyCount.value.isActivityHaveUnReadNotify(),
                    onClick = activity::onPersonalClick
                )
                TabItemWithDot(
                    text = stringResource(id = R.string.notify_system),
                    selected = (selectedTab.value.value == 1),
                    hasUnRead = unReadNotifyCount.value.isSystemHaveUnReadNotify(),
                    onClick = activity::onSystemClick
                )
            }
            // The let block ends in an if without else and so yields Unit. The run block below
            // therefore runs only when customerNotifies is null, and the list, empty message and
            // hint appear only once it has a value.
            customerNotifies.value?.let {
                if (!notifyList.value.isNullOrEmpty()) {
                    // Providing null turns off the overscroll effect for this list only.
                    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                        LazyColumn(
                            modifier = Modifier
                                .constrainAs(listContent) {
                                    top.linkTo(tabRow.bottom)
                                    bottom.linkTo(parent.bottom)
                                    // The list stretches between the tab row and the parent
                                    // bottom, so it scrolls within the remaining height instead of
                                    // growing past it.
                                    height = Dimension.fillToConstraints
                                },
                            state = scrollState,
                        ) {
                            // orEmpty only satisfies the nullable type, since this branch already
                            // checked that the list is non-empty. Each entry is drawn by the
                            // activity's NotifyItem.
                            items(notifyList.value.orEmpty()) { notify ->
                                activity.NotifyItem(notify)
                            }
                            // The looping footer is appended only while content is loading and the
                            // last page is not reached. For example, loading true with isLastPage
                            // true shows no footer.
                            if (isContentLoading.value && !isLastPage.value) {
                                item {
                                    LottieAnimation(
                                        composition = composition.value,
                                        iterations = LottieConstants.IterateForever,
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // Shown when customerNotifies is loaded but the notify list is null or empty.
                    Column(
                        modifier = Modifier
                            .constrainAs(emptyBox) {
                                top.linkTo(tabRow.bottom)
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.img_empty),
                            contentDescription = null,
                        )
                        Text(
                            text = stringResource(id = R.string.notification_empty),
                            color = colorResource(id = R.color.neutral_60),
                            style = Extension.h9(NotoSans)
                        )
                    }
                }
                // Composed after the list or empty box, so at the parent's bottom edge the hint is
                // drawn over them.
                if (!hasNotifyPermission.value) {
                    // Tapping launches the request with the permission from
                    // activity.notificationPermission(). The Boolean result goes to the launcher's
                    // own callback, not back into this content.
                    OpenNotificationHint(
                        modifier = Modifier.constrainAs(showPermissionCard) {
                            bottom.linkTo(parent.bottom)
                        },
                        onClick = {
                            requestPermission.launch(activity.notificationPermission())
                        },
                    )
                }
            } ?: run {
                // Shown while customerNotifies is null, below the tab row with 20dp horizontal
                // padding.
                ConstraintLayout(
                    modifier = Modifier
                        .constrainAs(notifyLoadingIcon) {
                            top.linkTo(tabRow.bottom)
                        }
                        .padding(horizontal = 20.dp),
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.img_empty),
                        contentDescription = null
                    )
                }
            }
        }
        // Runs after each successful composition, so start catches up with end only once this
        // content has been applied.
        SideEffect {
            if (start.value != end.value) {
                start.value = end.value
                // trySend does not suspend, so it can be called inside SideEffect. It fires once
                // per change, because start now equals end.
                channel.trySend(Unit)
            }
        }
    }
}

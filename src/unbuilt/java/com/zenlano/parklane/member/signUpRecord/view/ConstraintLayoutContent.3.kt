/*
 * Builds the sign-up record list screen inside an outer ConstraintLayout scope: a background
 * shadow image, a title bar padded below the status bar, a tab row under that, and the record
 * content. Each composition resets the scope, creates four fresh references and constrains the
 * pieces against each other. Tab, scroll, record, paging, loading and cancel-confirmation state is
 * handed on to TopBarLayoutContent. Only the selected tab is also read here, to drive the tab row.
 * Tab clicks write into the activity's view model, and a change in the scope's helper hash after
 * layout triggers onHelpersChanged.
 */
package com.zenlano.parklane.member.signUpRecord.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieCompositionResult
import com.zenlano.parklane.R
import com.zenlano.parklane.member.signUpRecord.enums.SignUpRecordTab
import com.zenlano.parklane.member.signUpRecord.ui.SignUpRecordListTabLayout
import com.zenlano.parklane.util.Extension

internal class SignUpRecordListHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: SignUpRecordListActivity,
    private val selectedTab: State<SignUpRecordTab?>,
    private val scrollState: LazyListState,
    private val records: State<List<SignUpRecordItem>?>,
    private val gotoInfo: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val isLastPage: State<Boolean>,
    private val isContentLoading: State<Boolean>,
    private val loadingAnimate: LottieCompositionResult,
    private val cancelSignUpTarget: MutableState<SignUpRecordItem?>,
    private val showCancelConfirm: MutableState<Boolean>,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        // Writing the tracker on every composition marks it as changed, so the layout that
        // observes it measures again.
        contentTracker.value = Unit
        // The hash is captured before reset() so that helpers created during this pass can be
        // compared against it at the end.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val (bg, clTopBar, tl, topBarLayout) = scope.createRefs()
        with(scope) {
            // The background has no status-bar padding, so unlike the title bar it can reach the
            // very top of the parent.
            Image(
                painterResource(R.drawable.img_bg_shadow_b),
                contentDescription = null,
                modifier = Modifier.constrainAs(bg) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                },
                contentScale = ContentScale.Crop,
            )
            ConstraintLayout(
                modifier = Modifier
                    .padding(top = Extension.statusBarHeight)
                    .constrainAs(clTopBar) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                        width = Dimension.fillToConstraints
                    },
            ) {
                // The title bar gets the nested layout's own scope, while the content below gets
                // the outer scope.
                TitleBarContent(
                    scope = this,
                    closeHandler = CloseWithResult(activity),
                )
            }
            SignUpRecordListTabLayout(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(tl) {
                        top.linkTo(clTopBar.bottom)
                        centerHorizontallyTo(parent)
                        width = Dimension.fillToConstraints
                    },
                selectedTab.value ?: SignUpRecordTab.WILL_START_SOON,
            ) { newSelectedTab -> activity.mViewModel.selectedTab = newSelectedTab }
            // Providing null here switches off the overscroll effect for everything composed
            // inside this block.
            CompositionLocalProvider(
                LocalOverscrollConfiguration provides null
            ) {
                // The content receives tl as tabRef, so it can constrain itself against the tab
                // row in the same outer scope.
                TopBarLayoutContent(
                    scope = scope,
                    topBarLayout = topBarLayout,
                    tabRef = tl,
                    scrollState = scrollState,
                    records = records,
                    selectedTab = selectedTab,
                    activity = activity,
                    gotoInfo = gotoInfo,
                    isLastPage = isLastPage,
                    isContentLoading = isContentLoading,
                    loadingAnimate = loadingAnimate,
                    cancelSignUpTarget = cancelSignUpTarget,
                    showCancelConfirm = showCancelConfirm,
                ).invoke()
            }
        }
        // The callback runs only when this pass changed the helpers, and SideEffect delays it
        // until the composition has been applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }

}

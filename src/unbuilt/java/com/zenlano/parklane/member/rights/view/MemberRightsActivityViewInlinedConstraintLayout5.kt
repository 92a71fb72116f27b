/*
 * Lays out the member rights screen in a constraint layout scope: a background image, header
 * content under the status bar, a tab row, and a navigation host filling the rest, with a badge
 * info panel sliding over them. Tab clicks go to the view model, and the shared showBadgeInfo flag
 * shows the panel and is cleared by the panel's dismiss callback.
 */
package com.zenlano.parklane.member.rights.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

import com.zenlano.parklane.R
import com.zenlano.parklane.member.rights.enums.MemberRightTab
import com.zenlano.parklane.member.rights.ui.MemberRightsTabLayout
import com.zenlano.parklane.util.Extension

internal class MemberRightsActivityViewInlinedConstraintLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: MemberRightsActivity,
    private val navHostController: NavHostController,
    private val startDestination: String,
    private val grades: State<List<String>>,
    private val nowGrade: State<String?>,
    private val badges: State<List<BadgeItem>?>,
    private val isLogin: State<Boolean>,
    private val activate: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val selectedTab: State<MemberRightTab?>,
    private val showBadgeInfo: MutableState<Boolean>,
    private val showNeedLoginDialog: MutableState<Boolean>,
    private val badgeInfo: State<BadgeItem?>,
) {
    @Composable
    operator fun invoke() {
        // Marks the content as recomposed and remembers the helpers hash to detect helper changes
        contentTracker.value = Unit
        // The hash is read before reset so the check at the end can tell whether this pass
        // declared different helpers.
        val helpersHashCode: Int = scope.helpersHashCode
        // Reset clears earlier references so createRefs below starts from a fresh set on every
        // recomposition.
        scope.reset()
        with(scope) {
            val (refBg, refContent, refTab, refAd) = createRefs()
            Image(painter = painterResource(R.drawable.img_bg_shadow_b), contentDescription
                = null, modifier = Modifier.fillMaxWidth().constrainAs(refBg) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
                width = Dimension.fillToConstraints
            }, contentScale = ContentScale.Crop)
            // Padding is applied after constrainAs, so the header's top stays linked to the parent
            // while its content sits below the status bar.
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth().constrainAs(refContent) {
                    top.linkTo(parent.top)
                }.padding(top = Extension.getStatusBarHeight())
            ) {
                Content(activity)
            }
            MemberRightsTabLayout(Modifier.fillMaxWidth().constrainAs(refTab) {
                top.linkTo(refContent.bottom)
            }, selectedTab.value ?: MemberRightTab.Grade) {
                activity.mViewModel.setSelectedTab(it)
            }
            NavHost(navHostController, startDestination,
                modifier = Modifier.padding(bottom = Extension.getNavigationBarHeight()).constrainAs(refAd) {
                    top.linkTo(refTab.bottom)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints sizes the host to exactly the space between the tab row's
                    // bottom and the parent's bottom, minus the navigation bar padding.
                    height = Dimension.fillToConstraints
                }) {
                MemberRightsDynamicRoute(grades, nowGrade, activity, isLogin, activate, badges,
                    showBadgeInfo, showNeedLoginDialog)
            }
            // Declared last so the panel is drawn over the other children.
            AnimatedVisibility(
                visible = showBadgeInfo.value,
                enter = slideInHorizontally(tween(800)) { it },
                exit = slideOutHorizontally(tween(800)) { it },
            ) {
                // The dismiss callback sets showBadgeInfo to false, which hides this panel again.
                BadgeInfoPopUp(badgeInfo, isLogin, activity, activate, showNeedLoginDialog,
                    MemberRightsActivityView5BadgeDismiss(showBadgeInfo))
            }
        }
        // SideEffect defers the callback until this composition is applied, and it is only
        // registered when the helper hash changed in this pass.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}

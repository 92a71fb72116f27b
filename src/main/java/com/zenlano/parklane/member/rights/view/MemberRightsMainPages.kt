/*
 * Builds the two pages of the member rights screen, each a full-size ConstraintLayout that first
 * calls MemberRightsTop for the shared background and top bar and then anchors its own content
 * under that bar's reference. GradeMainPage adds a tab bar fixed on the Grade tab and a NavHost
 * whose GRADE route draws GradePage. Choosing Badge there does not navigate; it hands control back
 * to the caller through gotoBadge. BadgeMainPage keeps a local shownBadge state: while it holds a
 * badge, the whole page is replaced by BadgeInfo, and clearing it brings back the grid. The refs
 * are created in the caller's scope and passed to MemberRightsTop, which constrains against them.
 */
package com.zenlano.parklane.member.rights.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.api.model.result.CustomerGrade
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.member.rights.enums.MemberRightTab
import com.zenlano.parklane.member.rights.ui.BadgeInfo
import com.zenlano.parklane.member.rights.ui.BadgePage
import com.zenlano.parklane.member.rights.ui.GradePage
import com.zenlano.parklane.member.rights.ui.MemberRightsTabLayout
import com.zenlano.parklane.util.Extension

/**
 * Grade side of the member rights screen: header, tab bar and the grade page. The Badge tab goes
 * through gotoBadge.
 */
@Composable
fun GradeMainPage(
    goBack: () -> Unit,
    gotoBuyCard: () -> Unit,
    activeBadge: () -> Unit,
    isLogin: Boolean,
    navController: NavHostController,
    gradeList: ArrayList<CustomerGrade>,
    selectedGrade: CustomerGrade?,
    gotoBadge: () -> Unit,
    goRouteName: (String) -> Unit
) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // refBg and refContent are filled by MemberRightsTop, while refTab and refNav are laid out
        // below refContent.
        val (refBg, refContent, refTab, refNav) = createRefs()
        MemberRightsTop(refBg, refContent, goBack)
        // The tab bar always shows Grade as selected, and the lambda receives whichever tab was
        // tapped.
        MemberRightsTabLayout(
            Modifier.fillMaxWidth().constrainAs(refTab, remember(refContent) { ConstrainBelowTopBar(refContent) }),
            MemberRightTab.Grade
        ) {
            // Tapping Badge leaves this page through gotoBadge. Any other tab, including Grade
            // itself, passes GRADE to goRouteName.
            if (it == MemberRightTab.Badge) gotoBadge() else goRouteName(MemberRightsActivity.GRADE)
        }
        // The NavHost starts on GRADE and is constrained against the tab bar. Its bottom padding
        // equals Extension.navigationBarHeight.
        NavHost(
            navController, MemberRightsActivity.GRADE,
            modifier = Modifier.padding(bottom = Extension.navigationBarHeight)
                .constrainAs(refNav, remember(refTab) { ConstrainBottomCenter(refTab) })
        ) {
            composable(MemberRightsActivity.GRADE) {
                // Nothing is drawn while the list is empty, so GradePage never receives an empty
                // list without a grade.
                if (gradeList.isNotEmpty()) GradePage(gradeList, selectedGrade)
            }
            // The badges are shown by BadgeMainPage; this route keeps navigate(BADGE) valid.
            composable(MemberRightsActivity.BADGE) {}
        }
    }
}

/**
 * Badge side of the member rights screen: the badge grid, or the full info of one badge (first the
 * caller's selected badge, then any badge tapped in the grid).
 */
@Composable
fun BadgeMainPage(
    goBack: () -> Unit,
    gotoBuyCard: () -> Unit,
    activeBadge: () -> Unit,
    isLogin: Boolean,
    selectedBadge: AdditionalBadge?,
    badges: ArrayList<AdditionalBadge>
) {
    // Keyed on selectedBadge, so a different badge from the caller restarts the state from it.
    // Example: the caller passes A, so A's info shows; back sets null and the grid shows; the
    // caller then passes B, the remember key changes, and B's info opens.
    var shownBadge by remember(selectedBadge) { mutableStateOf(selectedBadge) }
    shownBadge?.let {
        // Back from the info returns to the grid.
        BadgeInfo(it, backAction = { shownBadge = null }, activateAction = activeBadge)
        // The early return skips the grid entirely, so in any pass either the info or the grid is
        // composed, never both.
        return
    }
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // refList is anchored against refContent, so the grid starts under the top bar.
        val (refBg, refContent, refList) = createRefs()
        MemberRightsTop(refBg, refContent, goBack)
        Box(
            Modifier.padding(bottom = Extension.navigationBarHeight)
                .constrainAs(refList, remember(refContent) { ConstrainBottomCenter(refContent) })
        ) {
            // Tapping a badge stores it in shownBadge, which recomposes this function into the
            // info branch above.
            BadgePage(badges, showBadgeInfoAction = { shownBadge = it }, activateAction = activeBadge)
        }
    }
}

/**
 * Background and top bar of both pages: the back arrow and the title.
 */
@Composable
private fun ConstraintLayoutScope.MemberRightsTop(
    refBg: ConstrainedLayoutReference,
    refContent: ConstrainedLayoutReference,
    goBack: () -> Unit
) {
    // The background image is pinned to the top of the parent and cropped to fill it.
    Image(
        painter = painterResource(R.drawable.img_bg_shadow_b), contentDescription = null,
        modifier = Modifier.fillMaxWidth().constrainAs(refBg) {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
            // Both horizontal sides are linked to the parent, so fillToConstraints makes the width
            // the parent's width.
            width = Dimension.fillToConstraints
        },
        contentScale = ContentScale.Crop
    )
    // The top bar is a nested layout pinned to the parent's top. The status bar padding comes
    // after constrainAs, so it pads inside the bar's bounds and pushes the arrow and title below
    // the status bar.
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth().constrainAs(refContent) {
            top.linkTo(parent.top)
        }.padding(top = Extension.statusBarHeight)
    ) {
        // The arrow is constrained from title through ConstrainTitleStart, so both refs are
        // created here together.
        val (arrow, title) = createRefs()
        Image(
            painter = painterResource(R.drawable.icon_24_arrow_left_grey),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(arrow, remember(title) { ConstrainTitleStart(title) })
                .padding(8.dp)
                .clickable(onClick = goBack)
        )
        Text(
            text = stringResource(R.string.member_rights_description),
            modifier = Modifier.constrainAs(title, ConstrainMiddleCenter),
            color = colorResource(R.color.neutral),
            style = Extension.h8(NotoSans)
        )
    }
}

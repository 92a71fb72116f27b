/*
 * Builds the home screen inside a ConstraintLayout scope: a header, news, coupon and explore
 * section, stacked top to bottom so each starts where the one above ends. Most parameters pass
 * straight through to the section that uses them. Each run resets the scope and creates its
 * references again. It then compares the scope's helpers hash from before and after layout, and
 * calls the caller back only when that hash changed.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.api.model.result.CouponList
import com.zenlano.parklane.api.model.result.HomePageCustomerInfo
import com.zenlano.parklane.api.model.result.SeasonInfo

@Composable
fun ConstraintLayoutContent(
    contentTracker : MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    isLogin : Boolean,
    welcomeMsg : String,
    customerInfo : HomePageCustomerInfo?,
    customerInfoError : Boolean,
    seasonInfo : SeasonInfo?,
    retryHeaderAction: () -> Unit = {},
    visitorHeaderAction: () -> Unit = {},
    onGradeClick: () -> Unit,
    onBadgeClick: (String) -> Unit,
    onMoreBadgeClick: () -> Unit,
    onPointClick: () -> Unit,
    onMyCouponClick: () -> Unit,
    onVoucherClick: () -> Unit,
    places : ArrayList<Place>,
    gotoPlaceAction: (Place) -> Unit,
    
    activities : ArrayList<Activity>,
    activityError : Boolean,
    moreActivityAction: () -> Unit,
    openWebViewAction : (String) -> Unit,
    onFavoriteClicked : (Int, Boolean, resultAction: (isFavorite: Boolean) -> Unit) -> Unit,
    registerAction : (String, String) -> Unit,
    onPlaceClickAction : (Place?) -> Unit,
    retryActivityAction : () -> Unit = {},
    
    coupons : CouponList?,
    couponsError : Boolean,
    gotoPoint: () -> Unit,
    onCouponClick : (Coupon) -> Unit,
    viewMoreCouponAction: () -> Unit,
    retryCouponAction: () -> Unit = {},
    
    onExploreTagClick : (TagDetail) -> Unit
    ) {
    // Writes to the caller's tracker state every time this content composes, so the caller's state
    // is touched on each recomposition.
    contentTracker.value = Unit
    // Saves the helpers hash before the reset, so that the check at the end compares against this
    // run's starting value.
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    with(scope) {
        // After the reset, four fresh references are created. The header links to the parent top,
        // and each later area links its top to the bottom of the area above it.
        val (headerRef, newsAreaRef, couponAreaRef, exploreAreaRef) = scope.createRefs()
        Header(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(headerRef) { top.linkTo(parent.top) },
            isLogin = isLogin,
            welcomeMsg = welcomeMsg,
            customerInfo = customerInfo,
            customerInfoError = customerInfoError,
            seasonInfo = seasonInfo,
            retryHeaderAction = retryHeaderAction,
            visitorHeaderAction = visitorHeaderAction,
            onGradeClick = onGradeClick,
            onBadgeClick = onBadgeClick,
            onMoreBadgeClick = onMoreBadgeClick,
            onPointClick = onPointClick,
            onMyCouponClick = onMyCouponClick,
            onVoucherClick = onVoucherClick,
            places = places,
            gotoPlaceAction = gotoPlaceAction
            
        )
        // Whatever argument the news area passes to this click is dropped, and the outer action is
        // always called with null.
        NewsArea(
            modifier = Modifier.constrainAs(newsAreaRef) { top.linkTo(headerRef.bottom) },
            seasonInfo = seasonInfo,
            activities = activities,
            activityError = activityError,
            moreActivityAction = moreActivityAction,
            openWebViewAction = openWebViewAction,
            onFavoriteClicked = onFavoriteClicked,
            registerAction = registerAction,
            onPlaceClickAction = { onPlaceClickAction(null) },
            retryActivityAction = retryActivityAction
        )
        // The point balance falls back to -1 when customerInfo is null or pointBalance is null.
        // For example, a visitor with no customer info gets -1.
        CouponArea(
            modifier = Modifier.constrainAs(couponAreaRef) { top.linkTo(newsAreaRef.bottom) },
            isLogin = isLogin,
            seasonInfo = seasonInfo,
            point = customerInfo?.pointBalance ?: -1,
            coupons = coupons,
            couponsError = couponsError,
            gotoPoint = gotoPoint,
            onCouponClick = { onCouponClick(it) },
            viewMoreCouponAction = { viewMoreCouponAction() },
            retryCouponAction = retryCouponAction
        )

        ExploreArea(
            modifier = Modifier.constrainAs(exploreAreaRef) { top.linkTo(couponAreaRef.bottom) },
            onExploreTagClick = onExploreTagClick
        )
    }

    // The callback goes through SideEffect, so it runs after the composition is applied rather
    // than during layout building. It is skipped when the hash is unchanged.
    if (scope.helpersHashCode != helpersHashCode) {
        SideEffect(onHelpersChanged)
    }
}

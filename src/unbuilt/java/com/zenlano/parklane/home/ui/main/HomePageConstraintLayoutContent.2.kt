/*
 * Lays out the home page as one Compose ConstraintLayout with four sections: header, news, coupons
 * and explore. Each section after the header is anchored to the bottom of the one above it, so
 * they form a single vertical stack. The function holds no state of its own and passes data, error
 * flags and callbacks straight to Header, NewsArea, CouponArea and ExploreArea. It adapts only two
 * values on the way: the place-click callback and the point balance.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.api.model.result.ActivityInfo
import com.zenlano.parklane.api.model.result.CouponList
import com.zenlano.parklane.api.model.result.HomePageCustomerInfo
import com.zenlano.parklane.api.model.result.PlaceInfo
import com.zenlano.parklane.api.model.result.SeasonInfo

@Composable
fun HomePageConstraintLayoutContent(
    modifier: Modifier,
    isLogin: Boolean,
    welcomeMsg: String,
    customerInfo: HomePageCustomerInfo?,
    getHomePageCustomerInfoError: Boolean,
    seasonInfo: SeasonInfo?,
    retryHeaderAction: () -> Unit,
    visitorHeaderAction: () -> Unit,
    onGradeClick: () -> Unit,
    onBadgeClick: (Int) -> Unit,
    onMoreBadgeClick: () -> Unit,
    onPointClick: () -> Unit,
    onMyCouponClick: () -> Unit,
    onVoucherClick: () -> Unit,
    places: ArrayList<PlaceInfo>,
    gotoPlaceAction: (PlaceInfo) -> Unit,
    activities: ArrayList<ActivityInfo>,
    getActivityError: Boolean,
    moreActivityAction: () -> Unit,
    openWebViewAction: (String) -> Unit,
    onFavoriteClicked: (ActivityInfo, Boolean, Int) -> Unit,
    registerAction: (ActivityInfo, Int) -> Unit,
    onPlaceClickAction: (Int) -> Unit,
    retryActivityAction: () -> Unit,
    coupons: CouponList?,
    getCouponsError: Boolean,
    gotoPoint: () -> Unit,
    onCouponClick: (String) -> Unit,
    viewMoreCouponAction: () -> Unit,
    retryCouponAction: () -> Unit,
    onExploreTagClick: (String) -> Unit
) {
    ConstraintLayout(modifier = modifier) {
        // Header, news, coupons and explore sections are stacked top to bottom
        val (header, news, coupon, explore) = createRefs()
        // Only the header gets fillMaxWidth and is tied to the parent top; the sections below it
        // are only tied vertically.
        val modifier1 = Modifier.fillMaxWidth().constrainAs(header) {
            top.linkTo(parent.top)
        }
        Header(
            modifier1,
            isLogin,
            welcomeMsg,
            customerInfo,
            getHomePageCustomerInfoError,
            seasonInfo,
            retryHeaderAction,
            visitorHeaderAction,
            onGradeClick,
            onBadgeClick,
            onMoreBadgeClick,
            onPointClick,
            onMyCouponClick,
            onVoucherClick,
            places,
            gotoPlaceAction
        )
        val modifier2 = Modifier.constrainAs(news) {
            top.linkTo(header.bottom)
        }
        // NewsArea gets a callback with no arguments, so each click it reports reaches
        // onPlaceClickAction with index 0.
        val placeClickHandler = { onPlaceClickAction(0) }
        NewsArea(
            modifier2,
            seasonInfo,
            activities,
            getActivityError,
            moreActivityAction,
            openWebViewAction,
            onFavoriteClicked,
            registerAction,
            placeClickHandler,
            retryActivityAction
        )
        val modifier3 = Modifier.constrainAs(coupon) {
            top.linkTo(news.bottom)
        }
        // If customerInfo is null, for example because the customer-info request failed,
        // CouponArea gets -1 instead of a balance; a balance of 250 passes through as 250.
        val point = if (customerInfo != null) customerInfo.pointBalance else -1
        // These wrappers pass their arguments to the callbacks unchanged.
        val couponClickHandler = { couponId: String -> onCouponClick(couponId) }
        val viewMoreCouponHandler = { viewMoreCouponAction() }
        CouponArea(
            modifier3,
            isLogin,
            seasonInfo,
            point,
            coupons,
            getCouponsError,
            gotoPoint,
            couponClickHandler,
            viewMoreCouponHandler,
            retryCouponAction
        )
        // Explore is the last link in the chain and is anchored below the coupon area; it receives
        // only the tag-click callback.
        val modifier4 = Modifier.constrainAs(explore) {
            top.linkTo(coupon.bottom)
        }
        ExploreArea(
            modifier4,
            onExploreTagClick
        )
    }
}

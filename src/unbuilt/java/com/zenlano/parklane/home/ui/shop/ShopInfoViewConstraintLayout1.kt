/*
 * Builds the shop info screen's outer constraint layout body: a scrollable details area, a top bar
 * and an optional bottom button, each tied to a reference from the shared outer scope. Each of the
 * two inner areas sets up its own measurer, scope, constraint set and trackers. It then hands them
 * to MultiMeasureLayout with a content lambda that carries the screen data and callbacks. Content
 * first marks the content as changed and resets the scope, and last schedules a remembered effect
 * that gets the scope, the start and end states and the channel.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * The $-prefixed fields are the outer layout's shared state (tracker source, scope, channel, start
 * and end), which Content reads and writes; the rest is screen data and callbacks passed down
 * unchanged.
 */
public class ShopInfoViewConstraintLayout1(
  private val contentTracker: MutableState<Any?>,
  private val `$compositionSource`: Ref<CompositionSource>,
  private val `$scope`: ConstraintLayoutScope,
  private val `$channel`: Channel<Unit>,
  private val `$start`: MutableState<Int>,
  private val `$end`: MutableState<Int>,
  private val btnText: String,
  private val hasBtn: Boolean,
  private val openWebViewAction: () -> Unit,
  private val badges: ArrayList<Badge>,
  private val imgPagerState: PagerState,
  private val imgPos: Int,
  private val imgAmount: Int,
  private val name: String,
  private val openTime: String,
  private val address: String,
  private val phone: String,
  private val imgAry: ArrayList<String>,
  private val openImageViewer: (String) -> Unit,
  private val category: String,
  private val businessType: String,
  private val googleMapUrl: String,
  private val navAction: () -> Unit,
  private val callAction: () -> Unit,
  private val badgePagerState: PagerState,
  private val description: String,
  private val activities: ArrayList<Activity>,
  private val coupons: ArrayList<Coupon>,
  private val onCouponItemClicked: (Coupon) -> Unit,
  private val igUserName: String,
  private val gotoBadgeAction: (Badge) -> Unit,
  private val descriptionModifier: Modifier,
  private val descriptionHeight: MutableState<Dp>,
  private val descriptionShowMore: MutableState<Boolean>,
  private val descriptionExpanded: MutableState<Boolean>,
  private val onActivityItemClicked: (Activity) -> Unit,
  private val activityPos: Int,
  private val activityPagerState: PagerState,
  private val activityImgPos: Int,
  private val nextActivityImgAction: () -> Unit,
  private val coroutineScope: CoroutineScope,
  private val preActivityImgAction: () -> Unit,
  private val activityFavoriteIcon: ImageVector,
  private val onActivityFavoriteClicked: () -> Unit,
  private val limitGrade: String,
  private val isNew: Boolean,
  private val activityTags: ArrayList<String>,
  private val activityName: String,
  private val showActivityBtn: Boolean,
  private val activityBtnText: String,
  private val activityBtnEnable: Boolean,
  private val placeName: String,
  private val themeCategory: String,
  private val duration: String,
  private val igIcon: Painter,
  private val igUserMedias: ArrayList<IGUserMedia>,
  private val openViewByUrl: (String) -> Unit,
  private val backAction: () -> Unit,
  private val favoriteIcon: Painter,
  private val likeAction: () -> Unit,
) {
  @Composable
  public fun Content() {
    // Writing the tracker during composition lets readers of this state see that the content
    // recomposed.
    contentTracker.value = Unit
    // Only the first writer sets the source; a value other than Unknown is kept, so Content never
    // overrides a source recorded earlier.
    if (`$compositionSource`.value == CompositionSource.Unknown) {
      `$compositionSource`.value = CompositionSource.Content
    }
    // Resetting before createRefs makes the scope hand out references in the same order on every
    // recomposition instead of adding new ones.
    `$scope`.reset()

    val (topBar, scrollView, screenBtn) = `$scope`.createRefs()
    // Keyed on the text so the scroll area's bottom link is rebuilt when the text switches between
    // blank and non-blank.
    val constraintSetButton = remember(btnText, screenBtn) {
      ShopInfoViewButtonConstraint(btnText, screenBtn)
    }
    val scroll = rememberScrollState()
    // The constraint goes on before verticalScroll, so scrolling happens inside the bounded height
    // that fillToConstraints gives the area.
    val scrollModifier = with(`$scope`) {
      Modifier.constrainAs(
        ref = scrollView,
        constrainBlock = constraintSetButton,
      )
    }.verticalScroll(
      state = scroll,
      enabled = true,
    )

    // Nested constraint layout holding the scrollable shop details
    val scrollDensity = LocalDensity.current
    // The objects remembered here are created once per position in the composition and survive
    // recomposition; only the measure policy and the semantics are rebuilt when their keys change.
    val scrollMeasurer = remember { Measurer2(scrollDensity) }
    val scrollScope = remember { ConstraintLayoutScope() }
    val scrollRemeasureRequester = remember { mutableStateOf(false) }
    val scrollConstraintSet = remember { ConstraintSetForInlineDsl(scrollScope) }
    // neverEqualPolicy makes writing Unit again still count as a change, so readers are notified
    // on every write.
    val scrollContentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    val scrollMeasurePolicy = remember(scrollMeasurer, 257) {
      ShopInfoViewLambda210ConstraintLayout2(scrollContentTracker, scrollMeasurer, scrollConstraintSet, 257, scrollRemeasureRequester)
    }
    // Remembered without keys, so one instance stays bound to this layout's remeasure flag and
    // constraint set.
    val scrollOnHelpersChanged = remember {
      ShopInfoViewLambda210ConstraintLayout3(scrollRemeasureRequester, scrollConstraintSet)
    }
    val scrollSemantics = remember(scrollMeasurer) {
      ShopInfoViewLambda210ConstraintLayout4(scrollMeasurer)
    }
    // The semantics come from this layout's own measurer, and the content lambda forwards the
    // screen data into the inner scope.
    MultiMeasureLayout(
      modifier = scrollModifier.semantics(properties = scrollSemantics),
      content = { ShopInfoViewLambda210ConstraintLayout5(scrollContentTracker, scrollScope, scrollOnHelpersChanged, badges, imgPagerState, imgPos, imgAmount, name, openTime, address, phone, imgAry, openImageViewer, category, businessType, googleMapUrl, navAction, callAction, badgePagerState, description, activities, coupons, onCouponItemClicked, igUserName, gotoBadgeAction, descriptionModifier, descriptionHeight, descriptionShowMore, descriptionExpanded, onActivityItemClicked, activityPos, activityPagerState, activityImgPos, nextActivityImgAction, coroutineScope, preActivityImgAction, activityFavoriteIcon, onActivityFavoriteClicked, limitGrade, isNew, activityTags, activityName, showActivityBtn, activityBtnText, activityBtnEnable, placeName, themeCategory, duration, igIcon, igUserMedias, openViewByUrl).invoke(currentComposer, 0) },
      measurePolicy = scrollMeasurePolicy,
    )

    // Top padding equal to the status bar height keeps the top bar below the status bar; it is
    // applied before constrainAs, so it sits outside the constrained box.
    val topBarPadding = Modifier.padding(
      top = Extension.statusBarHeight,
    )
    // The constraint block is a single shared object, so remember always returns the same
    // instance.
    val constraintSetTopBar = remember { ShopInfoViewLambda231 }
    val topBarModifier = with(`$scope`) {
      topBarPadding.constrainAs(
        ref = topBar,
        constrainBlock = constraintSetTopBar,
      )
    }.background(
      color = colorResource(id = R.color.transparent),
    ).padding(
      vertical = 0.dp,
      horizontal = 8.dp,
    )

    // Nested constraint layout for the top bar with back and favorite actions
    val topBarDensity = LocalDensity.current
    // The top bar repeats the scroll area's setup with its own measurer, flag and trackers, so
    // each inner layout remeasures on its own.
    val topBarMeasurer = remember { Measurer2(topBarDensity) }
    val topBarScope = remember { ConstraintLayoutScope() }
    val topBarRemeasureRequester = remember { mutableStateOf(false) }
    val topBarConstraintSet = remember { ConstraintSetForInlineDsl(topBarScope) }
    val topBarContentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    val topBarMeasurePolicy = remember(topBarMeasurer, 257) {
      ShopInfoViewLambda210ConstraintLayout7(topBarContentTracker, topBarMeasurer, topBarConstraintSet, 257, topBarRemeasureRequester)
    }
    val topBarOnHelpersChanged = remember {
      ShopInfoViewLambda210ConstraintLayout8(topBarRemeasureRequester, topBarConstraintSet)
    }
    val topBarSemantics = remember(topBarMeasurer) {
      ShopInfoViewLambda210ConstraintLayout9(topBarMeasurer)
    }
    MultiMeasureLayout(
      modifier = topBarModifier.semantics(properties = topBarSemantics),
      content = { ShopInfoViewLambda210ConstraintLayout10(topBarContentTracker, topBarScope, topBarOnHelpersChanged, backAction, favoriteIcon, likeAction).invoke(currentComposer, 0) },
      measurePolicy = topBarMeasurePolicy,
    )
    // The button is composed only when both hold, e.g. hasBtn true with text "Book" shows it,
    // while hasBtn true with blank text leaves it out.
    if (hasBtn && btnText.isNotBlank()) {
      // This constraint block is also a shared object, so the remembered value never changes.
      val constraintSetScreenBtn = remember { ShopInfoViewLambda251 }
      ParklanePrimaryBtn(
        text = btnText,
        modifier = with(`$scope`) {
          Modifier.constrainAs(
            ref = screenBtn,
            constrainBlock = constraintSetScreenBtn,
          )
        }.background(
          color = colorResource(id = R.color.brand_brown),
        ),
        enabled = true,
        onClick = openWebViewAction,
      )
    }
    // Rebuilt only when the scope or the channel changes; the start and end states are passed as
    // state objects, so their later values still reach the same effect.
    val layoutEffect = remember(`$scope`, `$channel`) {
      ShopInfoViewConstraintLayout1Effect(`$scope`, `$start`, `$end`, `$channel`)
    }
    // SideEffect runs the effect after every successful composition, so it sees the refs and
    // constraints this pass created.
    SideEffect(layoutEffect)
  }
}

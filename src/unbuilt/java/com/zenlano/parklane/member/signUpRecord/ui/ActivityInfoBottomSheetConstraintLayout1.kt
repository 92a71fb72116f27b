/*
 * Lays out the activity sheet's image pager, image counter, tag row, name, place row and the date,
 * address, description and notice sections as children of a ConstraintLayoutScope passed in from
 * outside. Each call of invoke resets that scope, creates six refs and chains the children top to
 * bottom: the pager at the top, the counter pinned to its bottom-end corner, the tags under the
 * image, a barrier below both, then the name, the place row and a column of sections. The
 * constructor carries all data, callbacks and mutable states, and most of them go unchanged to
 * child composables. The tracker, composition source, start and end flags and channel are shared
 * with the enclosing layout, and the SideEffect at the end signals it after each applied
 * composition.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.style.notoSansLight
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel
import java.util.ArrayList

/**
 * Content of the activity info sheet's constraint layout: image pager, image counter,
 * tags, name, place row and the date, address, description and notice sections.
 */
class ActivityInfoBottomSheetConstraintLayout1(
  val contentTracker: MutableState<Unit>,
  val compositionSource: Ref<CompositionSource?>,
  val scope: ConstraintLayoutScope,
  val channel: Channel<Unit>,
  val start: MutableState<Boolean>,
  val end: MutableState<Boolean>,
  val limit: String,
  val isNew: Boolean,
  val pagerState: PagerState,
  val imgPos: Int,
  val imgAmount: Int,
  val name: String,
  val imgAry: ArrayList<String>,
  val onImageClickedAction: (position: Int, url: String) -> Unit,
  val placeIconUrl: String,
  val placeName: String,
  val category: String,
  val date: String,
  val address: String,
  val description: String,
  val notice: String,
  val addToCalendarAction: () -> Unit,
  val googleMapUrl: String,
  val navAction: () -> Unit,
  val descriptionModifier: Modifier,
  val descriptionHeight: MutableFloatState,
  val descriptionShowMore: MutableState<Boolean>,
  val descriptionExpanded: MutableState<Boolean>,
  val noticeModifier: Modifier,
  val openNoticeBottomSheet: (String) -> Unit,
  val noticeHeight: MutableState<Float>,
  val noticeShowMore: MutableState<Boolean>
) {

  /**
   * Must run inside composition. Reading and writing the shared states here ties this content to
   * the enclosing layout's recomposition.
   */
  @Composable
  operator fun invoke() {
    // marks the content as recomposed for the enclosing layout
    contentTracker.value = Unit
    // Only the first composition moves the source from Unknown to Content, so an already recorded
    // source is left as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }
    // Clears refs and helpers from the previous pass so that createRefs and the barrier below get
    // fresh, matching IDs on every recomposition. Calling createRefs first would mix them with
    // stale ones.
    scope.reset()
    val (imageRef, imageCountRef, tagRef, nameRef, placeIconRef, dateRef) = scope.createRefs()
    // The barrier sits at the bottom of whichever is lower, the image or the tag row, and the name
    // hangs from it. With limit blank and isNew false the tag row is empty and the gap is 20.dp;
    // with limit "A" or isNew true it is 12.dp.
    val imageBottom = scope.createBottomBarrier(
      imageRef,
      tagRef,
      margin = if (limit.isBlank() && !isNew) {
        20.dp
      } else {
        12.dp
      }
    )

    with(scope) {
      // Spans the full screen width from Extension.getScreenWidth, and page count and current page
      // come from pagerState. Each page index is used directly into imgAry, so the pager must
      // never report more pages than imgAry holds.
      HorizontalPager(
        state = pagerState,
        modifier = Modifier
          .width(Extension.getScreenWidth().dp)
          .constrainAs(imageRef) {
            top.linkTo(parent.top)
          }
      ) { position ->
        val picUrl = imgAry[position]
        // The photo's click callback is forwarded as is, so the caller gets the photo's own
        // position and URL.
        BasicActivityPhoto(
          picUrl = picUrl,
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .aspectRatio(1f)
            .constrainAs(imageRef) {
              top.linkTo(parent.top)
            }
        )
        { newPosition, url -> onImageClickedAction(newPosition, url) }
      }

      // imgPos is zero-based, so it is shifted for display: imgPos 0 with imgAmount 5 passes 1 and
      // 5 to count_of_amount.
      Text(
        text = stringResource(
          R.string.count_of_amount,
          imgPos + 1,
          imgAmount
        ),
        modifier = Modifier
          .constrainAs(imageCountRef) {
            // Anchored to the pager's bottom and end edges, so the counter overlays the image's
            // lower right corner instead of taking vertical space.
            bottom.linkTo(imageRef.bottom)
            end.linkTo(imageRef.end)
          }
          .background(
            colorResource(id = R.color.neutral_80),
            RoundedCornerShape(4.dp)
          )
          .padding(
            horizontal = 8.dp,
            vertical = 2.dp
          ),
        color = colorResource(R.color.white),
        style = Extension.h10(notoSansLight),
      )

      // Holds up to two tags. When both are absent it has no content, which is the case the
      // barrier's larger margin covers.
      Row(
        modifier = Modifier
          .padding(horizontal = 20.dp)
          .constrainAs(tagRef) {
            top.linkTo(imageRef.bottom)
          },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
      ) {
        if (!limit.isBlank()) {
          // The grade tag's width is capped at Extension.convertWidthWithRatio(290, 375f) in dp,
          // so a long limit text cannot push the new tag off the row.
          TagGradeLimit(
            Modifier.requiredWidthIn(
              max = Extension.convertWidthWithRatio(
                290,
                375f
              ).dp
            ),
            limit
          )
          // The 4.dp gap is only added when a second tag follows.
          if (isNew) {
            Spacer(modifier = Modifier.width(4.dp))
          }
        }
        if (isNew) {
          Text(
            text = stringResource(id = R.string.tag_new),
            modifier = Modifier
              .wrapContentSize()
              .background(colorResource(id = R.color.red_20))
              .padding(
                horizontal = 6.dp,
                vertical = 2.dp
              ),
            color = colorResource(id = R.color.red),
            style = Extension.h10(notoSans),
          )
        }
      }

      // Linked to the barrier, not to the tag row, so the name clears the image even when the tag
      // row is empty.
      Text(
        text = name,
        modifier = Modifier
          .padding(horizontal = 20.dp)
          .constrainAs(nameRef) {
            top.linkTo(imageBottom)
          },
        color = colorResource(R.color.neutral),
        textAlign = TextAlign.Start,
        style = Extension.h6(notoSansMedium)
      )

      Row(
        modifier = Modifier
          .padding(horizontal = 20.dp)
          .constrainAs(placeIconRef) {
            top.linkTo(nameRef.bottom)
          },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // The round place icon is drawn even when placeName and category are both blank.
        AsyncImage(
          model = placeIconUrl,
          contentDescription = null,
          modifier = Modifier
            .size(20.dp)
            .clip(RoundedCornerShape(40.dp)),
          contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(4.dp))
        if (!placeName.isBlank()) {
          Text(
            text = placeName,
            color = colorResource(R.color.neutral_80),
            style = Extension.h9(notoSans)
          )
          // The dot separator follows a non-blank place name even when category is blank, leaving
          // a trailing dot.
          Image(
            painter = painterResource(
              R.drawable.icon_16_dot
            ), contentDescription = null
          )
        }
        if (!category.isBlank()) {
          Text(
            text = category,
            color = colorResource(R.color.neutral_80),
            style = Extension.h9(notoSans)
          )
        }
      }

      // The four sections are stacked in this fixed order, and each is skipped when its text is
      // blank.
      Column(
        modifier = Modifier
          .padding(horizontal = 20.dp)
          .constrainAs(dateRef) {
            top.linkTo(placeIconRef.bottom)
          },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // Each section gets its own full-width ConstraintLayout, so the child composable measures
        // itself independently of the outer scope.
        if (!date.isBlank()) {
          ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
          ) {
            DateAndTime(
              modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
              dateAndTime = date,
              addToCalendarAction = addToCalendarAction
            )
          }
        }
        if (!address.isBlank()) {
          ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
          ) {
            Address(
              modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
              addressText = address,
              googleMapUrl = googleMapUrl,
              navAction = navAction
            )
          }
        }
        if (!description.isBlank()) {
          ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
          ) {
            // descriptionModifier is applied after the intrinsic-height sizing. The height,
            // show-more and expanded states are owned by the caller and passed through unchanged.
            Description(
              modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .then(descriptionModifier),
              descriptionText = description,
              descriptionHeight = descriptionHeight,
              descriptionShowMore = descriptionShowMore,
              descriptionExpanded = descriptionExpanded
            )
          }
        }
        if (!notice.isBlank()) {
          // Unlike the other sections, the notice box has its own background and 16.dp inner
          // padding. Tapping through opens a separate bottom sheet via openNoticeBottomSheet.
          ConstraintLayout(
            modifier = Modifier
              .fillMaxWidth()
              .background(colorResource(id = R.color.white_40))
              .padding(16.dp)
          ) {
            Notice(
              modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .then(noticeModifier),
              noticeText = notice,
              openBottomSheet = openNoticeBottomSheet,
              noticeHeight = noticeHeight,
              noticeShowMore = noticeShowMore
            )
          }
        }
        // Keeps 40.dp of space under the last visible section, even when all four are blank.
        Spacer(Modifier.height(40.dp))
      }
    }

    // tells the enclosing layout to re-measure once the content has been applied
    SideEffect {
      // The first applied composition, with both flags false, sends nothing. Every later one finds
      // start set and sends: first pass, false and false, no send, start becomes true; second
      // pass, true, send.
      if (start.value || end.value) {
        // trySend does not suspend. If the channel cannot take the element, the result is ignored
        // and the signal for that pass is dropped.
        channel.trySend(Unit)
      }
      // Resetting the flags after the check arms the signal for the next composition and clears
      // any end request.
      start.value = true
      end.value = false
    }
  }
}

/*
 * Builds the children of a constraint layout: a sign-up notice heading, the notice text drawn by a
 * platform TextView, and an optional underlined view-more link that opens a bottom sheet with the
 * notice. Each call writes contentTracker and resets the scope before creating references, then
 * compares helper hash codes to report changed helpers. The notice's measured pixel height, kept
 * in noticeHeightState, decides whether the link exists, while noticeShowMoreState only sets its
 * visibility and clickability.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

public class NewsActivityInfoConstraintContent(
  public val contentTracker: MutableState<Unit>,
  public val scope: ConstraintLayoutScope,
  public val onHelpersChanged: () -> Unit,
  public val noticeModifier: Modifier,
  public val notice: String,
  public val openNoticeBottomSheet: (String) -> Unit,
  public val noticeHeightState: MutableState<Float>,
  public val noticeShowMoreState: MutableState<Boolean>,
) {
  @Composable
  public operator fun invoke() {
    // Writing the tracker during composition invalidates a measure pass that read it, so the
    // layout is remeasured after this content recomposes.
    contentTracker.`value` = Unit
    // Captured before reset so the comparison at the end can tell whether building the references
    // changed the scope's helpers.
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    with(scope) {
      val (ref, ref2, ref3) = createRefs()
      Text(
        text = stringResource(R.string.sign_up_notice),
        style = Extension.h8(NotoSansMedium),
        color = colorResource(R.color.neutral),
        modifier = Modifier.constrainAs(ref) {
          top.linkTo(parent.top)
          start.linkTo(parent.start)
        },
      )
      AndroidView(
        factory = { context -> TextView(context) },
        modifier = noticeModifier
          .constrainAs(ref2) {
            top.linkTo(ref.bottom)
          }
          .onGloballyPositioned {
            // Stored in pixels; the link check below reads this height on the next recomposition,
            // not the one that produced it.
            noticeHeightState.`value` = it.size.height.toFloat()
          },
        update = {
          it.text = notice
        },
      )
      // The "view more" link is only offered when the notice is taller than 40dp.
      if (noticeHeightState.`value` > Extension.dpToPx(40)) {
        Text(
          text = stringResource(R.string.view_more),
          style = Extension.h9(NotoSans),
          color = colorResource(R.color.neutral_80),
          textDecoration = TextDecoration.Underline,
          modifier = Modifier
            .constrainAs(ref3) {
              top.linkTo(ref2.bottom)
            }
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .alpha(if (noticeShowMoreState.`value`) 1f else 0f)
            .clickable(enabled = noticeShowMoreState.`value`) {
              openNoticeBottomSheet(notice)
            },
        )
      }
    }

    if (scope.helpersHashCode != helpersHashCode) {
      // Deferred to SideEffect so the callback runs after the composition is applied, not while it
      // is still running.
      SideEffect(onHelpersChanged)
    }
  }
}

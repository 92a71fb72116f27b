/*
 * Composes the logout row of a constraint layout: a label and a right-arrow icon. It writes
 * `$contentTracker` and sets `$compositionSource` to Content if it is Unknown. It then resets
 * `$scope`, creates two refs and places both children. Last, it registers a SideEffect that
 * snapshots the constraints through AccountManageViewLambda20Inlined11Action.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

public class AccountManageViewLambda20Inlined11(
  public val `$contentTracker`: MutableState<Unit>,
  public val `$compositionSource`: Ref<CompositionSource>,
  public val `$scope`: ConstraintLayoutScope,
  public val `$channel`: Channel<RawConstraintSet>,
  public val `$start`: MutableState<RawConstraintSet?>,
  public val `$end`: MutableState<RawConstraintSet?>,
) {
  @Composable
  public operator fun invoke() {
    `$contentTracker`.value = Unit
    if (`$compositionSource`.value == CompositionSource.Unknown) {
      `$compositionSource`.value = CompositionSource.Content
    }
    // Clearing the scope before createRefs keeps stale refs out of this pass.
    `$scope`.reset()
    val (refa, refb) = `$scope`.createRefs()
    val layoutScope = `$scope`
    val text = stringResource(R.string.logout_account)
    val h9 = Extension.h9(notoSans)
    val textColor = colorResource(R.color.neutral)
    val composable = remember { AccountManageViewLogoutTextLambda() }
    Text(text, with(layoutScope) { Modifier.constrainAs(refa, composable) }, textColor, style = h9)
    // The arrow's constraint lambda is remembered with no keys, so it is created once and then
    // reused.
    val arrowModifier = with(`$scope`) { Modifier.constrainAs(refb, remember { AccountManageViewArrowLambda() }) }
    val painter = painterResource(R.drawable.icon_24_arrow_right_grey)
    // A null contentDescription leaves the icon unlabelled for accessibility services; Fit scales
    // it to its bounds while keeping its aspect ratio.
    Image(painter, contentDescription = null, modifier = arrowModifier, contentScale = ContentScale.Fit, alpha = 1.0F, colorFilter = null)
    // Runs after each successful composition; the action is rebuilt only when `$scope` or
    // `$channel` changes.
    SideEffect(remember(`$scope`, `$channel`) { AccountManageViewLambda20Inlined11Action(`$scope`, `$start`, `$end`, `$channel`) })
  }
}

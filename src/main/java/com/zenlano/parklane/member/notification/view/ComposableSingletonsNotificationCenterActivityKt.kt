/*
 * A single composable lambda kept in an object so one instance is reused: a centered, full-width
 * R.string.notification_no_more text in neutral_40 with the h9 NotoSansLight style. Padding
 * applies 32dp top and 84dp bottom first, then 20dp on each side.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

/**
 * The LazyItemScope receiver means this lambda only fits where a lazy list item content block is
 * expected.
 */
internal object ComposableSingletonsNotificationCenterActivityKt {
  // Footer item shown at the end of the notification list.
  internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(R.string.notification_no_more),
      modifier = Modifier.fillMaxWidth().padding(top = 32.dp, bottom = 84.dp).padding(horizontal = 20.dp),
      color = colorResource(R.color.neutral_40),
      textAlign = TextAlign.Center,
      style = Extension.h9(NotoSansLight)
    )
  }
}

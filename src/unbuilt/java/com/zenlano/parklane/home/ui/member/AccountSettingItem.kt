/*
 * Composes one lazy-list item that shows the ACCOUNT_SETTING entry through CustomerFuncItem. A
 * ForwardPageType wrapped around changePageAction is kept in the composer's remembered slot and
 * rebuilt only when changePageAction changes, so recompositions reuse the same callback instance.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.zenlano.parklane.home.enums.PageType

class AccountSettingItem(private val changePageAction: (PageType) -> Unit) : (LazyItemScope, Composer, Int) -> Unit {
  override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
    // When the masked change bits equal 16 and the composer allows skipping, the item's previous
    // output stays in place and nothing below runs.
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    if (isTraceInProgress()) {
      traceEventStart(-2067191038, changed, -1, "com.zenlano.parklane.home.ui.member.View.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VisitorPage.kt:128)")
    }
    val type = PageType.ACCOUNT_SETTING
    composer.startReplaceGroup(2086029437)
    val invalid = composer.changed(changePageAction)
    var onClick: Any? = composer.rememberedValue()
    if (invalid || onClick == Composer.Empty) {
      onClick = ForwardPageType(changePageAction)
      composer.updateRememberedValue(onClick)
    }
    composer.endReplaceGroup()
    // The remembered forwarder is cast back to its function type and passed as CustomerFuncItem's
    // PageType callback.
    CustomerFuncItem(type, false, null, onClick as (PageType) -> Unit, composer, 6, 6)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}

/*
 * Renders one favorite news row: it takes the activity at the given index, builds its
 * favorite-toggle and open-news callbacks, and passes both to NewsActivityItem. Each callback
 * lives in a remembered slot and is built on first use, then rebuilt only when action changes, or,
 * for the open-news one, when the activity instance changes.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.home.ui.event.NewsActivityItem
import com.zenlano.parklane.member.favorite.event.FavoriteListEvent

class NewsItemContent(
    private val items: List<Activity>,
    private val action: (FavoriteListEvent) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        i: Int
    ) {
        var i = i
        // Record whether the scope and the index changed since the last composition
        if ((i and 6) == 0) {
            // Only when the caller left bits 2 and 4 clear is the scope checked: 4 marks it
            // changed, 2 unchanged.
            i = i or if (composer.changed(item)) 4 else 2
        }
        if ((i and 48) == 0) {
            // Same for the index: 32 changed, 16 unchanged.
            i = i or if (composer.changed(index)) 32 else 16
        }
        // Skipping needs bits 2, 16 and 128 set and bit 1 clear; a changed scope or index sets 4
        // or 32 in place of 2 or 16, so the row recomposes.
        if ((i and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    i,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }
            // Index runs below the count NewsListContent passes, which is items.size.
            val activity = items[index]
            composer.startReplaceGroup(1552838497)
            val modifier = Modifier.fillMaxWidth()
            composer.startReplaceGroup(1851212963)
            val changed = composer.changed(action)
            var rememberedValue = composer.rememberedValue()
            // Built on first composition, while the slot is still Empty, or when action changed.
            if (changed || rememberedValue === Composer.Companion.Empty) {
                rememberedValue = FavoriteItemChangedHandler(
                    action = action
                )
                composer.updateRememberedValue(rememberedValue)
            }
            val f = rememberedValue as (Int, Boolean) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1851223247)
            // Non-short-circuit or runs both checks so the composer records both values each time;
            // a different action or activity instance rebuilds the handler.
            val changedInstance = composer.changed(action) or composer.changedInstance(activity)
            var rememberedValue2 = composer.rememberedValue()
            if (changedInstance || rememberedValue2 === Composer.Companion.Empty) {
                rememberedValue2 = GotoNewsHandler(
                    action = action,
                    activity = activity
                )
                composer.updateRememberedValue(rememberedValue2)
            }
            val function0 = rememberedValue2 as () -> Unit
            composer.endReplaceGroup()
            NewsActivityItem(
                modifier,
                false,
                0.0f,
                activity,
                f,
                function0,
                composer,
                6,
                6
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

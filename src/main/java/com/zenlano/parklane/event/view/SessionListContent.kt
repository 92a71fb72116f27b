/*
 * Fills a LazyColumn in three parts: one header item with the sign-up notice, then one item per
 * session that starts on the selected date, then a 20dp bottom spacer. The filtered list is
 * rebuilt each time invoke runs, and the key selector, content-type selector and row renderer all
 * index into that same list. Keys come from sessionId, and every row uses a null content type.
 */
package com.zenlano.parklane.event.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.api.model.result.ActivitySignUpFormInfo
import com.zenlano.parklane.api.model.result.SessionInfo

internal class SessionListContent(
    private val displayableSessions: List<SessionInfo>,
    private val info: ActivitySignUpFormInfo,
    private val noticeModifier: Modifier,
    private val noticeHeight: MutableState<Float>,
    private val noticeShowMore: MutableState<Boolean>,
    private val noticeExpanded: MutableState<Boolean>,
    private val showDateBottomSheet: MutableState<Boolean>,
    private val selectedDate: MutableState<String?>,
    private val selectedSession: MutableState<SessionInfo?>,
    private val signUpCount: MutableIntState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumnScope: LazyListScope) {
        // The header is always the first item, whatever the filter below produces.
        lazyColumnScope.item { NoticeItemContent(info = info, noticeModifier = noticeModifier, noticeHeight = noticeHeight,
                noticeShowMore = noticeShowMore, noticeExpanded = noticeExpanded, showDateBottomSheet = showDateBottomSheet,
                selectedDate = selectedDate).Content() }
        val dateValue = selectedDate
        // Only sessions starting on the selected date are listed; none while no date is selected
        val list = ArrayList<SessionInfo>()
        for (element in displayableSessions) {
            if (dateValue.value != null && element.startAt.split(" ")[0] == dateValue.value) {
                list.add(element)
            }
        }
        val keyFn = SessionIdSelector
        val sessions = selectedSession
        val count = signUpCount
        // The key selector, the content-type selector and the row renderer all receive the same
        // filtered list. This means the index the lazy list passes resolves to the same session in
        // all three.
        val defaultKey = ItemKeySelector(keyFn, list)
        val contentTypeFn = NullContentType
        val defaultContentType = ItemContentTypeSelector(contentTypeFn, list)
        val sessionItem = SessionItemContent(
            list,
            sessions, count
        )
        val sessionItems = list.size
        val sessionKeyFn = defaultKey
        val sessionContentType = defaultContentType
        // The count is list.size, so the index never goes past the shared list. Compose lazy lists
        // reject duplicate keys, so each listed session needs a distinct sessionId.
        lazyColumnScope.items(
            sessionItems,
            key = sessionKeyFn,
            contentType = sessionContentType,
            itemContent = { index -> sessionItem.Content(index) }
        )
        lazyColumnScope.item { Spacer(modifier = Modifier.height(20.dp)) }
    }
}

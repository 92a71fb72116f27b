/*
 * Composable block, run inside a ConstraintLayout scope, that places the sign-up page's full-width
 * scrolling list 20 dp below the back icon. Its items come from a SessionListContent built from
 * the form info, the sessions to show, the notice modifier and a set of shared mutable state
 * holders. That content is remembered, so it is rebuilt only when formInfo, noticeModifier or
 * displayableSessions change. The state holders are passed as objects, so the list reads and
 * writes their current values without a rebuild.
 */
package com.zenlano.parklane.event.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.api.model.result.ActivitySignUpFormInfo
import com.zenlano.parklane.api.model.result.SessionInfo

/**
 * Holds one layout reference for the list itself and one for the back icon it hangs below.
 */
internal class EventSignUpLazyContent(
    private val constraintScope: ConstraintLayoutScope,
    private val lcList: ConstrainedLayoutReference,
    private val ivBack: ConstrainedLayoutReference,
    private val formInfo: ActivitySignUpFormInfo,
    private val noticeModifier: Modifier,
    private val displayableSessions: List<SessionInfo>,
    private val noticeHeight: MutableState<Float>,
    private val noticeShowMore: MutableState<Boolean>,
    private val noticeExpanded: MutableState<Boolean>,
    private val showDateBottomSheet: MutableState<Boolean>,
    private val selectedDate: MutableState<String?>,
    private val selectedSession: MutableState<SessionInfo?>,
    private val signUpCount: MutableIntState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // constrainAs exists only in ConstraintLayoutScope, so constraintScope must belong to the
        // ConstraintLayout that also holds lcList and ivBack.
        with(constraintScope) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(lcList) { top.linkTo(ivBack.bottom, margin = 20.dp) },
                content = remember(
                    formInfo,
                    noticeModifier,
                    displayableSessions,
                ) {
                    SessionListContent(
                        displayableSessions,
                        formInfo,
                        noticeModifier,
                        noticeHeight,
                        noticeShowMore,
                        noticeExpanded,
                        showDateBottomSheet,
                        selectedDate,
                        selectedSession,
                        signUpCount,
                    )
                },
            )
        }
    }
}

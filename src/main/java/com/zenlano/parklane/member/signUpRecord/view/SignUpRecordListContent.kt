/*
 * Renders the sign-up record list as a LazyColumn placed inside an existing ConstraintLayout
 * scope, under the reference topRef, with 20 dp side padding and 20 dp top content padding. Every
 * state holder it receives, including the cancel target and the confirm flag, goes straight into
 * SignUpRecordListLazyContent, which supplies the list items.
 */
package com.zenlano.parklane.member.signUpRecord.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.compose.LottieCompositionResult
import com.zenlano.parklane.api.model.result.SignUpRecord
import com.zenlano.parklane.member.signUpRecord.enums.SignUpRecordTab

/**
 * As a composable lambda, an instance can be passed wherever a composable content block is
 * expected, and it keeps no state of its own.
 */
class SignUpRecordListContent (
    private val constraintLayoutScope: ConstraintLayoutScope,
    private val contentRef: ConstrainedLayoutReference,
    private val topRef: ConstrainedLayoutReference,
    private val scrollState: LazyListState,
    private val records: State<ArrayList<SignUpRecord>?>,
    private val selectedTab: State<SignUpRecordTab>,
    private val activity: SignUpRecordListActivity,
    private val gotoInfo: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val isLastPage: State<Boolean>,
    private val isContentLoading: State<Boolean>,
    private val loadingAnimate: LottieCompositionResult,
    private val cancelSignUpTarget: MutableState<SignUpRecord?>,
    private val showCancelConfirm: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(constraintLayoutScope){
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(contentRef, remember(topRef) { BottomLinkedConstraint(topRef) }),
                state = scrollState,
                contentPadding = PaddingValues(
                    top = 20.dp
                ),
                content = remember(records, selectedTab, activity, gotoInfo, isLastPage, isContentLoading, loadingAnimate) {
                    SignUpRecordListLazyContent(records, selectedTab, activity, gotoInfo, cancelSignUpTarget, showCancelConfirm, isLastPage, isContentLoading, loadingAnimate)
                }
            )
        }

    }
}

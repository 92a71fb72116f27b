/*
 * Builds the content of a constraint layout for one sign-up record. It shows the SignUpInfoTicket
 * card and, constrained against the ticket, a column holding an address block and a notice block
 * when the record has them. Each optional block runs its own nested constraint layout, with a
 * Measurer2, scope, constraint set and measure policy kept by remember. The ticket's callbacks are
 * wrapper objects held across recompositions, and the write-off code state feeds the ticket its
 * current text. Writing contentTracker at the start and comparing the scope's helper hash at the
 * end link this content to the outer measure policy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SignUpRecordInfo
import com.zenlano.parklane.member.signUpRecord.ui.SignUpInfoTicket

/**
 * contentTracker, scope and onHelpersChanged belong to the enclosing layout. The two MutableStates
 * are shared with the callbacks built below, so the ticket and those callbacks work on the same
 * values.
 */
internal class SignUpRecordInfoActivityViewConstraintLayout10(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val info: SignUpRecordInfo,
    private val activity: SignUpRecordInfoActivity,
    private val focusManager: FocusManager,
    private val scanCodeLauncher: ManagedActivityResultLauncher<*, *>,
    private val writeOffCodeState: MutableState<String>,
    private val showActivityInfoState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Each run writes the tracker that the outer measure policy reads, so measurement can
        // follow the recomposed content.
        contentTracker.value = Unit
        // The helper hash is taken before reset and compared at the end, to detect whether this
        // pass changed the scope's helpers.
        val contentRecreator: Int = scope.helpersHashCode
        // reset clears the scope's earlier references and helpers, so createRefs starts from an
        // empty scope on every recomposition.
        scope.reset()
        val createRefs = scope.createRefs()
        // The first reference is for the ticket; the second is for the column below it.
        val signUpInfoTicket = createRefs.component1()
        val paddingTop = createRefs.component2()
        val ticketConstraints = remember { SignUpRecordInfoActivityViewConstraintLayout10Unit }
        // The background comes before padding, so the white rounded area also covers the 16dp
        // inset; no bottom padding is given.
        val modifier: Modifier = with(scope) { Modifier.constrainAs(signUpInfoTicket, ticketConstraints) }
            .background(colorResource(R.color.white), RoundedCornerShape(4.dp))
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
        // Reading the value here makes this content recompose whenever the code changes.
        val writeOffCode: String = writeOffCodeState.value
        // Each callback is remembered with the values it captures as keys, so a new wrapper is
        // made only when one of those values changes.
        val onWriteOff = remember(activity) { SignUpRecordInfoActivityViewWriteOffLambda(activity) }
        val onShowInfo = remember { SignUpRecordInfoActivityViewShowInfoLambda(showActivityInfoState) }
        val onScan = remember(focusManager, activity, scanCodeLauncher) {
            SignUpRecordInfoActivityViewScanLambda(focusManager, activity, scanCodeLauncher)
        }
        val onWriteOffCodeChange = remember { SignUpRecordInfoActivityViewWriteOffChangeLambda(writeOffCodeState) }
        val onConfirm = remember(focusManager, info, activity) {
            SignUpRecordInfoActivityViewConfirmLambda(focusManager, info, activity, writeOffCodeState)
        }
        SignUpInfoTicket(
            modifier,
            info,
            writeOffCode,
            onWriteOff,
            onShowInfo,
            onScan,
            onWriteOffCodeChange,
            onConfirm
        )
        // The column's constraints capture the ticket reference, so they are rebuilt if that
        // reference changes.
        val detailsConstraints = remember(signUpInfoTicket) { SignUpRecordInfoActivityViewReferenceLambda(signUpInfoTicket) }
        Column(modifier = with(scope) { Modifier.constrainAs(paddingTop, detailsConstraints) }) {
            // The value is copied to a local so the null check smart-casts it to String for the
            // content below.
            val adr: String? = info.activityAddress
            if (adr != null) {
                // The first padding sits outside the clipped white_40 background and spaces it
                // 24dp below the ticket. The last padding insets the address content 16dp inside
                // it.
                val addressModifier: Modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(colorResource(R.color.white_40))
                    .padding(16.dp)
                // These objects are remembered inside this branch. If the address becomes null
                // they leave composition, and they are made again when it returns.
                val density = LocalDensity.current
                val measurer = remember { Measurer2(density) }
                val addressScope = remember { ConstraintLayoutScope() }
                val remeasureRequester = remember { mutableStateOf(false) }
                val constraintSet = remember { ConstraintSetForInlineDsl(addressScope) }
                // The never-equal policy makes each write of Unit count as a change.
                val addressContentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
                // 257 is the optimization level handed to the measurer
                val measurePolicy = remember(measurer, 257) {
                    SignUpRecordInfoActivityViewAddressMeasurePolicy(
                        addressContentTracker,
                        measurer,
                        constraintSet,
                        257,
                        remeasureRequester
                    )
                }
                val onAddressHelpersChanged = remember {
                    // It receives the same remeasureRequester that the measure policy reads,
                    // together with the constraint set.
                    SignUpRecordInfoActivityViewAddressHelpersChangedLambda(remeasureRequester, constraintSet)
                }
                val addressSemantics = remember(measurer) { SignUpRecordInfoActivityViewAddressSemanticsLambda(measurer) }
                // MultiMeasureLayout allows the measure policy to measure a child more than once.
                MultiMeasureLayout(
                    modifier = addressModifier.semantics(properties = addressSemantics),
                    content = {
                        SignUpRecordInfoActivityViewAddressContent(
                            addressContentTracker,
                            addressScope,
                            onAddressHelpersChanged,
                            adr,
                            activity
                        )()
                    },
                    measurePolicy = measurePolicy
                )
            }
            // The notice is copied to a local for the same smart-cast reason as the address.
            val activityNotice: String? = info.activityNotice
            if (activityNotice != null) {
                // Unlike the address block, the 24dp gap here comes from a Spacer, not from
                // padding.
                Spacer(Modifier.height(24.dp))
                // It has full width with no background or padding, unlike the address block.
                val noticeModifier: Modifier = Modifier.fillMaxWidth()
                val density = LocalDensity.current
                val measurer = remember { Measurer2(density) }
                val noticeScope = remember { ConstraintLayoutScope() }
                val remeasureRequester = remember { mutableStateOf(false) }
                val constraintSet = remember { ConstraintSetForInlineDsl(noticeScope) }
                val noticeContentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
                // The notice block is set up like the address block, with its own measurer and
                // tracker, so the two blocks are measured apart from each other.
                val measurePolicy = remember(measurer, 257) {
                    SignUpRecordInfoActivityViewNoticeMeasurePolicy(
                        noticeContentTracker,
                        measurer,
                        constraintSet,
                        257,
                        remeasureRequester
                    )
                }
                val onNoticeHelpersChanged = remember {
                    SignUpRecordInfoActivityViewNoticeHelpersChangedLambda(remeasureRequester, constraintSet)
                }
                val noticeSemantics = remember(measurer) { SignUpRecordInfoActivityViewNoticeSemanticsLambda(measurer) }
                MultiMeasureLayout(
                    modifier = noticeModifier.semantics(properties = noticeSemantics),
                    content = {
                        SignUpRecordInfoActivityViewNoticeContent(
                            noticeContentTracker,
                            noticeScope,
                            onNoticeHelpersChanged,
                            activityNotice
                        )()
                    },
                    measurePolicy = measurePolicy
                )
            }
        }
        // onHelpersChanged runs only when this pass changed the helper hash. SideEffect delays it
        // until the composition is applied.
        if (scope.helpersHashCode != contentRecreator) {
            SideEffect(onHelpersChanged)
        }
    }
}

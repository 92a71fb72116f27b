package com.zenlano.parklane.login.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.zenlano.parklane.login.state.GenderType

/**
 * One list item that lays out the whole registration form in a single constraint layout. Field
 * values, validity flags, error texts and dialog flags belong to the caller and are only passed
 * through.
 */
class RegisterAccountFormItem(
    private val focusRequester: FocusRequester,
    private val nameIsRegex: MutableState<Boolean>,
    private val nameErrorMsg: MutableState<String>,
    private val name: MutableState<String>,
    private val focusManager: FocusManager,
    private val birthday: MutableState<String>,
    private val birthdayIsRegex: MutableState<Boolean>,
    private val birthdayErrorMsg: MutableState<String>,
    private val showDateDialog: MutableState<Boolean>,
    private val gender: MutableState<GenderType>,
    private val genderIsRegex: MutableState<Boolean>,
    private val genderErrorMsg: MutableState<String>,
    private val address: MutableState<String>,
    private val addressIsRegex: MutableState<Boolean>,
    private val addressErrorMsg: MutableState<String>,
    private val showAddressDialog: MutableState<Boolean>,
    private val email: MutableState<String>,
    private val emailIsRegex: MutableState<Boolean>,
    private val emailErrorMsg: MutableState<String>,
    private val hasAdditionalSerialNum: MutableState<Boolean>,
    private val additionalSerialNumIsRegex: MutableState<Boolean>,
    private val scanCodeAction: () -> Unit,
    private val additionalSerialNum: MutableState<String>,
    private val additionalSerialNumErrorMsg: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val modifier = Modifier.fillMaxWidth()
        val density = LocalDensity.current
        // The measurer needs the current density to convert dimensions. It is remembered so the
        // same solver instance survives recomposition.
        val measurer = remember { Measurer2(density) }
        // The scope, flag, constraint set and tracker are each remembered once. The policy, the
        // remeasure action and the content must share these exact instances.
        val constraintScope = remember { ConstraintLayoutScope() }
        val remeasureState = remember { mutableStateOf(false) }
        val dsl = remember { ConstraintSetForInlineDsl(constraintScope) }
        val contentTracker = remember { mutableStateOf(Unit) }
        // Keyed on the measurer, so the policy is rebuilt only if a new measurer is created.
        val policy = remember(measurer) {
            RegisterAccountConstraintMeasurePolicy(
                contentTracker = contentTracker,
                measurer = measurer,
                constraintSet = dsl,
                optimizationLevel = 1 or 256,
                remeasureRequesterState = remeasureState,
            )
        }
        // Holds the same remeasureState as the policy, so its toggle reaches the state the policy
        // reads during measure.
        val remeasure = remember {
            RegisterAccountRemeasureAction(
                remeasureRequesterState = remeasureState,
                constraintSet = dsl,
            )
        }
        // Keyed on the measurer, so semantics always point at the measurer that did the layout.
        val designInfo = remember(measurer) { RegisterAccountDesignInfoSetter(measurer) }
        // MultiMeasureLayout allows a child to be measured more than once in a pass, which
        // constraint solving can require.
        MultiMeasureLayout(
            modifier = modifier.semantics(properties = designInfo),
            content = {
                RegisterAccountConstraintContent(
                    contentTracker = contentTracker,
                    constraintScope = constraintScope,
                    remeasure = remeasure,
                    focusRequester = focusRequester,
                    nameIsRegex = nameIsRegex,
                    nameErrorMsg = nameErrorMsg,
                    name = name,
                    focusManager = focusManager,
                    birthday = birthday,
                    birthdayIsRegex = birthdayIsRegex,
                    birthdayErrorMsg = birthdayErrorMsg,
                    showDateDialog = showDateDialog,
                    gender = gender,
                    genderIsRegex = genderIsRegex,
                    genderErrorMsg = genderErrorMsg,
                    address = address,
                    addressIsRegex = addressIsRegex,
                    addressErrorMsg = addressErrorMsg,
                    showAddressDialog = showAddressDialog,
                    email = email,
                    emailIsRegex = emailIsRegex,
                    emailErrorMsg = emailErrorMsg,
                    hasAdditionalSerialNum = hasAdditionalSerialNum,
                    additionalSerialNumIsRegex = additionalSerialNumIsRegex,
                    scanCodeAction = scanCodeAction,
                    additionalSerialNum = additionalSerialNum,
                    additionalSerialNumErrorMsg = additionalSerialNumErrorMsg,
                )
            },
            measurePolicy = policy,
        )
    }
}

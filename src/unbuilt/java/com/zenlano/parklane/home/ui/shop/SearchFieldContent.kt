/*
 * Composable content for a ConstraintLayout that shows a single-line search TextField and a
 * clickable cancel label. Each composition writes contentTracker, resets the scope and declares
 * two new refs. The field's constrain block is built from the label's ref, and the label's from
 * the field's. The search, value-change and cancel callbacks are wrapped in remembered objects
 * keyed on their inputs, so a wrapper is rebuilt only when an input changes. After composing, it
 * compares the scope's helpers hash with the value taken before the reset and schedules
 * onHelpersChanged when they differ.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * All inputs are fixed at construction. invoke reads searchText and the callbacks straight from
 * these fields, so new values need a new instance.
 */
class SearchFieldContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val searchAction: () -> Unit,
    private val searchText: String,
    private val onValueChange: (String) -> Unit,
    private val cancelAction: () -> Unit,
    private val clearAction: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Writing contentTracker marks the content as recomposed, so a measure policy that reads
        // this state, such as SearchMeasurePolicy, measures again.
        this.contentTracker.value = Unit
        // Read before reset, so the value after composing shows whether this pass changed the
        // helpers.
        val helpersHashCode: Int = this.scope.helpersHashCode
        // Reset clears what the previous composition declared, so the refs and constraints below
        // are declared afresh on every pass.
        this.scope.reset()
        val createRefs: ConstraintLayoutScope.ConstrainedLayoutReferences = this.scope.createRefs()
        val component1: ConstrainedLayoutReference = createRefs.component1()
        val component2: ConstrainedLayoutReference = createRefs.component2()
        // Keyed on component2 because the field's constraints are built from the cancel label's
        // ref. A new ref rebuilds the block.
        val fieldConstraints = remember(component2) { SearchPageView2_2_1_1(component2) }
        val m: Modifier = with(this.scope) {
            Modifier.constrainAs(
                ref = component1,
                constrainBlock = fieldConstraints
            )
        }
        // Keyed on both inputs, so a new focusManager or searchAction replaces the wrapper and a
        // stale callback is not kept.
        val onSearch = remember(this.focusManager, this.searchAction) {
            SearchPageView2_2_2_1(this.focusManager, this.searchAction)
        }
        // Keyed on onValueChange, so edits always reach the current callback.
        val valueChange = remember(this.onValueChange) { SearchPageView2_2_3_1(this.onValueChange) }
        // The IME action is Search, so the keyboard's search key runs onSearch. The container and
        // indicator colors are transparent, so the white_60 background modifier supplies the
        // field's fill. The placeholder is built from searchText, and the trailing icon from
        // clearAction.
        TextField(
            value = this.searchText,
            onValueChange = valueChange,
            modifier = m
                .background(color = colorResource(id = R.color.white_60))
                .focusRequester(this.focusRequester),
            readOnly = false,
            textStyle = Extension.h8(fontFamily = NotoSans),
            label = null,
            placeholder = rememberComposableLambda(
                694281330,
                true,
                SearchPageView2_2_4(this.searchText)
            ) as @Composable () -> Unit,
            leadingIcon = ComposableSingletonsSearchPage.lambda_1,
            trailingIcon = rememberComposableLambda(
                -605793744,
                true,
                SearchPageView2_2_5(clearAction = this.clearAction)
            ) as @Composable () -> Unit,
            isError = false,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = onSearch
            ),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedTextColor = colorResource(id = R.color.neutral),
                focusedContainerColor = colorResource(id = R.color.transparent),
                unfocusedContainerColor = colorResource(id = R.color.transparent),
                cursorColor = colorResource(id = R.color.brand_brown),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
        val cancelText: String = stringResource(id = R.string.cancel)
        val style: TextStyle = Extension.h9(fontFamily = NotoSans)
        val colorResource: Color = colorResource(id = R.color.neutral)
        // Keyed on component1 because the label's constraints are built from the field's ref,
        // mirroring how the field depends on the label.
        val cancelConstraints = remember(component1) { SearchPageView2_2_6_1(component1) }
        // The padding is applied after constrainAs and adds a 4 dp top inset to the label.
        val m2: Modifier = with(this.scope) {
            Modifier.constrainAs(
                ref = component2,
                constrainBlock = cancelConstraints
            )
        }.padding(top = Dp(4f))
        // Keyed like onSearch, so a new focusManager or cancelAction replaces the wrapper.
        val onCancel = remember(this.focusManager, this.cancelAction) {
            SearchPageView2_2_7_1(this.focusManager, this.cancelAction)
        }
        // The whole label, including its padding, is clickable and runs onCancel.
        Text(
            text = cancelText,
            modifier = m2.clickable(onClick = onCancel),
            color = colorResource,
            style = style
        )
        // Report only when the helpers changed during this composition.
        if (this.scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback only after this composition is applied, so a discarded
            // composition never reports a helpers change.
            SideEffect(effect = this.onHelpersChanged)
        }
    }
}

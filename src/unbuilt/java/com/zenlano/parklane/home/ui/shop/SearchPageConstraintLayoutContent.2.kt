/*
 * Builds the search bar of a constraint layout: a single-line search field and a cancel label
 * placed relative to each other, with text, search, clear and cancel events passed to the caller's
 * lambdas. Each composition updates contentTracker and compositionSource, clears the scope and
 * recreates both references. After composition it either stores a snapshot of the scope's
 * constraints in start and end or sends it to channel.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchPageConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    searchAction: () -> Unit,
    searchText: String,
    onValueChange: (String) -> Unit,
    cancelAction: () -> Unit,
    clearAction: () -> Unit
) {
    // Runs on every composition; since the value is always Unit, readers see a change only if the
    // state's equality policy counts equal writes as changes.
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a source already set elsewhere is left unchanged.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    with(scope) {
        // Clearing the scope before createRefs makes each recomposition declare its constraints
        // from scratch instead of adding to the previous pass.
        reset()
        // The field is constrained against cancel and cancel against the field, so both references
        // must exist before either constrainAs call.
        val (clSearch, cancel) = createRefs()
        TextField(
            value = searchText, onValueChange = onValueChange,
            modifier = Modifier
                .constrainAs(clSearch, topConstraint(cancel))
                .background(colorResource(id = R.color.white_60))
                .focusRequester(focusRequester),
            textStyle = Extension.h8(NotoSans),
            placeholder = { placeholderText(searchText) },
            leadingIcon = { searchPageLeadingIcon() },
            trailingIcon = { clearIcon(clearAction) },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = searchKeyAction(focusManager, searchAction = searchAction)
            ),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedTextColor = colorResource(R.color.neutral),
                focusedContainerColor = colorResource(id = R.color.transparent),
                unfocusedContainerColor = colorResource(id = R.color.transparent),
                cursorColor = colorResource(R.color.brand_brown),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
        )
        Text(
            text = stringResource(R.string.cancel),
            modifier = Modifier
                .constrainAs(cancel, cancelConstraint(clSearch))
                .padding(top = 4.dp)
                .clickable {
                    // Cancel taps go through cancelClick together with the focus manager rather
                    // than calling cancelAction directly.
                    cancelClick(focusManager = focusManager, onCancelClick = cancelAction)
                },
            color = colorResource(id = R.color.neutral),
            style = Extension.h9(NotoSans)
        )
        // The first pass stores the initial constraint set; later passes send updates through the channel.
        SideEffect {
            // SideEffect runs only after composition succeeds, so this snapshot holds the
            // constraints from both constrainAs calls above.
            val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
            // Example: on the first pass both are null, so start and end get the same snapshot S1;
            // on later passes S2, S3 go to the channel while start and end keep S1. If only one is
            // null, both are overwritten.
            if (start.value == null || end.value == null) {
                start.value = rawConstraintSet
                end.value = start.value
            } else {
                // trySend does not suspend, which the non-suspending SideEffect block requires.
                channel.trySend(rawConstraintSet)
            }
        }
    }
}

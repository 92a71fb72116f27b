/*
 * Composes the name section inside a ConstraintLayout scope: a title, a text field that takes
 * focus through the given requester, and a red error line shown while the name is invalid. Instead
 * of snapshotting constraints, it reads the scope's helpers hash before and after declaring the
 * children. When the two values differ, it reports the change through onHelpersChanged after
 * composition.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.util.Extension

class NameConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val focusRequester: FocusRequester,
    private val nameIsRegex: MutableState<Boolean>,
    private val nameErrorMsg: MutableState<String>,
    private val name: MutableState<String>,
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // Writes the shared tracker on every run of this content.
    contentTracker.value = Unit
    // The hash is read before reset, because the comparison at the end needs the value left by the
    // previous pass.
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    // Three refs are created on every run, including the error ref when no error is shown, so the
    // title and field always get the same positions in the sequence.
    val refs = scope.createRefs()
    val nameTitle = refs.component1()
    val nameInputField = refs.component2()
    val nameErrorMsgTxt = refs.component3()
    // The title constraint is remembered once with no key and is reused on every recomposition.
    Text(
      text = stringResource(R.string.name_title),
      modifier = with(scope) { Modifier.constrainAs(nameTitle, remember { nameTitleConstraint() }) },
      style = Extension.h9(NotoSans),
      color = colorResource(R.color.neutral_80))
    // The field shows as an error while the name is invalid and holds at most 20 characters. The
    // constraint is remembered per title ref, and the handlers are remembered once.
    ParklaneInputTextField(
      modifier = with(scope) { Modifier.fillMaxWidth().constrainAs(nameInputField, remember(nameTitle) { nameFieldConstraint(nameTitle) }) }.focusRequester(focusRequester).onFocusChanged(remember { nameFocusChange(nameIsRegex, nameErrorMsg) }),
      value = name.value,
      maxLength = 20,
      hint = stringResource(R.string.name_hint),
      keyboardOption = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
      isError = !nameIsRegex.value,
      onValueChange = remember { nameInputChange(name) })
    // The error line joins the layout only while nameIsRegex is false, and it is placed relative
    // to the input field.
    if (!nameIsRegex.value) {
      Text(
        text = nameErrorMsg.value,
        modifier = with(scope) { Modifier.constrainAs(nameErrorMsgTxt, remember(nameInputField) { nameErrorConstraint(nameInputField) }) },
        style = Extension.h10(NotoSans),
        color = colorResource(R.color.red))
    }
    // Helper declarations changed during this composition
    if (scope.helpersHashCode != helpersHashCode) {
      // Passing the callback to SideEffect delays it until this composition is applied, rather
      // than running it during composition.
      SideEffect(onHelpersChanged)
    }
  }
}

/*
 * Composes the birthday section of a ConstraintLayout: a title, an input field, a transparent box
 * constrained against the field that takes pointer input, and a red error line shown only while
 * the birthday is invalid. Each run resets the scope, recreates the refs, declares the children,
 * and then, after composition, snapshots the scope's constraints. The first snapshot goes into
 * start and end, and later ones go to the channel.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class BirthdayConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val focusManager: FocusManager,
    private val birthday: MutableState<String>,
    private val birthdayIsRegex: MutableState<Boolean>,
    private val birthdayErrorMsg: MutableState<String>,
    private val showDateDialog: MutableState<Boolean>,
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // Writes the shared tracker on every run of this content.
    contentTracker.value = Unit
    // Only an Unknown source is switched to Content; any value set earlier is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }
    // Reset comes before createRefs so each composition starts the refs afresh instead of adding
    // to the previous pass.
    scope.reset()
    val refs = scope.createRefs()
    val birthTitle = refs.component1()
    val birthField = refs.component2()
    val birthBackground = refs.component3()
    val birthErrorMsgTxt = refs.component4()
    Text(
      text = stringResource(R.string.birthday_title),
      modifier = with(scope) { Modifier.constrainAs(birthTitle, remember { birthdayTitleConstraint() }) },
      style = Extension.h9(NotoSans),
      color = colorResource(R.color.neutral_80))
    ParklaneInputTextField(
      modifier = with(scope) { Modifier.fillMaxWidth().constrainAs(birthField, remember(birthTitle) { birthdayFieldConstraint(birthTitle) }) },
      value = birthday.value,
      hint = stringResource(R.string.birthday_hint),
      endIcon = R.drawable.icon_24_arrow_down_grey,
      readOnly = !birthdayIsRegex.value,
      onValueChange = remember { birthdayHintConstraint() })
    // The tap handler is remembered per focusManager and is given the validity, error message and
    // dialog states.
    Box(
      modifier = with(scope) { Modifier.background(colorResource(R.color.transparent)).constrainAs(birthBackground, remember(birthField) { birthdayBackgroundConstraint(birthField) }) }.pointerInput(Unit, remember(focusManager) { birthdayPointerInput(focusManager, birthdayIsRegex, birthdayErrorMsg, showDateDialog) }))
    // The error text is composed only while the birthday is invalid, although its ref is created
    // on every run.
    if (!birthdayIsRegex.value) {
      Text(
        text = birthdayErrorMsg.value,
        modifier = with(scope) { Modifier.constrainAs(birthErrorMsgTxt, remember(birthField) { birthdayErrorConstraint(birthField) }) },
        style = Extension.h10(NotoSans),
        color = colorResource(R.color.red))
    }
    // The first composition seeds start and end; later ones send the new set through the channel
    val updateConstraintSet: () -> Unit = remember(scope, channel) {
      {
        // Takes a clone of the scope's container object after composition, so the stored or sent
        // set is a separate object from the live container.
        val set = RawConstraintSet(scope.containerObject.clone())
        // trySend does not suspend and its result is ignored here, so a set the channel cannot
        // accept is not retried.
        if (start.value != null && end.value != null) {
          channel.trySend(set)
        } else {
          start.value = set
          // Both states point to the same first snapshot.
          end.value = start.value
        }
      }
    }
    // SideEffect runs the update after each applied composition, so the snapshot holds the
    // constraints declared in this pass.
    SideEffect(updateConstraintSet)
  }
}

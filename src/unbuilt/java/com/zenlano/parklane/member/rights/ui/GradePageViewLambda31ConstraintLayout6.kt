/*
 * Composes the notice section of a constraint layout: a title, the selected grade's note, and a
 * 24dp spacer whose ref the caller supplies. After each applied composition it snapshots the
 * scope's constraints. The first pass seeds the start and end states, and later passes send their
 * snapshots to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerGrade
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

class GradePageViewLambda31ConstraintLayout6(private val contentTracker: MutableState<Unit>,
											 private val  compositionSource: Ref<CompositionSource>,
											 private val scope: ConstraintLayoutScope,
											 private val channel: Channel<RawConstraintSet>,
											 private val start: MutableState<RawConstraintSet?>,
											 private val end: MutableState<RawConstraintSet?>,
											 private val selectedGrade: CustomerGrade,
											 private val sp: ConstrainedLayoutReference) {
  @Composable
  operator fun invoke() {
    // Marks each run of this content for observers of the tracker.
    contentTracker.value = Unit
    // Only an Unknown source is changed, and a source that is already set stays as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }
    // Reset comes before createRefs so that this pass's refs and constraints replace those of the
    // previous pass.
    scope.reset()
    // Only two refs are made here; the spacer uses sp from the caller, so its ref also exists
    // outside this content.
    val (noticeTitleRef, noteRef) = scope.createRefs()
    val noticeTitle = stringResource(id = R.string.notice)
    val noticeTitleStyle = Extension.h9(notoSans)
    val noticeTitleColor = colorResource(id = R.color.neutral_80)
    val noticeTitleConstraints = remember {
      GradePageView6Lambda1
    }
    val noticeTitleModifier = with(scope) {
      Modifier.constrainAs(noticeTitleRef, noticeTitleConstraints)
    }
    Text(text = noticeTitle, modifier = noticeTitleModifier, color = noticeTitleColor, style = noticeTitleStyle)
    val note = selectedGrade.note
    val noteStyle = Extension.h9(NotoSansLight)
    val noteColor = colorResource(id = R.color.neutral_60)
    val noteModifier = Modifier.fillMaxWidth()
    // Rebuilt whenever the title ref it receives changes.
    val noteConstraints = remember(noticeTitleRef) {
      GradePageView6Lambda2(noticeTitleRef)
    }
    val constrainedNoteModifier = with(scope) {
      noteModifier.constrainAs(noteRef, noteConstraints)
    }
    Text(text = note, modifier = constrainedNoteModifier, color = noteColor, textAlign = TextAlign.Start,
        style = noteStyle)
    val spacerModifier = Modifier.height(height = 24.dp)
    val spacerRef = sp
    val spacerConstraints = remember(noteRef) {
      GradePageView6Lambda3(noteRef)
    }
    val constrainedSpacerModifier = with(scope) {
      spacerModifier.constrainAs(spacerRef, spacerConstraints)
    }
    Spacer(modifier = constrainedSpacerModifier)
    // Reused while scope and channel stay the same.
    val collectConstraintSets = remember(scope, channel) {
      GradePageViewLambda31ConstraintLayout61(scope = scope, start = start, end = end, channel = channel)
    }
    // SideEffect runs after every applied composition, so each recomposition of this content
    // yields one snapshot.
    SideEffect(effect = collectConstraintSets)
  }
}

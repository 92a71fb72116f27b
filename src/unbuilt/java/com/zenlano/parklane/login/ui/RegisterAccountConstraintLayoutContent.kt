/*
 * Composes the registration form as the content of an outer constraint layout: a title, then six
 * input fields stacked so that each is anchored below the one before it. The class is the
 * two-argument composable lambda that the layout calls with a Composer and a change mask. It keeps
 * no state beyond its constructor values, which it forwards to each field's content class. For
 * each field it caches, in the composer's remembered slots, a constraint lambda keyed on the
 * previous field's ref, plus a nested measurer, scope, constraint set, measure policy and
 * semantics block, and passes them to MultiMeasureLayout. After the last field it registers a side
 * effect built from the shared scope, the start and end flags and the channel.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline0`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline1`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline2`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline3`
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.zenlano.parklane.R
import com.zenlano.parklane.activateCard.view.`ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`
import com.zenlano.parklane.base.style.TypeKt
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Lambda

/**
 * The constructor values fall into two groups. The first is outer-layout objects: tracker,
 * composition source, scope and channel, plus start and end, which only the final side effect
 * uses. The second is per-field state: a value, an IsRegex flag and an error message, each passed
 * unchanged to that field's content class. Only the name field gets focusRequester. Birthday,
 * gender and address share focusManager. Birthday and address also get a dialog flag. The serial
 * field also gets hasAdditionalSerialNum and scanCodeAction. Lambda arity 2 matches the Composer
 * and Int parameters of invoke.
 */
class RegisterAccountConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<Unit>,
    val start: MutableState<Boolean>,
    val end: MutableState<Boolean>,
    val focusRequester: FocusRequester,
    val nameIsRegex: MutableState<Boolean>,
    val nameErrorMsg: MutableState<String>,
    val name: MutableState<String>,
    val focusManager : FocusManager,
    val birthday: MutableState<String>,
    val birthdayIsRegex: MutableState<Boolean>,
    val birthdayErrorMsg: MutableState<String>,
    val showDateDialog: MutableState<Boolean>,
    val gender: MutableState<String>,
    val genderIsRegex: MutableState<Boolean>,
    val genderErrorMsg: MutableState<String>,
    val address: MutableState<String>,
    val addressIsRegex: MutableState<Boolean>,
    val addressErrorMsg: MutableState<String>,
    val showAddressDialog: MutableState<Boolean>,
    val email: MutableState<String>,
    val emailIsRegex: MutableState<Boolean>,
    val emailErrorMsg: MutableState<String>,
    val hasAdditionalSerialNum: MutableState<Boolean>,
    val additionalSerialNumIsRegex: MutableState<Boolean>,
    val scanCodeAction: () -> Unit,
    val additionalSerialNum : MutableState<String>,
    val additionalSerialNumErrorMsg : MutableState<String>
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
  /**
   * Runs on every composition of the outer layout's content. p1 is dereferenced with !! in both
   * branches, so a null composer throws NullPointerException. p2 is the change mask for this call.
   */
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  override operator fun invoke(p1: Composer?, p2: Int) {
    // The body runs unless the low two bits of p2 are exactly 0b10 and the composer reports that
    // it may skip. For example, p2 = 6 gives 6 and 3 = 2, so when skipping is true the earlier
    // output is kept. p2 = 7 gives 3, so the body always runs. Because || short-circuits, skipping
    // is read only when the bits equal 0b10.
    if ((p2 and 0b11) != 0b10 || !p1!!.skipping) {
        // Trace start and trace end sit behind the same check so they stay paired. The key and the
        // text are only labels for the trace.
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart(-74958949, p2, -1,
              "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
        }
        // Writes the outer tracker state on every pass through the body. The value written is
        // always Unit.
        contentTracker.value = Unit
        // Only an Unknown source is replaced. A source already set to anything else is left as it
        // is, and later passes keep it at Content.
        if (compositionSource.value === CompositionSource.Unknown) {
          compositionSource.value = CompositionSource.Content
        }
        val scope = scope
        // Clears the outer scope before any refs are created, so each pass builds its refs from a
        // cleared scope instead of adding to those of an earlier pass. constrainAs below goes
        // through this.scope, which is the same object as this local.
        scope.reset()
        val scopeRef = scope
        // Opens the group that wraps the whole form. It is closed by the second endReplaceGroup
        // after the serial field, and every start must be matched by an end on every pass.
        p1!!.startReplaceGroup(1001022014)
        // Creates seven refs in a fixed order. Each field's constraint lambda is built from the
        // ref of the item above it: title anchors name, name anchors birthday, and so on down to
        // serial.
        val (titleRef, nameRef, birthdayRef, genderRef, addressRef, emailRef, serialRef) = scopeRef.createRefs()
        val modifier = Modifier
        // The title text, style and color are looked up on every pass. Only the title's constraint
        // lambda is cached.
        val param = StringResources_androidKt.stringResource(R.string.register_title, p1, 0)
        val h6 = Extension.INSTANCE.h6(TypeKt.getNotoSansMedium())
        val color = ColorResources_androidKt.colorResource(R.color.neutral, p1, 0)
        var modifier2 = modifier
        // Title
        p1!!.startReplaceGroup( 447923829)
        // rememberedValue returns Composer.Empty only while this slot is still unfilled. The title
        // constraint has no key, so it is stored on the first composition and never replaced.
        var titleConstrain = p1!!.rememberedValue()
        if (titleConstrain === Composer.Companion.Empty) {
          // The same single instance is stored rather than a new object, because the title depends
          // on no other ref.
          titleConstrain = RegisterAccountTitleConstrain
          p1!!.updateRememberedValue(titleConstrain)
        }
        p1!!.endReplaceGroup()
        // Attaches the title's constraints to titleRef. The cast only adapts the stored Any to the
        // function type that constrainAs expects.
        val modifier3 = this.scope.constrainAs(modifier2 as androidx.compose.ui.Modifier, titleRef, titleConstrain as kotlin.jvm.functions.Function1<androidx.constraintlayout.compose.ConstrainScope, kotlin.Unit>)
        // Only the text, modifier, color and style carry real values. The other positional
        // arguments are zeros and nulls, and the trailing mask tells Text to use its own defaults
        // for them.
        TextKt.Text__4IGK_g(
          param,
          modifier3,
          color,
          0L,
          null,
          null,
          null,
          0L,
          null,
          null,
          0L,
          0,
          false,
          0,
          0,
          null,
          h6,
          p1,
          0,
          0,
          65528,
        )
        // Name field, below the title
        val modifier4 = modifier
        // Padding comes before fillMaxWidth, so the field fills what is left after 20 dp on each
        // side. In a 360 dp wide parent the field measures 320 dp. Every field below builds this
        // same modifier.
        var modifier5 = SizeKt.`fillMaxWidth$default`(PaddingKt.`padding_VpY3zN4$default`(modifier4,
            Dp.constructor_impl(20f), 0.0f, 2, null), 0.0f, 1, null)
        // The name constraint lambda captures titleRef. It is rebuilt when changed reports that
        // titleRef differs from the previous pass; otherwise the cached lambda is reused.
        p1!!.startReplaceGroup( 447941204)
        val changed = p1!!.changed(titleRef)
        var nameConstrain = p1!!.rememberedValue()
        if (changed || nameConstrain === Composer.Companion.Empty) {
          // Anchoring the name field to the title happens inside this class. This line only
          // decides when a fresh instance is needed.
          nameConstrain = RegisterAccountNameConstrain(titleRef)
          p1!!.updateRememberedValue(nameConstrain)
        }
        p1!!.endReplaceGroup()
        // Reassigns modifier5 so that the padded, full-width modifier also carries the name
        // field's constraints against nameRef in the outer scope.
        modifier5 = this.scope.constrainAs(modifier5 as androidx.compose.ui.Modifier, nameRef, nameConstrain as kotlin.jvm.functions.Function1<androidx.constraintlayout.compose.ConstrainScope, kotlin.Unit>)
        // Each field gets its own nested constraint layout. The density obtained here feeds only
        // this nested layout's measurer.
        val density = `ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`.m(p1, -1003410150, 212064437) as Density
        // Slots are read strictly in this order: measurer, nested scope, flag, constraint set,
        // tracker, policy, content lambda, semantics. Changing the order, or adding a read on only
        // one branch, would make a later pass cast a value from the wrong slot and fail.
        var nameMeasurerValue = p1!!.rememberedValue()
        if (nameMeasurerValue === Composer.Companion.Empty) {
          nameMeasurerValue = `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density, p1)
        }
        // The measurer is the object the policy and semantics below are keyed on by identity. A
        // new instance rebuilds both.
        val constraintLayoutMeasurer = nameMeasurerValue as Measurer2
        var nameScopeValue = p1!!.rememberedValue()
        if (nameScopeValue === Composer.Companion.Empty) {
          nameScopeValue = `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(p1)
        }
        // This nested scope belongs to the name field alone and is separate from the outer scope
        // that holds the seven refs.
        val constraintLayoutScope = nameScopeValue as ConstraintLayoutScope
        var nameFlagValue = p1!!.rememberedValue()
        if (nameFlagValue === Composer.Companion.Empty) {
          // The flag starts false and is stored once. The measure policy and the content lambda
          // below both receive this same state object.
          nameFlagValue = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
          p1!!.updateRememberedValue(nameFlagValue)
        }
        val type = nameFlagValue as MutableState<Boolean>
        // The inline constraint set is built from the nested scope read just above, which ties
        // this field's inner constraints to that scope.
        var nameDslValue = p1!!.rememberedValue()
        if (nameDslValue === Composer.Companion.Empty) {
          nameDslValue = `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(constraintLayoutScope, p1)
        }
        val constraintSetForInlineDsl = nameDslValue as ConstraintSetForInlineDsl
        var modifier6 = modifier5
        // This nested tracker is a MutableState<Unit> separate from contentTracker. It goes to
        // both the measure policy and the field's content class.
        var nameTrackerValue = p1!!.rememberedValue()
        if (nameTrackerValue === Composer.Companion.Empty) {
          nameTrackerValue = `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, p1)
        }
        val type2 = nameTrackerValue as MutableState<Unit>
        // The policy is rebuilt when the measurer is a different instance or when the constant 257
        // reports a change. It receives the tracker, measurer, constraint set, that constant and
        // the flag.
        val changedInstance = p1!!.changedInstance(constraintLayoutMeasurer)
        val changed2 = p1!!.changed(257)
        var namePolicyValue = p1!!.rememberedValue()
        if (changedInstance || changed2 || namePolicyValue === Composer.Companion.Empty) {
          namePolicyValue = RegisterAccountNameMeasurePolicy(type2, constraintLayoutMeasurer, constraintSetForInlineDsl, 257, type)
          p1!!.updateRememberedValue(namePolicyValue)
        }
        val measurePolicy = namePolicyValue as MeasurePolicy
        // The content lambda has no key and is built once, so it keeps the flag and constraint set
        // from the first composition.
        var nameLayoutValue = p1!!.rememberedValue()
        if (nameLayoutValue === Composer.Companion.Empty) {
          nameLayoutValue = RegisterAccountNameLayout(type, constraintSetForInlineDsl)
          p1!!.updateRememberedValue(nameLayoutValue)
        }
        val constraintLayoutContent = nameLayoutValue as Function0<Unit>
        // The semantics block is rebuilt only when the measurer instance changes, because the
        // measurer is the only value it captures.
        val changedInstance3 = p1!!.changedInstance(constraintLayoutMeasurer)
        var nameSemanticsValue = p1!!.rememberedValue()
        if (changedInstance3 || nameSemanticsValue === Composer.Companion.Empty) {
          nameSemanticsValue = RegisterAccountNameSemantics(constraintLayoutMeasurer)
          p1!!.updateRememberedValue(nameSemanticsValue)
        }
        // Emits the nested layout. Semantics, with the merge argument false, go on top of the
        // constrained, padded modifier. The field content is wrapped by rememberComposableLambda
        // under a fixed key. It receives the tracker, nested scope and content lambda, then
        // focusRequester and the name value, IsRegex flag and error message.
        LayoutKt.MultiMeasureLayout(
          SemanticsModifierKt.`semantics$default`(modifier6 as Modifier, false, nameSemanticsValue as Function1<SemanticsPropertyReceiver, Unit>, 1, null),
          ComposableLambdaKt.rememberComposableLambda(1200550679, true,
              RegisterAccountNameContent(type2, constraintLayoutScope, constraintLayoutContent, focusRequester,
                  nameIsRegex, nameErrorMsg, name), p1, 54) as Function2<Composer, Int, Unit>,
          measurePolicy,
          p1,
          48,
          0
        )
        // Ends a replace group before the birthday field begins. The number of ends must keep
        // matching the number of starts on every pass.
        p1!!.endReplaceGroup()
        // Birthday field, below the name field
        val modifier7 = modifier
        // Same 20 dp horizontal padding and full width as the name field.
        var modifier8 = SizeKt.`fillMaxWidth$default`(PaddingKt.`padding_VpY3zN4$default`(modifier7,
            Dp.constructor_impl(20f), 0.0f, 2, null), 0.0f, 1, null)
        // Follows the same steps as the name field, keyed on nameRef. If nameRef changes, only the
        // birthday constraint lambda is rebuilt here. Fields further down rebuild only when their
        // own key ref changes.
        p1!!.startReplaceGroup( 448052147)
        val changed4 = p1!!.changed(nameRef)
        var birthdayConstrain = p1!!.rememberedValue()
        if (changed4 || birthdayConstrain === Composer.Companion.Empty) {
          birthdayConstrain = RegisterAccountBirthdayConstrain(nameRef)
          p1!!.updateRememberedValue(birthdayConstrain)
        }
        p1!!.endReplaceGroup()
        // The birthday modifier is constrained against birthdayRef in the outer scope, while its
        // inner layout uses the nested scope below.
        modifier8 = this.scope.constrainAs(modifier8 as androidx.compose.ui.Modifier, birthdayRef, birthdayConstrain as kotlin.jvm.functions.Function1<androidx.constraintlayout.compose.ConstrainScope, kotlin.Unit>)
        // A separate density and measurer again: none of the nested layouts share a measurer,
        // scope or flag.
        val density2 = `ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`.m(p1, -1003410150, 212064437) as Density
        var birthdayMeasurerValue = p1!!.rememberedValue()
        if (birthdayMeasurerValue === Composer.Companion.Empty) {
          birthdayMeasurerValue = `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density2, p1)
        }
        val constraintLayoutMeasurer2 = birthdayMeasurerValue as Measurer2
        var birthdayScopeValue = p1!!.rememberedValue()
        if (birthdayScopeValue === Composer.Companion.Empty) {
          birthdayScopeValue = `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(p1)
        }
        val constraintLayoutScope2 = birthdayScopeValue as ConstraintLayoutScope
        var birthdayFlagValue = p1!!.rememberedValue()
        if (birthdayFlagValue === Composer.Companion.Empty) {
          birthdayFlagValue = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
          p1!!.updateRememberedValue(birthdayFlagValue)
        }
        val type3 = birthdayFlagValue as MutableState<Boolean>
        var birthdayDslValue = p1!!.rememberedValue()
        if (birthdayDslValue === Composer.Companion.Empty) {
          birthdayDslValue = `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(constraintLayoutScope2, p1)
        }
        val constraintSetForInlineDsl2 = birthdayDslValue as ConstraintSetForInlineDsl
        var modifier9 = modifier8
        var birthdayTrackerValue = p1!!.rememberedValue()
        if (birthdayTrackerValue === Composer.Companion.Empty) {
          birthdayTrackerValue = `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, p1)
        }
        val type4 = birthdayTrackerValue as MutableState<Unit>
        val changedInstance4 = p1!!.changedInstance(constraintLayoutMeasurer2)
        val changed5 = p1!!.changed(257)
        var birthdayPolicyValue = p1!!.rememberedValue()
        if (changedInstance4 || changed5 || birthdayPolicyValue === Composer.Companion.Empty) {
          // Same keying as the name policy: a new measurer instance or a change in 257 rebuilds
          // it.
          birthdayPolicyValue = RegisterAccountBirthdayMeasurePolicy(type4, constraintLayoutMeasurer2, constraintSetForInlineDsl2, 257, type3)
          p1!!.updateRememberedValue(birthdayPolicyValue)
        }
        val measurePolicy2 = birthdayPolicyValue as MeasurePolicy
        var birthdayLayoutValue = p1!!.rememberedValue()
        if (birthdayLayoutValue === Composer.Companion.Empty) {
          birthdayLayoutValue = RegisterAccountBirthdayLayout(type3, constraintSetForInlineDsl2)
          p1!!.updateRememberedValue(birthdayLayoutValue)
        }
        val constraintLayoutContent2 = birthdayLayoutValue as Function0<Unit>
        val changedInstance6 = p1!!.changedInstance(constraintLayoutMeasurer2)
        var birthdaySemanticsValue = p1!!.rememberedValue()
        if (changedInstance6 || birthdaySemanticsValue === Composer.Companion.Empty) {
          birthdaySemanticsValue = RegisterAccountBirthdaySemantics(constraintLayoutMeasurer2)
          p1!!.updateRememberedValue(birthdaySemanticsValue)
        }
        // The birthday content gets focusManager instead of a requester, and showDateDialog after
        // its value, IsRegex flag and error message.
        LayoutKt.MultiMeasureLayout(
          SemanticsModifierKt.`semantics$default`(modifier9 as Modifier, false, birthdaySemanticsValue as Function1<SemanticsPropertyReceiver, Unit>, 1, null),
          ComposableLambdaKt.rememberComposableLambda(1200550679, true,
              RegisterAccountBirthdayContent(type4, constraintLayoutScope2, constraintLayoutContent2, focusManager,
                  birthday, birthdayIsRegex, birthdayErrorMsg, showDateDialog), p1, 54) as Function2<Composer, Int, Unit>,
          measurePolicy2,
          p1,
          48,
          0
        )
        // Ends a replace group after the birthday layout. It must stay paired with its matching
        // start.
        p1!!.endReplaceGroup()
        // Gender field, below the birthday field
        val modifier10 = modifier
        var modifier11 = SizeKt.`fillMaxWidth$default`(PaddingKt.`padding_VpY3zN4$default`(modifier10,
            Dp.constructor_impl(20f), 0.0f, 2, null), 0.0f, 1, null)
        // The gender constraint lambda is keyed on birthdayRef and rebuilt only when that ref
        // changes.
        p1!!.startReplaceGroup( 448178071)
        val changed7 = p1!!.changed(birthdayRef)
        var genderConstrain = p1!!.rememberedValue()
        if (changed7 || genderConstrain === Composer.Companion.Empty) {
          genderConstrain = RegisterAccountGenderConstrain(birthdayRef)
          p1!!.updateRememberedValue(genderConstrain)
        }
        p1!!.endReplaceGroup()
        // Constrains the gender modifier against genderRef in the outer scope. That ref in turn
        // keys the address constraint further down.
        modifier11 = this.scope.constrainAs(modifier11 as androidx.compose.ui.Modifier, genderRef, genderConstrain as kotlin.jvm.functions.Function1<androidx.constraintlayout.compose.ConstrainScope, kotlin.Unit>)
        val density3 = `ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`.m(p1, -1003410150, 212064437) as Density
        var genderMeasurerValue = p1!!.rememberedValue()
        if (genderMeasurerValue === Composer.Companion.Empty) {
          genderMeasurerValue = `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density3, p1)
        }
        val constraintLayoutMeasurer3 = genderMeasurerValue as Measurer2
        var genderScopeValue = p1!!.rememberedValue()
        if (genderScopeValue === Composer.Companion.Empty) {
          genderScopeValue = `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(p1)
        }
        val constraintLayoutScope3 = genderScopeValue as ConstraintLayoutScope
        var genderFlagValue = p1!!.rememberedValue()
        if (genderFlagValue === Composer.Companion.Empty) {
          genderFlagValue = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
          p1!!.updateRememberedValue(genderFlagValue)
        }
        val type5 = genderFlagValue as MutableState<Boolean>
        var genderDslValue = p1!!.rememberedValue()
        if (genderDslValue === Composer.Companion.Empty) {
          genderDslValue = `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(constraintLayoutScope3, p1)
        }
        val constraintSetForInlineDsl3 = genderDslValue as ConstraintSetForInlineDsl
        var modifier12 = modifier11
        var genderTrackerValue = p1!!.rememberedValue()
        if (genderTrackerValue === Composer.Companion.Empty) {
          genderTrackerValue = `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, p1)
        }
        val type6 = genderTrackerValue as MutableState<Unit>
        val changedInstance7 = p1!!.changedInstance(constraintLayoutMeasurer3)
        val changed8 = p1!!.changed(257)
        var genderPolicyValue = p1!!.rememberedValue()
        if (changedInstance7 || changed8 || genderPolicyValue === Composer.Companion.Empty) {
          // The gender policy is built from the gender field's own tracker, measurer, constraint
          // set and flag, never from those of another field.
          genderPolicyValue = RegisterAccountGenderMeasurePolicy(type6, constraintLayoutMeasurer3, constraintSetForInlineDsl3, 257, type5)
          p1!!.updateRememberedValue(genderPolicyValue)
        }
        val measurePolicy3 = genderPolicyValue as MeasurePolicy
        var genderLayoutValue = p1!!.rememberedValue()
        if (genderLayoutValue === Composer.Companion.Empty) {
          genderLayoutValue = RegisterAccountGenderLayout(type5, constraintSetForInlineDsl3)
          p1!!.updateRememberedValue(genderLayoutValue)
        }
        val constraintLayoutContent3 = genderLayoutValue as Function0<Unit>
        val changedInstance9 = p1!!.changedInstance(constraintLayoutMeasurer3)
        var genderSemanticsValue = p1!!.rememberedValue()
        if (changedInstance9 || genderSemanticsValue === Composer.Companion.Empty) {
          genderSemanticsValue = RegisterAccountGenderSemantics(constraintLayoutMeasurer3)
          p1!!.updateRememberedValue(genderSemanticsValue)
        }
        // The gender content shares focusManager with birthday and address. Unlike those two, it
        // gets no dialog flag.
        LayoutKt.MultiMeasureLayout(
          SemanticsModifierKt.`semantics$default`(modifier12 as Modifier, false, genderSemanticsValue as Function1<SemanticsPropertyReceiver, Unit>, 1, null),
          ComposableLambdaKt.rememberComposableLambda(1200550679, true,
              RegisterAccountGenderContent(type6, constraintLayoutScope3, constraintLayoutContent3, focusManager,
                  gender, genderIsRegex, genderErrorMsg), p1, 54) as Function2<Composer, Int, Unit>,
          measurePolicy3,
          p1,
          48,
          0
        )
        p1!!.endReplaceGroup()
        // Address field, below the gender field
        val modifier13 = modifier
        var modifier14 = SizeKt.`fillMaxWidth$default`(PaddingKt.`padding_VpY3zN4$default`(modifier13,
            Dp.constructor_impl(20f), 0.0f, 2, null), 0.0f, 1, null)
        // The address constraint lambda is keyed on genderRef.
        p1!!.startReplaceGroup( 448325333)
        val changed10 = p1!!.changed(genderRef)
        var addressConstrain = p1!!.rememberedValue()
        if (changed10 || addressConstrain === Composer.Companion.Empty) {
          addressConstrain = RegisterAccountAddressConstrain(genderRef)
          p1!!.updateRememberedValue(addressConstrain)
        }
        p1!!.endReplaceGroup()
        // The address modifier is attached to addressRef, which the email field below is anchored
        // to.
        modifier14 = this.scope.constrainAs(modifier14 as androidx.compose.ui.Modifier, addressRef, addressConstrain as kotlin.jvm.functions.Function1<androidx.constraintlayout.compose.ConstrainScope, kotlin.Unit>)
        val density4 = `ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`.m(p1, -1003410150, 212064437) as Density
        var addressMeasurerValue = p1!!.rememberedValue()
        if (addressMeasurerValue === Composer.Companion.Empty) {
          addressMeasurerValue = `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density4, p1)
        }
        val constraintLayoutMeasurer4 = addressMeasurerValue as Measurer2
        var addressScopeValue = p1!!.rememberedValue()
        if (addressScopeValue === Composer.Companion.Empty) {
          addressScopeValue = `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(p1)
        }
        val constraintLayoutScope4 = addressScopeValue as ConstraintLayoutScope
        var addressFlagValue = p1!!.rememberedValue()
        if (addressFlagValue === Composer.Companion.Empty) {
          addressFlagValue = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
          p1!!.updateRememberedValue(addressFlagValue)
        }
        val type7 = addressFlagValue as MutableState<Boolean>
        var addressDslValue = p1!!.rememberedValue()
        if (addressDslValue === Composer.Companion.Empty) {
          addressDslValue = `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(constraintLayoutScope4, p1)
        }
        val constraintSetForInlineDsl4 = addressDslValue as ConstraintSetForInlineDsl
        var modifier15 = modifier14
        var addressTrackerValue = p1!!.rememberedValue()
        if (addressTrackerValue === Composer.Companion.Empty) {
          addressTrackerValue = `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, p1)
        }
        val type8 = addressTrackerValue as MutableState<Unit>
        val changedInstance10 = p1!!.changedInstance(constraintLayoutMeasurer4)
        val changed11 = p1!!.changed(257)
        var addressPolicyValue = p1!!.rememberedValue()
        if (changedInstance10 || changed11 || addressPolicyValue === Composer.Companion.Empty) {
          addressPolicyValue = RegisterAccountAddressMeasurePolicy(type8, constraintLayoutMeasurer4, constraintSetForInlineDsl4, 257, type7)
          p1!!.updateRememberedValue(addressPolicyValue)
        }
        val measurePolicy4 = addressPolicyValue as MeasurePolicy
        var addressLayoutValue = p1!!.rememberedValue()
        if (addressLayoutValue === Composer.Companion.Empty) {
          addressLayoutValue = RegisterAccountAddressLayout(type7, constraintSetForInlineDsl4)
          p1!!.updateRememberedValue(addressLayoutValue)
        }
        val constraintLayoutContent4 = addressLayoutValue as Function0<Unit>
        val changedInstance12 = p1!!.changedInstance(constraintLayoutMeasurer4)
        var addressSemanticsValue = p1!!.rememberedValue()
        if (changedInstance12 || addressSemanticsValue === Composer.Companion.Empty) {
          addressSemanticsValue = RegisterAccountAddressSemantics(constraintLayoutMeasurer4)
          p1!!.updateRememberedValue(addressSemanticsValue)
        }
        // The address content receives focusManager and showAddressDialog, plus its value, IsRegex
        // flag and error message.
        LayoutKt.MultiMeasureLayout(
          SemanticsModifierKt.`semantics$default`(modifier15 as Modifier, false, addressSemanticsValue as Function1<SemanticsPropertyReceiver, Unit>, 1, null),
          ComposableLambdaKt.rememberComposableLambda(1200550679, true,
              RegisterAccountAddressContent(type8, constraintLayoutScope4, constraintLayoutContent4, focusManager,
                  address, addressIsRegex, addressErrorMsg, showAddressDialog), p1, 54) as Function2<Composer, Int, Unit>,
          measurePolicy4,
          p1,
          48,
          0
        )
        p1!!.endReplaceGroup()
        // Email field, below the address field
        val modifier16 = modifier
        var modifier17 = SizeKt.`fillMaxWidth$default`(PaddingKt.`padding_VpY3zN4$default`(modifier16,
            Dp.constructor_impl(20f), 0.0f, 2, null), 0.0f, 1, null)
        // The email constraint lambda is keyed on addressRef.
        p1!!.startReplaceGroup( 448450934)
        val changed13 = p1!!.changed(addressRef)
        var emailConstrain = p1!!.rememberedValue()
        if (changed13 || emailConstrain === Composer.Companion.Empty) {
          emailConstrain = RegisterAccountEmailConstrain(addressRef)
          p1!!.updateRememberedValue(emailConstrain)
        }
        p1!!.endReplaceGroup()
        // The email modifier is attached to emailRef, which anchors the last field.
        modifier17 = this.scope.constrainAs(modifier17 as androidx.compose.ui.Modifier, emailRef, emailConstrain as kotlin.jvm.functions.Function1<androidx.constraintlayout.compose.ConstrainScope, kotlin.Unit>)
        val density5 = `ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`.m(p1, -1003410150, 212064437) as Density
        var emailMeasurerValue = p1!!.rememberedValue()
        if (emailMeasurerValue === Composer.Companion.Empty) {
          emailMeasurerValue = `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density5, p1)
        }
        val constraintLayoutMeasurer5 = emailMeasurerValue as Measurer2
        var emailScopeValue = p1!!.rememberedValue()
        if (emailScopeValue === Composer.Companion.Empty) {
          emailScopeValue = `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(p1)
        }
        val constraintLayoutScope5 = emailScopeValue as ConstraintLayoutScope
        var emailFlagValue = p1!!.rememberedValue()
        if (emailFlagValue === Composer.Companion.Empty) {
          emailFlagValue = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
          p1!!.updateRememberedValue(emailFlagValue)
        }
        val type9 = emailFlagValue as MutableState<Boolean>
        var emailDslValue = p1!!.rememberedValue()
        if (emailDslValue === Composer.Companion.Empty) {
          emailDslValue = `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(constraintLayoutScope5, p1)
        }
        val constraintSetForInlineDsl5 = emailDslValue as ConstraintSetForInlineDsl
        var modifier18 = modifier17
        var emailTrackerValue = p1!!.rememberedValue()
        if (emailTrackerValue === Composer.Companion.Empty) {
          emailTrackerValue = `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, p1)
        }
        val type10 = emailTrackerValue as MutableState<Unit>
        val changedInstance13 = p1!!.changedInstance(constraintLayoutMeasurer5)
        val changed14 = p1!!.changed(257)
        var emailPolicyValue = p1!!.rememberedValue()
        if (changedInstance13 || changed14 || emailPolicyValue === Composer.Companion.Empty) {
          emailPolicyValue = RegisterAccountEmailMeasurePolicy(type10, constraintLayoutMeasurer5, constraintSetForInlineDsl5, 257, type9)
          p1!!.updateRememberedValue(emailPolicyValue)
        }
        val measurePolicy5 = emailPolicyValue as MeasurePolicy
        var emailLayoutValue = p1!!.rememberedValue()
        if (emailLayoutValue === Composer.Companion.Empty) {
          emailLayoutValue = RegisterAccountEmailLayout(type9, constraintSetForInlineDsl5)
          p1!!.updateRememberedValue(emailLayoutValue)
        }
        val constraintLayoutContent5 = emailLayoutValue as Function0<Unit>
        val changedInstance15 = p1!!.changedInstance(constraintLayoutMeasurer5)
        var emailSemanticsValue = p1!!.rememberedValue()
        if (changedInstance15 || emailSemanticsValue === Composer.Companion.Empty) {
          emailSemanticsValue = RegisterAccountEmailSemantics(constraintLayoutMeasurer5)
          p1!!.updateRememberedValue(emailSemanticsValue)
        }
        // The email content gets no focus object, only its tracker, nested scope, content lambda,
        // value, IsRegex flag and error message.
        LayoutKt.MultiMeasureLayout(
          SemanticsModifierKt.`semantics$default`(modifier18 as Modifier, false, emailSemanticsValue as Function1<SemanticsPropertyReceiver, Unit>, 1, null),
          ComposableLambdaKt.rememberComposableLambda(1200550679, true,
              RegisterAccountEmailContent(type10, constraintLayoutScope5, constraintLayoutContent5,
                  email, emailIsRegex, emailErrorMsg), p1, 54) as Function2<Composer, Int, Unit>,
          measurePolicy5,
          p1,
          48,
          0
        )
        p1!!.endReplaceGroup()
        // Additional serial number field, below the email field
        val modifier19 = modifier
        var modifier20 = SizeKt.`fillMaxWidth$default`(PaddingKt.`padding_VpY3zN4$default`(modifier19,
            Dp.constructor_impl(20f), 0.0f, 2, null), 0.0f, 1, null)
        // The serial constraint lambda is keyed on emailRef. No constraint lambda in this class is
        // built from serialRef, so serial ends the chain.
        p1!!.startReplaceGroup( 448553172)
        val changed16 = p1!!.changed(emailRef)
        var serialConstrain = p1!!.rememberedValue()
        if (changed16 || serialConstrain === Composer.Companion.Empty) {
          serialConstrain = RegisterAccountSerialConstrain(emailRef)
          p1!!.updateRememberedValue(serialConstrain)
        }
        p1!!.endReplaceGroup()
        modifier20 = this.scope.constrainAs(modifier20 as androidx.compose.ui.Modifier, serialRef, serialConstrain as kotlin.jvm.functions.Function1<androidx.constraintlayout.compose.ConstrainScope, kotlin.Unit>)
        val density6 = `ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`.m(p1, -1003410150, 212064437) as Density
        var serialMeasurerValue = p1!!.rememberedValue()
        if (serialMeasurerValue === Composer.Companion.Empty) {
          serialMeasurerValue = `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density6, p1)
        }
        val constraintLayoutMeasurer6 = serialMeasurerValue as Measurer2
        var serialScopeValue = p1!!.rememberedValue()
        if (serialScopeValue === Composer.Companion.Empty) {
          serialScopeValue = `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(p1)
        }
        val constraintLayoutScope6 = serialScopeValue as ConstraintLayoutScope
        var serialFlagValue = p1!!.rememberedValue()
        if (serialFlagValue === Composer.Companion.Empty) {
          serialFlagValue = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
          p1!!.updateRememberedValue(serialFlagValue)
        }
        val type11 = serialFlagValue as MutableState<Boolean>
        var serialDslValue = p1!!.rememberedValue()
        if (serialDslValue === Composer.Companion.Empty) {
          serialDslValue = `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(constraintLayoutScope6, p1)
        }
        val constraintSetForInlineDsl6 = serialDslValue as ConstraintSetForInlineDsl
        var modifier21 = modifier20
        var serialTrackerValue = p1!!.rememberedValue()
        if (serialTrackerValue === Composer.Companion.Empty) {
          serialTrackerValue = `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, p1)
        }
        val type12 = serialTrackerValue as MutableState<Unit>
        val changedInstance16 = p1!!.changedInstance(constraintLayoutMeasurer6)
        val changed17 = p1!!.changed(257)
        var serialPolicyValue = p1!!.rememberedValue()
        if (changedInstance16 || changed17 || serialPolicyValue === Composer.Companion.Empty) {
          // Same keying as the earlier policies, with the serial field's own tracker, measurer,
          // constraint set and flag.
          serialPolicyValue = RegisterAccountSerialMeasurePolicy(type12, constraintLayoutMeasurer6, constraintSetForInlineDsl6, 257, type11)
          p1!!.updateRememberedValue(serialPolicyValue)
        }
        val measurePolicy6 = serialPolicyValue as MeasurePolicy
        var serialLayoutValue = p1!!.rememberedValue()
        if (serialLayoutValue === Composer.Companion.Empty) {
          serialLayoutValue = RegisterAccountSerialLayout(type11, constraintSetForInlineDsl6)
          p1!!.updateRememberedValue(serialLayoutValue)
        }
        val constraintLayoutContent6 = serialLayoutValue as Function0<Unit>
        val changedInstance18 = p1!!.changedInstance(constraintLayoutMeasurer6)
        var serialSemanticsValue = p1!!.rememberedValue()
        if (changedInstance18 || serialSemanticsValue === Composer.Companion.Empty) {
          serialSemanticsValue = RegisterAccountSerialSemantics(constraintLayoutMeasurer6)
          p1!!.updateRememberedValue(serialSemanticsValue)
        }
        // The serial content takes its arguments in a different order from the other fields:
        // hasAdditionalSerialNum and the IsRegex flag come first, then scanCodeAction, then the
        // value and error message. Keep this order when editing the call.
        LayoutKt.MultiMeasureLayout(
          SemanticsModifierKt.`semantics$default`(modifier21 as Modifier, false, serialSemanticsValue as Function1<SemanticsPropertyReceiver, Unit>, 1, null),
          ComposableLambdaKt.rememberComposableLambda(1200550679, true,
              RegisterAccountSerialContent(type12, constraintLayoutScope6, constraintLayoutContent6,
                  hasAdditionalSerialNum, additionalSerialNumIsRegex, scanCodeAction,
                  additionalSerialNum, additionalSerialNumErrorMsg), p1, 54) as Function2<Composer, Int, Unit>,
          measurePolicy6,
          p1,
          48,
          0
        )
        // Ends a replace group after the serial field's layout.
        p1!!.endReplaceGroup()
        // Closes the form-wide group opened before createRefs.
        p1!!.endReplaceGroup()
        // Uses the non-short-circuiting or so that both changedInstance calls always run. With ||,
        // a true first result would skip the second check and shift every later slot read. Both
        // checks compare by identity, and scope here is the local that refers to the outer scope.
        val changed19 = p1!!.changedInstance(scope) or p1!!.changedInstance(channel)
        // The side-effect lambda is rebuilt when scope or channel changes. start and end are not
        // part of the key, so swapping only those objects keeps the old lambda.
        var sideEffectValue = p1!!.rememberedValue()
        if (changed19 || sideEffectValue === Composer.Companion.Empty) {
          sideEffectValue = RegisterAccountSideEffect(scope, start, end, channel)
          p1!!.updateRememberedValue(sideEffectValue)
        }
        // SideEffect runs the lambda after this composition is applied, so it acts on the refs and
        // constraints set above rather than running mid-composition.
        EffectsKt.SideEffect(sideEffectValue as Function0<Unit>, p1, 0)
        // Ends the trace opened at the top, under the same check so that the two stay paired.
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd()
        }
    } else {
      // When skipping, none of the remembered slots above are read, so no constraint, policy or
      // semantics block is rebuilt and the previous layout stays in place.
      p1!!.skipToGroupEnd()
    }
  }
}

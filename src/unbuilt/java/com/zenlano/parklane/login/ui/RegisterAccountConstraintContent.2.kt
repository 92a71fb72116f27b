/*
 * Lays out a registration form inside an enclosing constraint layout: a title and six input rows,
 * where each row is its own nested constraint layout. One invoke pass resets the shared scope,
 * creates seven references and places the title with the first one. Each row's modifier is then
 * constrained against the reference of the element before it. Every row builds its own measurer,
 * child scope, remeasure flag, constraint set, tracker, measure policy, helper callback and
 * semantics block from remembered slots, and hands the tracker, child scope and callback to a row
 * content class together with that row's form state. At the end, the scope's helper hash is
 * compared with the value taken before the reset, and onHelpersChanged is scheduled as a side
 * effect when the two differ.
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
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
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
import kotlin.jvm.internal.Lambda

// Content of the registration form's ConstraintLayout: the title followed by one nested
// ConstraintLayout per input row, each constrained below the previous one.
class RegisterAccountConstraintContent(
    val contentTracker: MutableState<Any?>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val focusRequester: FocusRequester,
    val nameIsRegex: MutableState<Boolean>,
    val nameErrorMsg: MutableState<String>,
    val name: MutableState<String>,
    val focusManager: FocusManager,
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
    val additionalSerialNum: MutableState<String>,
    val additionalSerialNumErrorMsg: MutableState<String>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Composes the form body each time the enclosing layout runs its content. The first three
     * constructor values are the enclosing layout's tracker, scope and helper callback. Each row
     * repeats that same trio one level down for its row content class, so the nesting follows one
     * pattern at both levels. All other constructor values are form state or actions, and this
     * class only forwards them to the row that uses them.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits of changed carry the caller's change information. When they equal 2 and
        // the composer is in skipping mode, the body is not rerun, and skipToGroupEnd in the else
        // branch keeps the previously composed output in place.
        if ((changed and 3) != 2 || !composer.skipping) {
            // A trace section is recorded only while a composition trace is running. The matching
            // traceEventEnd, under the same guard, sits just before the else branch.
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(
                1200550679,
                changed,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)",
            )
            // Writes the enclosing layout's tracker on every run of this body. Any snapshot reader
            // of that state is therefore notified that the content recomposed, even when no layout
            // value changed. Each row's childTracker plays the same role one level down and is
            // handed to that row's measure policy.
            contentTracker.value = Unit
            // The hash must be read before reset runs. The final check compares against this value
            // to decide whether onHelpersChanged needs to fire.
            val helpersHashCode: Int = this.scope.helpersHashCode
            // Clears the shared scope before any reference is created, so this pass starts from
            // the same state each time instead of piling onto the previous one.
            this.scope.reset()
            val scope: ConstraintLayoutScope = this.scope
            // Opens the replaceable group that wraps all of the content. The last of the two
            // endReplaceGroup calls before the hash check closes it.
            composer.startReplaceGroup(1001022014)
            // Creates the references for this pass. Seven are destructured in order: reference for
            // the title, then reference2 to reference7 for the name, birthday, gender, address,
            // email and serial number rows. For example, the email row is placed at reference6 and
            // constrained against reference5, the address row.
            val constraintsn: ConstraintLayoutScope.ConstrainedLayoutReferences = scope.createRefs()
            val (reference, reference2, reference3, reference4, reference5, reference6, reference7) = constraintsn
            // The title text, style and color are resolved on every run, so a change of locale or
            // resources is picked up on the next composition.
            val title = StringResources_androidKt.stringResource(R.string.register_title, composer, 0)
            val style: TextStyle = Extension.h6(TypeKt.getNotoSansMedium())
            val color = ColorResources_androidKt.colorResource(R.color.neutral, composer, 0)
            // The bare Modifier companion is the base of the title modifier and of every row's
            // field modifier.
            val companion: Modifier.Companion = Modifier
            // Opens a group around the title's constraint block so that its remembered slot stays
            // in a fixed position.
            composer.startReplaceGroup(447923829)
            // rememberedValue reads the next slot in order. Composer.Empty is returned only on the
            // first composition, before anything has been stored there.
            var titleBlock = composer.rememberedValue()
            val composerCompanion = Composer.Companion
            // ConstrainTitle takes no arguments, so the block is stored once with no key and
            // reused on every later pass.
            if (titleBlock === composerCompanion.Empty) {
                titleBlock = ConstrainTitle
                composer.updateRememberedValue(titleBlock)
            }
            // The stored value is typed as Any, so it is cast back to the constrain-block function
            // type before constrainAs uses it.
            val constrainTitleBlock = titleBlock as Function1<ConstrainScope, Unit>
            composer.endReplaceGroup()
            // Draws the title with the resolved string, color and style. The constrainAs modifier
            // binds it to reference, so the title's placement comes entirely from the constrain
            // block, not from the modifier chain.
            TextKt.Text__4IGK_g(
                title, scope.constrainAs(companion, reference, constrainTitleBlock), color, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528,
            )
            // Every row's field modifier uses this value as 20 dp of horizontal padding and fills
            // the available width. For example, a row given a 360 dp maximum width lays out its
            // content across 320 dp.
            val padding = 20f

            // Name row
            val fieldModifier = SizeKt.`fillMaxWidth$default`(
                PaddingKt.`padding_VpY3zN4$default`(companion, Dp.constructor_impl(padding), 0.0f, 2, null),
                0.0f, 1, null,
            )
            // Opens the group for the name row's constraint block. It is closed right after the
            // block is chosen, so the group holds only the block's slot.
            composer.startReplaceGroup(447941204)
            // composer.changed records the title's reference in a slot and reports whether it
            // differs from the last pass. It must run on every pass to keep the slot order stable.
            val invalid: Boolean = composer.changed(reference)
            var constraintBlock = composer.rememberedValue()
            // The block is rebuilt only when the title's reference changed or nothing is stored
            // yet. Otherwise the earlier ConstrainBelowTitle instance, which captured that
            // reference, is reused.
            if (invalid || constraintBlock === composerCompanion.Empty) {
                constraintBlock = ConstrainBelowTitle(reference)
                composer.updateRememberedValue(constraintBlock)
            }
            val constrainBlock = constraintBlock as Function1<ConstrainScope, Unit>
            composer.endReplaceGroup()
            // Binds the padded, full-width modifier to reference2 in the enclosing scope, so the
            // name row is placed by constrainBlock.
            val modifier = scope.constrainAs(fieldModifier, reference2, constrainBlock)
            // The result is cast to Density and feeds the measurer call just below when no
            // measurer is stored yet.
            val density = `ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`
                .m(composer, -1003410150, 212064437) as Density
            // The rememberedValue reads that follow are positional: each takes the next slot, in
            // order. Adding, removing or reordering any of them shifts which stored object each
            // variable receives on later passes. When a slot is Empty, the value comes from the
            // call in the if branch.
            val rememberedMeasurer = composer.rememberedValue()
            val measurer = (if (rememberedMeasurer === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density, composer) else rememberedMeasurer) as Measurer2
            // The child scope is separate from the enclosing scope. The name row's content creates
            // its own references inside it.
            val rememberedScope = composer.rememberedValue()
            val childScope = (if (rememberedScope === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer) else rememberedScope) as ConstraintLayoutScope
            // The remeasure flag is created once as a false state. The measure policy and the
            // helper callback below both receive this same instance, which is how the callback
            // reaches that row's measurement.
            var remeasureRequester = composer.rememberedValue()
            if (remeasureRequester === composerCompanion.Empty) {
                remeasureRequester = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                composer.updateRememberedValue(remeasureRequester)
            }
            val remeasureState = remeasureRequester as MutableState<Boolean>
            // The constraint set is built from childScope, so it stays tied to the same scope
            // instance that the row content is given.
            val rememberedSet = composer.rememberedValue()
            val constraintSet = (if (rememberedSet === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(childScope, composer) else rememberedSet) as ConstraintSetForInlineDsl
            // This tracker is stored per row and passed both to the measure policy and to
            // NameFieldsContent, mirroring how contentTracker links this class to its enclosing
            // layout.
            val rememberedTracker = composer.rememberedValue()
            val childTracker = (if (rememberedTracker === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer) else rememberedTracker) as MutableState<Unit>
            // Uses the non-short-circuit or so that both changedInstance and changed always run
            // and their slots are recorded on every pass. With ||, a true first result would skip
            // a slot and misalign the ones after it. Because 257 is a constant, changed(257)
            // reports true only on the first composition.
            val policyInvalid = composer.changedInstance(measurer) or composer.changed(257)
            var measurePolicy = composer.rememberedValue()
            if (policyInvalid || measurePolicy === composerCompanion.Empty) {
                // The policy is rebuilt whenever a different measurer instance shows up. It then
                // captures the row's tracker, measurer, constraint set, the constant and the
                // remeasure flag together.
                measurePolicy = ConstraintMeasurePolicy2(childTracker, measurer, constraintSet, 257, remeasureState)
                composer.updateRememberedValue(measurePolicy)
            }
            // Stored once with no key. It captures the remembered remeasure flag and constraint
            // set and is passed to the row content as its helper callback.
            var helpersChanged = composer.rememberedValue()
            if (helpersChanged === composerCompanion.Empty) {
                helpersChanged = ConstraintHelpersChanged3(remeasureState, constraintSet)
                composer.updateRememberedValue(helpersChanged)
            }
            // The semantics block depends only on the measurer, so it is rebuilt exactly when
            // changedInstance reports a new measurer.
            val semanticsInvalid = composer.changedInstance(measurer)
            var semantics = composer.rememberedValue()
            if (semanticsInvalid || semantics === composerCompanion.Empty) {
                semantics = ConstraintSemantics4(measurer)
                composer.updateRememberedValue(semantics)
            }
            // Composes the name row as a nested layout. The modifier carries the reference2
            // constraints plus the semantics block, and the content is NameFieldsContent wrapped
            // by rememberComposableLambda so the same lambda instance survives recomposition. This
            // row receives focusRequester where the birthday, gender and address rows receive
            // focusManager.
            LayoutKt.MultiMeasureLayout(
                SemanticsModifierKt.`semantics$default`(
                    modifier, false, semantics as Function1<SemanticsPropertyReceiver, Unit>, 1, null,
                ),
                ComposableLambdaKt.rememberComposableLambda(
                    1200550679, true,
                    NameFieldsContent(
                        childTracker, childScope, helpersChanged as Function0<Unit>, focusRequester,
                        nameIsRegex, nameErrorMsg, name,
                    ),
                    composer, 54,
                ) as Function2<Composer, Int, Unit>,
                measurePolicy as MeasurePolicy,
                composer, 48, 0,
            )
            // Each row ends with this second endReplaceGroup after the one that closes its
            // constraint-block group. Keep that pairing unchanged when editing a row, since group
            // starts and ends have to balance across the whole body.
            composer.endReplaceGroup()

            // Birthday row
            val fieldModifier2 = SizeKt.`fillMaxWidth$default`(
                PaddingKt.`padding_VpY3zN4$default`(companion, Dp.constructor_impl(padding), 0.0f, 2, null),
                0.0f, 1, null,
            )
            // The birthday row repeats the name row's sequence with its own slots. Its block is
            // keyed on reference2, and the row is placed at reference3.
            composer.startReplaceGroup(448052147)
            // Tracks the name row's reference, so the birthday constraints are rebuilt only if
            // that reference changes.
            val invalid2: Boolean = composer.changed(reference2)
            var constraintBlock2 = composer.rememberedValue()
            if (invalid2 || constraintBlock2 === composerCompanion.Empty) {
                // ConstrainBelowFirstField receives reference2, the name row's reference, and is
                // stored for reuse until that reference changes.
                constraintBlock2 = ConstrainBelowFirstField(reference2)
                composer.updateRememberedValue(constraintBlock2)
            }
            val constrainBlock2 = constraintBlock2 as Function1<ConstrainScope, Unit>
            composer.endReplaceGroup()
            // Binds the birthday row to reference3.
            val modifier2 = scope.constrainAs(fieldModifier2, reference3, constrainBlock2)
            // Same density lookup as the name row. It is made again here so this row's remembered
            // reads occupy their own slots.
            val density2 = `ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`
                .m(composer, -1003410150, 212064437) as Density
            // The birthday row gets its own measurer, separate from the name row's, so the two
            // nested layouts measure independently.
            val rememberedMeasurer2 = composer.rememberedValue()
            val measurer2 = (if (rememberedMeasurer2 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density2, composer) else rememberedMeasurer2) as Measurer2
            val rememberedScope2 = composer.rememberedValue()
            val childScope2 = (if (rememberedScope2 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer) else rememberedScope2) as ConstraintLayoutScope
            // This row's own remeasure flag, shared only by measurePolicy2 and helpersChanged2.
            var remeasureRequester2 = composer.rememberedValue()
            if (remeasureRequester2 === composerCompanion.Empty) {
                remeasureRequester2 = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                composer.updateRememberedValue(remeasureRequester2)
            }
            val remeasureState2 = remeasureRequester2 as MutableState<Boolean>
            val rememberedSet2 = composer.rememberedValue()
            val constraintSet2 = (if (rememberedSet2 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(childScope2, composer) else rememberedSet2) as ConstraintSetForInlineDsl
            val rememberedTracker2 = composer.rememberedValue()
            val childTracker2 = (if (rememberedTracker2 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer) else rememberedTracker2) as MutableState<Unit>
            // Same non-short-circuit check as the name row, with the birthday row's own measurer.
            val policyInvalid2 = composer.changedInstance(measurer2) or composer.changed(257)
            var measurePolicy2 = composer.rememberedValue()
            if (policyInvalid2 || measurePolicy2 === composerCompanion.Empty) {
                // Each row uses a distinct measure policy class, constructed with the same five
                // kinds of arguments.
                measurePolicy2 = ConstraintMeasurePolicy7(childTracker2, measurer2, constraintSet2, 257, remeasureState2)
                composer.updateRememberedValue(measurePolicy2)
            }
            var helpersChanged2 = composer.rememberedValue()
            if (helpersChanged2 === composerCompanion.Empty) {
                // The birthday row's helper callback, bound to this row's flag and constraint set.
                helpersChanged2 = ConstraintHelpersChanged8(remeasureState2, constraintSet2)
                composer.updateRememberedValue(helpersChanged2)
            }
            val semanticsInvalid2 = composer.changedInstance(measurer2)
            var semantics2 = composer.rememberedValue()
            if (semanticsInvalid2 || semantics2 === composerCompanion.Empty) {
                // Rebuilt only when measurer2 is a different instance.
                semantics2 = ConstraintSemantics9(measurer2)
                composer.updateRememberedValue(semantics2)
            }
            // The birthday row's content receives focusManager and showDateDialog along with the
            // birthday value, its flag and its error message.
            LayoutKt.MultiMeasureLayout(
                SemanticsModifierKt.`semantics$default`(
                    modifier2, false, semantics2 as Function1<SemanticsPropertyReceiver, Unit>, 1, null,
                ),
                ComposableLambdaKt.rememberComposableLambda(
                    1200550679, true,
                    BirthdayFieldsContent(
                        childTracker2, childScope2, helpersChanged2 as Function0<Unit>, focusManager,
                        birthday, birthdayIsRegex, birthdayErrorMsg, showDateDialog,
                    ),
                    composer, 54,
                ) as Function2<Composer, Int, Unit>,
                measurePolicy2 as MeasurePolicy,
                composer, 48, 0,
            )
            // Second end for the birthday row, matching the name row's pattern.
            composer.endReplaceGroup()

            // Gender row
            val fieldModifier3 = SizeKt.`fillMaxWidth$default`(
                PaddingKt.`padding_VpY3zN4$default`(companion, Dp.constructor_impl(padding), 0.0f, 2, null),
                0.0f, 1, null,
            )
            // The gender row is keyed on reference3 and placed at reference4. Its slots follow the
            // same order as the earlier rows.
            composer.startReplaceGroup(448178071)
            // Reports whether the birthday row's reference changed since the last pass.
            val invalid3: Boolean = composer.changed(reference3)
            var constraintBlock3 = composer.rememberedValue()
            if (invalid3 || constraintBlock3 === composerCompanion.Empty) {
                // ConstrainBelowBirthday captures reference3 and is reused until that reference
                // changes.
                constraintBlock3 = ConstrainBelowBirthday(reference3)
                composer.updateRememberedValue(constraintBlock3)
            }
            val constrainBlock3 = constraintBlock3 as Function1<ConstrainScope, Unit>
            composer.endReplaceGroup()
            // Binds the gender row to reference4 in the enclosing scope.
            val modifier3 = scope.constrainAs(fieldModifier3, reference4, constrainBlock3)
            val density3 = `ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`
                .m(composer, -1003410150, 212064437) as Density
            // The gender row's own measurer, taken from its slot or created on the first pass.
            val rememberedMeasurer3 = composer.rememberedValue()
            val measurer3 = (if (rememberedMeasurer3 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density3, composer) else rememberedMeasurer3) as Measurer2
            val rememberedScope3 = composer.rememberedValue()
            val childScope3 = (if (rememberedScope3 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer) else rememberedScope3) as ConstraintLayoutScope
            var remeasureRequester3 = composer.rememberedValue()
            if (remeasureRequester3 === composerCompanion.Empty) {
                remeasureRequester3 = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                composer.updateRememberedValue(remeasureRequester3)
            }
            val remeasureState3 = remeasureRequester3 as MutableState<Boolean>
            val rememberedSet3 = composer.rememberedValue()
            val constraintSet3 = (if (rememberedSet3 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(childScope3, composer) else rememberedSet3) as ConstraintSetForInlineDsl
            val rememberedTracker3 = composer.rememberedValue()
            val childTracker3 = (if (rememberedTracker3 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer) else rememberedTracker3) as MutableState<Unit>
            val policyInvalid3 = composer.changedInstance(measurer3) or composer.changed(257)
            var measurePolicy3 = composer.rememberedValue()
            if (policyInvalid3 || measurePolicy3 === composerCompanion.Empty) {
                // The gender row's measure policy, rebuilt when measurer3 changes identity.
                measurePolicy3 = ConstraintMeasurePolicy12(childTracker3, measurer3, constraintSet3, 257, remeasureState3)
                composer.updateRememberedValue(measurePolicy3)
            }
            var helpersChanged3 = composer.rememberedValue()
            if (helpersChanged3 === composerCompanion.Empty) {
                // Helper callback tied to remeasureState3 and constraintSet3.
                helpersChanged3 = ConstraintHelpersChanged13(remeasureState3, constraintSet3)
                composer.updateRememberedValue(helpersChanged3)
            }
            val semanticsInvalid3 = composer.changedInstance(measurer3)
            var semantics3 = composer.rememberedValue()
            if (semanticsInvalid3 || semantics3 === composerCompanion.Empty) {
                // Semantics block for the gender row, keyed on measurer3.
                semantics3 = ConstraintSemantics14(measurer3)
                composer.updateRememberedValue(semantics3)
            }
            // GenderFieldsContent receives focusManager and the gender state trio, with no dialog
            // flag, unlike the birthday and address rows.
            LayoutKt.MultiMeasureLayout(
                SemanticsModifierKt.`semantics$default`(
                    modifier3, false, semantics3 as Function1<SemanticsPropertyReceiver, Unit>, 1, null,
                ),
                ComposableLambdaKt.rememberComposableLambda(
                    1200550679, true,
                    GenderFieldsContent(
                        childTracker3, childScope3, helpersChanged3 as Function0<Unit>, focusManager,
                        gender, genderIsRegex, genderErrorMsg,
                    ),
                    composer, 54,
                ) as Function2<Composer, Int, Unit>,
                measurePolicy3 as MeasurePolicy,
                composer, 48, 0,
            )
            // Closes the gender row's remaining group.
            composer.endReplaceGroup()

            // Address row
            val fieldModifier4 = SizeKt.`fillMaxWidth$default`(
                PaddingKt.`padding_VpY3zN4$default`(companion, Dp.constructor_impl(padding), 0.0f, 2, null),
                0.0f, 1, null,
            )
            // The address row is keyed on reference4 and placed at reference5.
            composer.startReplaceGroup(448325333)
            // Reports whether the gender row's reference changed.
            val invalid4: Boolean = composer.changed(reference4)
            var constraintBlock4 = composer.rememberedValue()
            if (invalid4 || constraintBlock4 === composerCompanion.Empty) {
                // ConstrainBelowGender captures reference4, the gender row's reference.
                constraintBlock4 = ConstrainBelowGender(reference4)
                composer.updateRememberedValue(constraintBlock4)
            }
            val constrainBlock4 = constraintBlock4 as Function1<ConstrainScope, Unit>
            composer.endReplaceGroup()
            // Binds the address row to reference5.
            val modifier4 = scope.constrainAs(fieldModifier4, reference5, constrainBlock4)
            val density4 = `ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`
                .m(composer, -1003410150, 212064437) as Density
            // The address row's own measurer slot.
            val rememberedMeasurer4 = composer.rememberedValue()
            val measurer4 = (if (rememberedMeasurer4 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density4, composer) else rememberedMeasurer4) as Measurer2
            val rememberedScope4 = composer.rememberedValue()
            val childScope4 = (if (rememberedScope4 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer) else rememberedScope4) as ConstraintLayoutScope
            var remeasureRequester4 = composer.rememberedValue()
            if (remeasureRequester4 === composerCompanion.Empty) {
                remeasureRequester4 = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                composer.updateRememberedValue(remeasureRequester4)
            }
            val remeasureState4 = remeasureRequester4 as MutableState<Boolean>
            val rememberedSet4 = composer.rememberedValue()
            val constraintSet4 = (if (rememberedSet4 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(childScope4, composer) else rememberedSet4) as ConstraintSetForInlineDsl
            val rememberedTracker4 = composer.rememberedValue()
            val childTracker4 = (if (rememberedTracker4 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer) else rememberedTracker4) as MutableState<Unit>
            val policyInvalid4 = composer.changedInstance(measurer4) or composer.changed(257)
            var measurePolicy4 = composer.rememberedValue()
            if (policyInvalid4 || measurePolicy4 === composerCompanion.Empty) {
                // Address row measure policy, with the same five arguments as the other rows.
                measurePolicy4 = ConstraintMeasurePolicy17(childTracker4, measurer4, constraintSet4, 257, remeasureState4)
                composer.updateRememberedValue(measurePolicy4)
            }
            var helpersChanged4 = composer.rememberedValue()
            if (helpersChanged4 === composerCompanion.Empty) {
                // Helper callback for the address row's flag and constraint set.
                helpersChanged4 = ConstraintHelpersChanged18(remeasureState4, constraintSet4)
                composer.updateRememberedValue(helpersChanged4)
            }
            val semanticsInvalid4 = composer.changedInstance(measurer4)
            var semantics4 = composer.rememberedValue()
            if (semanticsInvalid4 || semantics4 === composerCompanion.Empty) {
                // Semantics block keyed on measurer4.
                semantics4 = ConstraintSemantics19(measurer4)
                composer.updateRememberedValue(semantics4)
            }
            // AddressFieldsContent receives focusManager and showAddressDialog besides the address
            // value, its flag and its error message.
            LayoutKt.MultiMeasureLayout(
                SemanticsModifierKt.`semantics$default`(
                    modifier4, false, semantics4 as Function1<SemanticsPropertyReceiver, Unit>, 1, null,
                ),
                ComposableLambdaKt.rememberComposableLambda(
                    1200550679, true,
                    AddressFieldsContent(
                        childTracker4, childScope4, helpersChanged4 as Function0<Unit>, focusManager,
                        address, addressIsRegex, addressErrorMsg, showAddressDialog,
                    ),
                    composer, 54,
                ) as Function2<Composer, Int, Unit>,
                measurePolicy4 as MeasurePolicy,
                composer, 48, 0,
            )
            // Closes the address row's remaining group.
            composer.endReplaceGroup()

            // Email row
            val fieldModifier5 = SizeKt.`fillMaxWidth$default`(
                PaddingKt.`padding_VpY3zN4$default`(companion, Dp.constructor_impl(padding), 0.0f, 2, null),
                0.0f, 1, null,
            )
            // The email row is keyed on reference5 and placed at reference6.
            composer.startReplaceGroup(448450934)
            // Reports whether the address row's reference changed.
            val invalid5: Boolean = composer.changed(reference5)
            var constraintBlock5 = composer.rememberedValue()
            if (invalid5 || constraintBlock5 === composerCompanion.Empty) {
                // ConstrainBelowAddress captures reference5, the address row's reference.
                constraintBlock5 = ConstrainBelowAddress(reference5)
                composer.updateRememberedValue(constraintBlock5)
            }
            val constrainBlock5 = constraintBlock5 as Function1<ConstrainScope, Unit>
            composer.endReplaceGroup()
            // Binds the email row to reference6.
            val modifier5 = scope.constrainAs(fieldModifier5, reference6, constrainBlock5)
            val density5 = `ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`
                .m(composer, -1003410150, 212064437) as Density
            // The email row's own measurer slot.
            val rememberedMeasurer5 = composer.rememberedValue()
            val measurer5 = (if (rememberedMeasurer5 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density5, composer) else rememberedMeasurer5) as Measurer2
            val rememberedScope5 = composer.rememberedValue()
            val childScope5 = (if (rememberedScope5 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer) else rememberedScope5) as ConstraintLayoutScope
            var remeasureRequester5 = composer.rememberedValue()
            if (remeasureRequester5 === composerCompanion.Empty) {
                remeasureRequester5 = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                composer.updateRememberedValue(remeasureRequester5)
            }
            val remeasureState5 = remeasureRequester5 as MutableState<Boolean>
            val rememberedSet5 = composer.rememberedValue()
            val constraintSet5 = (if (rememberedSet5 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(childScope5, composer) else rememberedSet5) as ConstraintSetForInlineDsl
            val rememberedTracker5 = composer.rememberedValue()
            val childTracker5 = (if (rememberedTracker5 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer) else rememberedTracker5) as MutableState<Unit>
            val policyInvalid5 = composer.changedInstance(measurer5) or composer.changed(257)
            var measurePolicy5 = composer.rememberedValue()
            if (policyInvalid5 || measurePolicy5 === composerCompanion.Empty) {
                // Email row measure policy, rebuilt when measurer5 changes identity.
                measurePolicy5 = ConstraintMeasurePolicy22(childTracker5, measurer5, constraintSet5, 257, remeasureState5)
                composer.updateRememberedValue(measurePolicy5)
            }
            var helpersChanged5 = composer.rememberedValue()
            if (helpersChanged5 === composerCompanion.Empty) {
                // Helper callback for the email row.
                helpersChanged5 = ConstraintHelpersChanged23(remeasureState5, constraintSet5)
                composer.updateRememberedValue(helpersChanged5)
            }
            val semanticsInvalid5 = composer.changedInstance(measurer5)
            var semantics5 = composer.rememberedValue()
            if (semanticsInvalid5 || semantics5 === composerCompanion.Empty) {
                // Semantics block keyed on measurer5.
                semantics5 = ConstraintSemantics24(measurer5)
                composer.updateRememberedValue(semantics5)
            }
            // EmailFieldsContent is the only row content here that receives neither focusRequester
            // nor focusManager. It gets just the email value, its flag and its error message.
            LayoutKt.MultiMeasureLayout(
                SemanticsModifierKt.`semantics$default`(
                    modifier5, false, semantics5 as Function1<SemanticsPropertyReceiver, Unit>, 1, null,
                ),
                ComposableLambdaKt.rememberComposableLambda(
                    1200550679, true,
                    EmailFieldsContent(
                        childTracker5, childScope5, helpersChanged5 as Function0<Unit>,
                        email, emailIsRegex, emailErrorMsg,
                    ),
                    composer, 54,
                ) as Function2<Composer, Int, Unit>,
                measurePolicy5 as MeasurePolicy,
                composer, 48, 0,
            )
            // Closes the email row's remaining group.
            composer.endReplaceGroup()

            // Additional serial number row
            val fieldModifier6 = SizeKt.`fillMaxWidth$default`(
                PaddingKt.`padding_VpY3zN4$default`(companion, Dp.constructor_impl(padding), 0.0f, 2, null),
                0.0f, 1, null,
            )
            // The additional serial number row is keyed on reference6 and placed at reference7,
            // the last reference that createRefs produced.
            composer.startReplaceGroup(448553172)
            // Reports whether the email row's reference changed.
            val invalid6: Boolean = composer.changed(reference6)
            var constraintBlock6 = composer.rememberedValue()
            if (invalid6 || constraintBlock6 === composerCompanion.Empty) {
                // ConstrainBelowEmail captures reference6, the email row's reference.
                constraintBlock6 = ConstrainBelowEmail(reference6)
                composer.updateRememberedValue(constraintBlock6)
            }
            val constrainBlock6 = constraintBlock6 as Function1<ConstrainScope, Unit>
            composer.endReplaceGroup()
            // Binds the last row to reference7.
            val modifier6 = scope.constrainAs(fieldModifier6, reference7, constrainBlock6)
            val density6 = `ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`
                .m(composer, -1003410150, 212064437) as Density
            // The serial number row's own measurer slot.
            val rememberedMeasurer6 = composer.rememberedValue()
            val measurer6 = (if (rememberedMeasurer6 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density6, composer) else rememberedMeasurer6) as Measurer2
            val rememberedScope6 = composer.rememberedValue()
            val childScope6 = (if (rememberedScope6 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer) else rememberedScope6) as ConstraintLayoutScope
            var remeasureRequester6 = composer.rememberedValue()
            if (remeasureRequester6 === composerCompanion.Empty) {
                remeasureRequester6 = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                composer.updateRememberedValue(remeasureRequester6)
            }
            val remeasureState6 = remeasureRequester6 as MutableState<Boolean>
            val rememberedSet6 = composer.rememberedValue()
            val constraintSet6 = (if (rememberedSet6 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(childScope6, composer) else rememberedSet6) as ConstraintSetForInlineDsl
            val rememberedTracker6 = composer.rememberedValue()
            val childTracker6 = (if (rememberedTracker6 === composerCompanion.Empty)
                `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer) else rememberedTracker6) as MutableState<Unit>
            val policyInvalid6 = composer.changedInstance(measurer6) or composer.changed(257)
            var measurePolicy6 = composer.rememberedValue()
            if (policyInvalid6 || measurePolicy6 === composerCompanion.Empty) {
                // Measure policy for the serial number row.
                measurePolicy6 = ConstraintMeasurePolicy27(childTracker6, measurer6, constraintSet6, 257, remeasureState6)
                composer.updateRememberedValue(measurePolicy6)
            }
            var helpersChanged6 = composer.rememberedValue()
            if (helpersChanged6 === composerCompanion.Empty) {
                // Helper callback for the serial number row.
                helpersChanged6 = ConstraintHelpersChanged28(remeasureState6, constraintSet6)
                composer.updateRememberedValue(helpersChanged6)
            }
            val semanticsInvalid6 = composer.changedInstance(measurer6)
            var semantics6 = composer.rememberedValue()
            if (semanticsInvalid6 || semantics6 === composerCompanion.Empty) {
                // Semantics block keyed on measurer6.
                semantics6 = ConstraintSemantics29(measurer6)
                composer.updateRememberedValue(semantics6)
            }
            // SerialNumberFieldsContent receives hasAdditionalSerialNum and scanCodeAction besides
            // the serial value, its flag and its error message. Whether the row's fields show
            // depends on code inside that class.
            LayoutKt.MultiMeasureLayout(
                SemanticsModifierKt.`semantics$default`(
                    modifier6, false, semantics6 as Function1<SemanticsPropertyReceiver, Unit>, 1, null,
                ),
                ComposableLambdaKt.rememberComposableLambda(
                    1200550679, true,
                    SerialNumberFieldsContent(
                        childTracker6, childScope6, helpersChanged6 as Function0<Unit>,
                        hasAdditionalSerialNum, additionalSerialNumIsRegex, scanCodeAction,
                        additionalSerialNum, additionalSerialNumErrorMsg,
                    ),
                    composer, 54,
                ) as Function2<Composer, Int, Unit>,
                measurePolicy6 as MeasurePolicy,
                composer, 48, 0,
            )
            // Closes the serial number row's remaining group.
            composer.endReplaceGroup()
            // Closes the outer group opened before createRefs, leaving the composer's group
            // nesting as it was when the body started.
            composer.endReplaceGroup()
            // The helper hash is compared only after every row has been composed. If it differs
            // from the value read before reset, the enclosing layout's callback has to run.
            if (this.scope.helpersHashCode != helpersHashCode) {
                // SideEffect runs onHelpersChanged after this composition is applied, not during
                // it, so the callback never writes state while the body is still composing.
                EffectsKt.SideEffect(onHelpersChanged, composer, 6)
            }
            // Ends the trace section, only if a trace is running.
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
        } else {
            // The skip path leaves every group and slot from the previous pass as it was,
            // including all remembered row objects.
            composer.skipToGroupEnd()
        }
    }
}

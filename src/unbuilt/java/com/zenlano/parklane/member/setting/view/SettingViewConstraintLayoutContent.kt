/*
 * Builds the body of a settings screen inside a ConstraintLayout: a cropped background image, a
 * header that holds a nested constraint layout, a member-info section shown only while logged in,
 * an always-present account-management section, and the email, address and password bottom sheets
 * plus a logout confirmation dialog. The class is a two-argument composable function, so the
 * layout calls invoke with a Composer and a change mask. All mutable screen state comes in through
 * the constructor as State or MutableState holders, and reading their values during invoke ties
 * this content to those states. Every callback passed down is cached in the composer's slot table
 * and built again only when the objects it captures change. Each startReplaceGroup must be matched
 * by an endReplaceGroup in the same order, so that remembered slots line up on every pass.
 */
package com.zenlano.parklane.member.setting.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CitiesDistrict
import com.zenlano.parklane.api.model.result.CustomerInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.home.ui.main.ChangePasswordBottomSheet
import com.zenlano.parklane.home.ui.member.ChangeAddressBottomSheet
import com.zenlano.parklane.home.ui.member.ChangeEmailBottomSheet
import com.zenlano.parklane.member.setting.ui.AccountManage
import com.zenlano.parklane.member.setting.ui.MemberInfo
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

import kotlin.jvm.internal.Lambda

/**
 * Holds everything the content needs: the layout's own bookkeeping (contentTracker,
 * compositionSource, scope, channel, start, end), the host activity and the delete-account
 * launcher, and the state holders that choose which sections, sheets and dialog appear and what
 * they show. The Lambda base with arity 2 and the Function2 interface let an instance stand
 * wherever a composable content lambda of (Composer, Int) is expected.
 */
class SettingViewConstraintLayoutContent(private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource>, private val scope: ConstraintLayoutScope, private val channel: Channel<Unit>, private val start: MutableState<Unit?>, private val end: MutableState<Unit?>, private val isLoginDelegate: State<Boolean>, private val activity: SettingActivity, private val gotoDelete: ManagedActivityResultLauncher<Intent, ActivityResult>, private val customerInfoDelegate: State<CustomerInfo?>, private val showChangeEmailBottomSheetDelegate: MutableState<Boolean>, private val showChangeAddressBottomSheetDelegate: MutableState<Boolean>, private val allowScreenShotDelegate: State<Boolean>, private val showChangePasswordBottomSheetDelegate: MutableState<Boolean>, private val showLogoutDialogDelegate: MutableState<Boolean>, private val changeEmailStateDelegate: State<ApiResult<Unit>?>, private val citiesDistrictsDelegate: State<ArrayList<CitiesDistrict?>?>, private val changeAddressStateDelegate: State<ApiResult<Unit>?>, private val changePasswordStateDelegate: State<ApiResult<Unit>?>) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Emits the whole screen in a fixed order: background, header, optional member info, account
     * management, the sheets, and the optional dialog. It ends by scheduling a side effect. The
     * order matters because positional memoization gives each remembered value its slot by call
     * position.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the two lowest bits of changed equal 2 and the composer
        // reports it may skip. In every other case, including changed = 0 or any mask with a
        // different low pair, the screen is composed again.
        if ((changed and 3) != 2 || !composer.skipping) {
            // Tracing calls are made only while a system trace is being recorded. The matching
            // traceEventEnd near the end is guarded in the same way.
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // Assigns contentTracker each time the body runs, so that state is written once for
            // every composition of this content.
            contentTracker.value = Unit
            // Marks the composition source as Content only when it is still Unknown. A source that
            // was already set to some other value is left as it is.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = (CompositionSource.Content)
            }
            // Clears the scope before asking it for refs. This way createRefs hands out a fresh
            // set on every pass, and constraints from the previous pass do not carry over.
            scope.reset()
            val scope2: ConstraintLayoutScope = scope
            composer.startReplaceGroup(274269012)
            // Six refs, used in order for the background image, the header, the member-info title,
            // the member-info block, the account-management title and the account-management
            // block.
            val (clBackground, createRef, createRef2, createRef3, createRef4, createRef5) = scope2.createRefs()
            // The background drawable is drawn full width with ContentScale.Crop and a null
            // content description. Its constraint lambda captures nothing, so it is created on the
            // first composition and reused from then on.
            val painterResource: Painter = painterResource(R.drawable.img_bg_shadow_b, composer, 0)
            val companion: Modifier = Modifier.Companion
            val imageModifier: Modifier = companion.fillMaxWidth()
            composer.startReplaceGroup(-406790805)
            var rememberedValue: Any? = composer.rememberedValue()
            if (rememberedValue === Composer.Empty) {
                rememberedValue = `SettingActivity$View$5$1$1`.INSTANCE
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceGroup()
            Image(
                painterResource,
                null,
                scope2.constrainAs(imageModifier, clBackground, rememberedValue as Function1<ConstrainScope, Unit>),
                null,
                ContentScale.Crop,
                0.0f,
                null,
                composer,
                24624,
                104
            )
            // The header spans the full width over a transparent background and is constrained to
            // createRef. The top padding of one status-bar height keeps its content clear of the
            // system status bar.
            val headerModifier: Modifier = companion.fillMaxWidth().background(colorResource(R.color.transparent, composer, 0))
            composer.startReplaceGroup(-406773962)
            var rememberedValue2: Any? = composer.rememberedValue()
            if (rememberedValue2 === Composer.Empty) {
                rememberedValue2 = `SettingActivity$View$5$2$1`.INSTANCE
                composer.updateRememberedValue(rememberedValue2)
            }
            composer.endReplaceGroup()
            val addBehavior: Modifier = scope2.constrainAs(headerModifier, createRef, rememberedValue2 as Function1<ConstrainScope, Unit>)
            val extension: Extension = Extension
            val addBehavior2: Modifier = addBehavior.padding(top = extension.getStatusBarHeight(composer, 6))
            // Nested ConstraintLayout: groups opened here are closed after MultiMeasureLayout
            composer.startReplaceGroup(-1003410150)
            // The current density is read here because the measurer for the nested layout is
            // constructed from it.
            val density: Density = composer.consume(LocalDensity)
            composer.startReplaceGroup(212064437)
            var rememberedValue3: Any? = composer.rememberedValue()
            if (rememberedValue3 === Composer.Empty) {
                // The measurer, the inner scope, the boolean state, the constraint set and the
                // Unit state are each created once, on the first composition, and then reused. The
                // constraint set is bound to that same inner scope, which is separate from the
                // outer scope used for the refs above.
                rememberedValue3 = Measurer2(density)
                composer.updateRememberedValue(rememberedValue3)
            }
            val measurer2 = rememberedValue3 as Measurer2
            var rememberedValue4: Any? = composer.rememberedValue()
            if (rememberedValue4 === Composer.Empty) {
                rememberedValue4 = ConstraintLayoutScope()
                composer.updateRememberedValue(rememberedValue4)
            }
            val constraintLayoutScope = rememberedValue4 as ConstraintLayoutScope
            var rememberedValue5: Any? = composer.rememberedValue()
            if (rememberedValue5 === Composer.Empty) {
                rememberedValue5 = mutableStateOf(false)
                composer.updateRememberedValue(rememberedValue5)
            }
            val mutableState = rememberedValue5 as MutableState<Boolean>
            var rememberedValue6: Any? = composer.rememberedValue()
            if (rememberedValue6 === Composer.Empty) {
                rememberedValue6 = ConstraintSetForInlineDsl(constraintLayoutScope)
                composer.updateRememberedValue(rememberedValue6)
            }
            val constraintSetForInlineDsl = rememberedValue6 as ConstraintSetForInlineDsl
            var rememberedValue7: Any? = composer.rememberedValue()
            if (rememberedValue7 === Composer.Empty) {
                rememberedValue7 = mutableStateOf(Unit)
                composer.updateRememberedValue(rememberedValue7)
            }
            val mutableState2 = rememberedValue7 as MutableState<Unit>
            // The measure policy is rebuilt when the remembered measurer instance differs from the
            // one last seen. The constant 257 is also compared, and the same constant is passed
            // into the policy.
            val changed2: Boolean =
                composer.changedInstance(measurer2) or composer.changed(257)
            var rememberedValue8: Any? = composer.rememberedValue()
            if (changed2 || rememberedValue8 === Composer.Empty) {
                rememberedValue8 = `SettingActivity$View$lambda$59$$inlined$ConstraintLayout$2`(
                    mutableState2,
                    measurer2,
                    constraintSetForInlineDsl,
                    257,
                    mutableState
                )
                composer.updateRememberedValue(rememberedValue8)
            }
            val measurePolicy = rememberedValue8 as MeasurePolicy
            var rememberedValue9: Any? = composer.rememberedValue()
            if (rememberedValue9 === Composer.Empty) {
                // This no-argument function captures the boolean state and the constraint set. It
                // has no changing inputs, so it is created only once.
                rememberedValue9 = `SettingActivity$View$lambda$59$$inlined$ConstraintLayout$3`(mutableState, constraintSetForInlineDsl)
                composer.updateRememberedValue(rememberedValue9)
            }
            val function = rememberedValue9 as Function0<Unit>
            // The semantics lambda captures the measurer and is recreated only when that instance
            // changes. It is applied with mergeDescendants set to false, so the header's children
            // keep their own semantics nodes.
            val changedInstance: Boolean = composer.changedInstance(measurer2)
            rememberedValue9 = composer.rememberedValue()
            if (changedInstance or (rememberedValue9 === Composer.Empty)) {
                rememberedValue9 = `SettingActivity$View$lambda$59$$inlined$ConstraintLayout$4`(measurer2)
                composer.updateRememberedValue(rememberedValue9)
            }
            // Lays out the header's inner content with the cached measure policy. That content is
            // a tracked composable lambda stored under a fixed key, and it receives the Unit
            // state, the inner scope, the cached function and the activity.
            MultiMeasureLayout(
                addBehavior2.semantics(false, rememberedValue9 as Function1<SemanticsPropertyReceiver, Unit>),
                rememberComposableLambda(
                    1200550679,
                    true,
                    `SettingActivity$View$lambda$59$$inlined$ConstraintLayout$5`(mutableState2, constraintLayoutScope, function, activity),
                    composer,
                    54
                ) as Function2<Composer, Int, Unit>,
                measurePolicy,
                composer,
                48,
                0
            )
            // These two calls close the inner and outer groups of the nested layout, in reverse
            // order of opening.
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            // The member-info section is wrapped in its own group so that adding or removing it
            // when login state flips does not shift the slots of everything composed after it.
            composer.startReplaceGroup(-406728121)
            // This section is composed only while isLoginDelegate holds true. Logged out, nothing
            // is constrained to createRef2 or createRef3.
            if (this.isLoginDelegate.value) {
                val stringResource: String = stringResource(R.string.member_info, composer, 0)
                val h9: TextStyle = extension.h9(NotoSans)
                val colorResource2: Color = colorResource(R.color.neutral_60, composer, 0)
                composer.startReplaceGroup(-406719395)
                // The title's constraint lambda captures the header ref and is rebuilt when that
                // ref changes. This places the title relative to the header.
                val changedInstance2: Boolean = composer.changed(createRef)
                var rememberedValue10: Any? = composer.rememberedValue()
                if (changedInstance2 || rememberedValue10 === Composer.Empty) {
                    rememberedValue10 = `SettingActivity$View$5$4$1`(createRef)
                    composer.updateRememberedValue(rememberedValue10)
                }
                composer.endReplaceGroup()
                Text(
                    stringResource,
                    scope2.constrainAs(companion, createRef2, rememberedValue10 as Function1<ConstrainScope, Unit>),
                    colorResource2,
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
                    h9,
                    composer,
                    0,
                    0,
                    65528
                )
                // Padding is applied before fillMaxWidth and before the white_40 background. The
                // 20 dp horizontal inset therefore sits outside the tinted area, and the inner 20
                // dp by 16 dp padding sits inside it.
                val fillMaxWidth2: Modifier = companion.padding(horizontal = 20.0f.dp).fillMaxWidth()
                composer.startReplaceGroup(-406706476)
                val changedInstance3: Boolean = composer.changed(createRef2)
                var rememberedValue11: Any? = composer.rememberedValue()
                if (changedInstance3 || rememberedValue11 === Composer.Empty) {
                    rememberedValue11 = `SettingActivity$View$5$5$1`(createRef2)
                    composer.updateRememberedValue(rememberedValue11)
                }
                composer.endReplaceGroup()
                val addBehavior3: Modifier = scope2.constrainAs(fillMaxWidth2, createRef3, rememberedValue11 as Function1<ConstrainScope, Unit>).background(colorResource(R.color.white_40, composer, 0))
                val padding = addBehavior3.padding(horizontal = 20.0f.dp, vertical = 16.0f.dp)
                // The customer info may be null, and it is passed through to MemberInfo unchecked.
                val customerInfo: CustomerInfo? = this.customerInfoDelegate.value
                composer.startReplaceGroup(-406691656)
                // The two callbacks capture only the email-sheet and address-sheet flags. Those
                // holders never change for this instance, so each callback is built once.
                var rememberedValue12: Any? = composer.rememberedValue()
                if (rememberedValue12 === Composer.Empty) {
                    rememberedValue12 = `SettingActivity$View$5$6$1`(this.showChangeEmailBottomSheetDelegate)
                    composer.updateRememberedValue(rememberedValue12)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-406689062)
                var rememberedValue13: Any? = composer.rememberedValue()
                if (rememberedValue13 === Composer.Empty) {
                    rememberedValue13 = `SettingActivity$View$5$7$1`(this.showChangeAddressBottomSheetDelegate)
                    composer.updateRememberedValue(rememberedValue13)
                }
                composer.endReplaceGroup()
                // MemberInfo takes the block modifier, the customer info and the two callbacks.
                // The final argument is the change mask for those parameters.
                MemberInfo(
                    padding,
                    customerInfo,
                    rememberedValue12 as Function0<Unit>,
                    rememberedValue13 as Function0<Unit>,
                    composer,
                    3456
                )
            }
            composer.endReplaceGroup()
            // The account-management title is composed whether or not the user is logged in.
            val stringResource2: String = stringResource(R.string.account_manage, composer, 0)
            val h92: TextStyle = extension.h9(NotoSans)
            val colorResource3: Color = colorResource(R.color.neutral_60, composer, 0)
            composer.startReplaceGroup(-406676477)
            // Its constraint lambda is given createRef3, the header ref createRef and the login
            // state. It is rebuilt when any of the three changes, so the title's placement can
            // follow whether the member-info block is present.
            val changedInstance4: Boolean = composer.changed(this.isLoginDelegate) or composer.changed(
                createRef3
            ) or composer.changed(createRef)
            var rememberedValue14: Any? = composer.rememberedValue()
            if (changedInstance4 || rememberedValue14 === Composer.Empty) {
                rememberedValue14 = `SettingActivity$View$5$8$1`(createRef3, createRef, this.isLoginDelegate)
                composer.updateRememberedValue(rememberedValue14)
            }
            composer.endReplaceGroup()
            Text(
                stringResource2,
                scope2.constrainAs(companion, createRef4, rememberedValue14 as Function1<ConstrainScope, Unit>),
                colorResource3,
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
                h92,
                composer,
                0,
                0,
                65528
            )
            // The block is built the same way as the member-info block: an outer 20 dp inset, a
            // white_40 background, then 20 dp by 16 dp inner padding. It is constrained below the
            // title through createRef4.
            val fillMaxWidth3: Modifier = companion.padding(horizontal = 20.0f.dp).fillMaxWidth()
            composer.startReplaceGroup(-406659001)
            val changedInstance5: Boolean = composer.changed(createRef4)
            var rememberedValue15: Any? = composer.rememberedValue()
            if (changedInstance5 || rememberedValue15 === Composer.Empty) {
                rememberedValue15 = `SettingActivity$View$5$9$1`(createRef4)
                composer.updateRememberedValue(rememberedValue15)
            }
            composer.endReplaceGroup()
            val addBehavior4: Modifier = scope2.constrainAs(fillMaxWidth3, createRef5, rememberedValue15 as Function1<ConstrainScope, Unit>).background(colorResource(R.color.white_40, composer, 0))
            val padding2 = addBehavior4.padding(horizontal = 20.0f.dp, vertical = 16.0f.dp)
            // The login and screenshot-permission values are read here, during composition. A
            // change to either state therefore recomposes this content and passes AccountManage
            // its new values.
            val z2: Boolean = this.isLoginDelegate.value
            val booleanValue: Boolean = this.allowScreenShotDelegate.value
            composer.startReplaceGroup(-406643711)
            // This callback takes a Boolean and captures the activity. It is rebuilt when a
            // different activity instance is seen.
            val changInvalid2: Boolean = composer.changedInstance(this.activity)
            var rememberedValue16: Any? = composer.rememberedValue()
            if (changInvalid2 or (rememberedValue16 === Composer.Empty)) {
                rememberedValue16 = `SettingActivity$View$5$10$1`(this.activity)
                composer.updateRememberedValue(rememberedValue16)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-406638149)
            var rememberedValue17: Any? = composer.rememberedValue()
            if (rememberedValue17 === Composer.Empty) {
                // The password and logout callbacks each capture only their own MutableState flag,
                // so each is built once.
                rememberedValue17 = `SettingActivity$View$5$11$1`(this.showChangePasswordBottomSheetDelegate)
                composer.updateRememberedValue(rememberedValue17)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-406635826)
            var rememberedValue18: Any? = composer.rememberedValue()
            if (rememberedValue18 === Composer.Empty) {
                rememberedValue18 = `SettingActivity$View$5$12$1`(this.showLogoutDialogDelegate)
                composer.updateRememberedValue(rememberedValue18)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-406633780)
            // The last callback captures both the delete launcher and the activity. It is rebuilt
            // when either instance changes.
            val changedInstance6: Boolean = composer.changedInstance(this.gotoDelete) or composer.changedInstance(this.activity)
            var rememberedValue19: Any? = composer.rememberedValue()
            if (changedInstance6 || rememberedValue19 === Composer.Empty) {
                rememberedValue19 = `SettingActivity$View$5$13$1`(this.gotoDelete, this.activity)
                composer.updateRememberedValue(rememberedValue19)
            }
            composer.endReplaceGroup()
            // AccountManage receives, in order, the modifier, the login flag, the screenshot flag,
            // the Boolean callback, the password callback, the logout callback and the delete
            // callback.
            AccountManage(
                padding2,
                z2,
                booleanValue,
                rememberedValue16 as Function1<Boolean, Unit>,
                rememberedValue17 as Function0<Unit>,
                rememberedValue18 as Function0<Unit>,

                rememberedValue19 as Function0<Unit>,
                composer,
                221184
            )
            // The email sheet is always composed. Its visibility comes from the flag passed first,
            // and the latest email-change result is passed alongside it, null when no result is
            // held.
            val booleanValue2: Boolean = this.showChangeEmailBottomSheetDelegate.value
            val apiResult: ApiResult<Unit>? = this.changeEmailStateDelegate.value
            composer.startReplaceGroup(-406620963)
            var rememberedValue20: Any? = composer.rememberedValue()
            if (rememberedValue20 === Composer.Empty) {
                // The first callback captures only the flag. The second captures the activity and
                // the flag, and the third takes a String and captures the activity. The second and
                // third are rebuilt whenever the activity instance changes.
                rememberedValue20 = `SettingActivity$View$5$14$1`(this.showChangeEmailBottomSheetDelegate)
                composer.updateRememberedValue(rememberedValue20)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-406617298)
            var changInvalid3: Boolean = composer.changedInstance(this.activity)
            var rememberedValue21: Any? = composer.rememberedValue()
            if (changInvalid3 or (rememberedValue21 === Composer.Empty)) {
                rememberedValue21 = `SettingActivity$View$5$15$1`(this.activity, this.showChangeEmailBottomSheetDelegate)
                composer.updateRememberedValue(rememberedValue21)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-406612281)
            changInvalid3 = composer.changedInstance(this.activity)
            var rememberedValue22: Any? = composer.rememberedValue()
            if (changInvalid3 or (rememberedValue22 === Composer.Empty)) {
                rememberedValue22 = `SettingActivity$View$5$16$1`(this.activity)
                composer.updateRememberedValue(rememberedValue22)
            }
            composer.endReplaceGroup()
            ChangeEmailBottomSheet(
                booleanValue2, apiResult,
                rememberedValue20 as Function0<Unit>,
                rememberedValue21 as Function0<Unit>,
                rememberedValue22 as Function1<String, Unit>,
                composer,
                384,
                0
            )
            // The address sheet is composed only once the cities and districts list is non-null.
            // Until then it is absent from composition, whatever the value of its visibility flag.
            val arrayList: ArrayList<CitiesDistrict?>? = this.citiesDistrictsDelegate.value
            composer.startReplaceGroup(-406605175)
            if (arrayList != null) {
                val booleanValue3: Boolean = this.showChangeAddressBottomSheetDelegate.value
                // The city and district names are read through safe calls, so both are null while
                // the customer info is null. The sheet still gets the list and the current result
                // in that case.
                val value = this.customerInfoDelegate.value
                val cityName: String? = value?.cityName
                val value2: CustomerInfo? = this.customerInfoDelegate.value
                val districtName: String? = value2?.districtName
                val apiResult2: ApiResult<Unit>? = this.changeAddressStateDelegate.value
                // As with the email sheet, the callback that captures only the flag is built once.
                // The two callbacks that capture the activity, the second of which takes two
                // Strings, are rebuilt when the activity changes.
                composer.startReplaceGroup(-830486170)
                var rememberedValue23: Any? = composer.rememberedValue()
                if (rememberedValue23 === Composer.Empty) {
                    rememberedValue23 = `SettingActivity$View$5$17$1$1`(this.showChangeAddressBottomSheetDelegate)
                    composer.updateRememberedValue(rememberedValue23)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-830482053)
                changInvalid3 = composer.changedInstance(this.activity)
                var rememberedValue24: Any? = composer.rememberedValue()
                if (changInvalid3 or (rememberedValue24 === Composer.Empty)) {
                    rememberedValue24 = `SettingActivity$View$5$17$2$1`(this.activity, this.showChangeAddressBottomSheetDelegate)
                    composer.updateRememberedValue(rememberedValue24)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-830476425)
                changInvalid3 = composer.changedInstance(this.activity)
                var rememberedValue25: Any? = composer.rememberedValue()
                if (changInvalid3 or (rememberedValue25 === Composer.Empty)) {
                    rememberedValue25 = `SettingActivity$View$5$17$3$1`(this.activity)
                    composer.updateRememberedValue(rememberedValue25)
                }
                composer.endReplaceGroup()
                ChangeAddressBottomSheet(
                    booleanValue3, cityName,
                    districtName,
                    arrayList,
                    apiResult2,
                    rememberedValue23 as Function0<Unit>,
                    rememberedValue24 as Function0<Unit>,
                    rememberedValue25 as Function2<String, String, Unit>,
                    composer,
                    196608,
                    0
                )
            }
            // Closes the group around the address sheet, so that loading the list inserts its
            // slots without disturbing the slots composed after it.
            composer.endReplaceGroup()
            // The password sheet is always composed, driven by its flag and by the latest
            // password-change result.
            val booleanValue4: Boolean = this.showChangePasswordBottomSheetDelegate.value
            val apiResult3: ApiResult<Unit>? = this.changePasswordStateDelegate.value
            composer.startReplaceGroup(-406571622)
            // All three password callbacks capture the activity and are rebuilt when it changes.
            // The first two also capture the flag, and the third takes three Strings.
            changInvalid3 = composer.changedInstance(this.activity)
            var rememberedValue26: Any? = composer.rememberedValue()
            if (changInvalid3 or (rememberedValue26 === Composer.Empty)) {
                rememberedValue26 = `SettingActivity$View$5$18$1`(this.activity, this.showChangePasswordBottomSheetDelegate)
                composer.updateRememberedValue(rememberedValue26)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-406566005)
            changInvalid3 = composer.changedInstance(this.activity)
            var rememberedValue27: Any? = composer.rememberedValue()
            if (changInvalid3 or (rememberedValue27 === Composer.Empty)) {
                rememberedValue27 = `SettingActivity$View$5$19$1`(this.activity, this.showChangePasswordBottomSheetDelegate)
                composer.updateRememberedValue(rememberedValue27)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-406558872)
            changInvalid3 = composer.changedInstance(this.activity)
            var rememberedValue28: Any? = composer.rememberedValue()
            if (changInvalid3 or (rememberedValue28 === Composer.Empty)) {
                rememberedValue28 = `SettingActivity$View$5$20$1`(this.activity)
                composer.updateRememberedValue(rememberedValue28)
            }
            composer.endReplaceGroup()
            ChangePasswordBottomSheet(
                booleanValue4,
                apiResult3,
                rememberedValue26 as Function0<Unit>,
                rememberedValue27 as Function0<Unit>,

                rememberedValue28 as Function3<String, String, String, Unit>,
                composer,
                0,
                0
            )
            // The logout dialog sits in its own group because it comes and goes with
            // showLogoutDialogDelegate.
            composer.startReplaceGroup(-406546044)
            if (this.showLogoutDialogDelegate.value) {
                val stringResource3: String = stringResource(R.string.sure_to_logout, composer, 0)
                // The dialog resolves its button texts from these resource ids
                val confirmText: Int = R.string.confirm_logout
                val dismissText: Int = R.string.not_this_time
                // The confirm callback captures the activity and the dialog flag and follows
                // activity changes. The dismiss callback captures only the flag and is built once.
                composer.startReplaceGroup(-406537401)
                val changedInstance7: Boolean = composer.changedInstance(this.activity)
                var rememberedValue29: Any? = composer.rememberedValue()
                if (changedInstance7 || rememberedValue29 === Composer.Empty) {
                    rememberedValue29 = `SettingActivity$View$5$21$1`(this.activity, this.showLogoutDialogDelegate)
                    composer.updateRememberedValue(rememberedValue29)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-406532529)
                var rememberedValue30: Any? = composer.rememberedValue()
                if (rememberedValue30 === Composer.Empty) {
                    rememberedValue30 = `SettingActivity$View$5$22$1`(this.showLogoutDialogDelegate)
                    composer.updateRememberedValue(rememberedValue30)
                }
                composer.endReplaceGroup()
                // The title slot and the two slots after the message are given null. Only the
                // message, the two button ids and the two callbacks are supplied.
                AlertDialog(
                    null, stringResource3, null, null,
                    confirmText,
                    dismissText,
                    rememberedValue29 as Function0<Unit>,
                    rememberedValue30 as Function0<Unit>,
                    composer,
                    12582912,
                    13
                )
            }
            composer.endReplaceGroup()
            // Closes the group opened just before the refs were created. It encloses every element
            // of the screen.
            composer.endReplaceGroup()
            // The side-effect callback captures the outer scope, start, end and the channel. It is
            // rebuilt when the scope or channel instance changes, and start and end are not
            // compared.
            val changedInstance8: Boolean = composer.changedInstance(scope2) or composer.changedInstance(
                channel
            )
            var rememberedValue31: Any? = composer.rememberedValue()
            if (changedInstance8 || rememberedValue31 === Composer.Empty) {
                rememberedValue31 = `SettingActivity$View$$inlined$ConstraintLayout$1$1`(scope2, start, end, channel)
                composer.updateRememberedValue(rememberedValue31)
            }
            // SideEffect runs the callback after each composition of this content has been
            // applied, not during composition itself.
            SideEffect(rememberedValue31 as Function0<Unit>, composer, 0)
            // Ends the trace section begun at the top, but only if a trace is recording. Both
            // branches then return.
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        // When the body is skipped, the composer jumps past this group and keeps everything
        // emitted on the last pass unchanged.
        composer.skipToGroupEnd()
    }
}

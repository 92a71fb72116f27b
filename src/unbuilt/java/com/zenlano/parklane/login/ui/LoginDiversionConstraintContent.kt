/*
 * Composes a phone-number entry form inside a ConstraintLayout scope, then hands the scope's
 * constraints back to the layout after every composition. The caller owns every MutableState
 * passed in. Typing writes phoneValue and phoneIsRegex, and each change recomposes the form so the
 * controls are re-linked. The controls form a bottom-up stack: the terms row sits on the parent
 * bottom, with the button, the optional error text, the field and the title above it. Each
 * control's bottom is linked to the top of the control below it. Each pass resets the scope before
 * creating references, and submits the constraint set only afterwards.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.SensitiveDataVisualTransformation
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Acts as the composable content lambda of the layout. Every value it reads during composition is
 * a constructor parameter. The start, end and channel values are not read for drawing and are only
 * forwarded to constraintSet.
 */
class LoginDiversionConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val img: Painter,
    private val isKeyboardOpen: State<Boolean>,
    private val imeHeight: Int,
    private val closeAction: () -> Unit,
    private val imgMarginBottom: Dp,
    private val focusRequester: FocusRequester,
    private val focusManager : FocusManager,
    private val nextStepAction: (String) -> Unit,
    private val phoneIsRegex : MutableState<Boolean>,
    private val phoneValue: MutableState<String>,
    private val errorMsg: MutableState<String>,
    private val openPrivacyPolicyAction: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Record that the content has been composed
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source set elsewhere earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Start from fresh references on each composition
        scope.reset()
        with(scope) {
            // Create references for the composable to constrain
            val (toolbar,background,confirmTxtRef,phoneField, errorTxt, enterBtn, termsTxt) = scope.createRefs()
            // The background image is cropped to the parent width. While the keyboard is open its
            // top moves up by a third of imeHeight. For example, an imeHeight of 900 gives a
            // -300.dp margin, and a closed keyboard gives 0.dp.
            Image(
                painter = img,
                contentDescription = null,
                modifier = Modifier.constrainAs(background, LoginDiversionImageConstraint(imeHeight, isKeyboardOpen)),
                contentScale = ContentScale.Crop
            )
            // The close button is padded down by the status bar height and then placed 20.dp below
            // the parent top.
            IconBtnRounded(
                modifier = Modifier
                    .padding(top = Extension.statusBarHeight)
                    .constrainAs(toolbar) {
                    itemTextCenterHorizontallyTo(parent)
                    top.linkTo(parent.top,20.dp)
                }, iconResId = R.drawable.icon_40_close, closeAction = closeAction)
            // The title has no top link of its own and rides directly on top of the phone field,
            // with imgMarginBottom as top padding.
            Text(
                text = stringResource(id = R.string.start_now),
                modifier = Modifier
                    .padding(top = imgMarginBottom, start = 20.dp, end = 20.dp)
                    .constrainAs(confirmTxtRef) {
                        itemTextCenterHorizontallyTo(parent)
                        bottom.linkTo(phoneField.top)
                    },
                color = colorResource(id = R.color.neutral),
                style = Extension
                    .h6(notoSansMedium)

            )
            ParklaneInputTextField(
                modifier = Modifier
                    .padding( start = 20.dp, end = 20.dp)
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .constrainAs(phoneField) {
                        itemTextCenterHorizontallyTo(parent)
                        // The error text is composed only while phoneIsRegex is false. The field
                        // therefore links to errorTxt only in that case, and otherwise sits
                        // straight on the button.
                        if (!phoneIsRegex.value) {
                            bottom.linkTo(errorTxt.top)
                        } else {
                            bottom.linkTo(enterBtn.top)
                        }
                    },
                maxLength = 10,
                text = phoneValue.value,
                phoneVisual = SensitiveDataVisualTransformation(),
                onValueChange = {
                    if(it.length<=10
                    ){
                        // Input longer than 10 characters is dropped and leaves the state
                        // unchanged. Any accepted edit sets phoneIsRegex true, which hides the
                        // error again; nothing in this class sets it back to false.
                        phoneValue.value = it
                        phoneIsRegex.value = true
                    }
                },
                placeholder = stringResource(id = R.string.plz_enter_phone),
                isError= !phoneIsRegex.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )

            // Shows the caller's errorMsg between the field and the button.
            if (!phoneIsRegex.value) {
                Text(
                    text = errorMsg.value,
                    modifier = Modifier
                        .constrainAs(errorTxt){
                            itemTextCenterHorizontallyTo(parent)
                            bottom.linkTo(enterBtn.top)
                        },
                    color = colorResource(id = R.color.red),
                    style = Extension
                        .h10(NotoSans),
                )
            }

            // The button is enabled only for exactly 10 non-blank characters. A 9-character value
            // or ten spaces leave it disabled. On click it clears focus before passing the current
            // value to nextStepAction.
            ParklanePrimaryBtn(
                text = stringResource(id = R.string.next_step),
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(enterBtn) {
                        itemTextCenterHorizontallyTo(parent)
                        bottom.linkTo(termsTxt.top)
                    },
                enabled = phoneValue.value.isNotBlank() && phoneValue.value.length==10
                ,onClick = {
                    focusManager.clearFocus()
                    nextStepAction.invoke(phoneValue.value)
                }
            )
            // The terms row is pinned to the parent bottom and anchors the whole bottom-up stack.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(termsTxt) {
                        itemTextCenterHorizontallyTo(parent)
                        bottom.linkTo(parent.bottom)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(text = stringResource(id = R.string.next_step_agree_policy), modifier = Modifier.wrapContentSize(),
                    style = Extension.h9(
                        typeKt = NotoSans,
                    ), color = colorResource(id = R.color.neutral_80))
                // Only this underlined part of the terms text is clickable and opens the privacy
                // policy.
                Text(text = stringResource(id = R.string.next_step_agree_policy_underline), modifier = Modifier
                    .wrapContentSize()
                    .clickable(onClick =  openPrivacyPolicyAction),
                    style = Extension.h9(
                        typeKt = NotoSans,
                    ), color = colorResource(id = R.color.neutral_80), textDecoration = TextDecoration.Underline )
            }
        }

        // Update constraint set on each composition
        SideEffect {
            // Runs after the composition is applied, so the constraint set is built from the
            // references and constrainAs blocks of this pass.
            scope.constraintSet(start.value, end.value, channel)
        }
    }

}

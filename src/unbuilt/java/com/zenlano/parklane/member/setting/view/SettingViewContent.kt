/*
 * Builds the body of the settings screen inside a ConstraintLayoutScope supplied by the caller: a
 * top bar over a shadow image, a member-info section shown only when logged in, an
 * account-management section, and the bottom sheets and logout dialog those sections open. The
 * owner passes in state holders, and each invocation reads their values, so changes to login
 * status, customer data or request results recompose the screen. Section buttons never call the
 * view model themselves; they only raise show flags, and the sheets and dialog driven by those
 * flags pass user input on to activity.viewModel. Each invoke resets the scope and creates six
 * references, and at the end it reports changed helpers through onHelpersChanged.
 */
package com.zenlano.parklane.member.setting.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.home.ui.main.ChangePasswordBottomSheet
import com.zenlano.parklane.home.ui.member.ChangeAddressBottomSheet
import com.zenlano.parklane.home.ui.member.ChangeEmailBottomSheet
import com.zenlano.parklane.member.setting.ui.AccountManage
import com.zenlano.parklane.member.setting.ui.MemberInfo
import com.zenlano.parklane.util.Extension

/**
 * Holds the state the screen reads and the callbacks it needs. The MutableState show flags are
 * shared: section buttons set them to true, and the sheets or the dialog set them back to false.
 */
class SettingViewContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val isLogin: State<Boolean>,
    val activity: SettingActivity,
    val gotoDelete: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val customerInfo: State<CustomerInfo?>,
    val showChangeEmailBottomSheet: MutableState<Boolean>,
    val showChangeAddressBottomSheet: MutableState<Boolean>,
    val allowScreenShot: State<Boolean>,
    val showChangePasswordBottomSheet: MutableState<Boolean>,
    val showLogoutDialog: MutableState<Boolean>,
    val changeEmailState: State<ApiResult?>,
    val citiesDistricts: State<java.util.ArrayList<CitiesDistrict.Data>?>,
    val changeAddressState: State<ApiResult?>,
    val changePasswordState: State<ApiResult?>,
) {
    /**
     * Because invoke is an operator, an instance is composed by calling it like a function. Each
     * constraint block is wrapped in remember, so the same ConstrainScope lambda is reused between
     * recompositions unless its keyed references change.
     */
    @Composable
    operator fun invoke() {
        // Writing the tracker makes the layout re-measure whenever this content recomposes
        contentTracker.value = Unit
        // This is captured before the reset so that the check after every child is placed can tell
        // whether this pass added or removed helpers.
        val helpersHashCode = scope.helpersHashCode
        // This clears the scope's reference bookkeeping, so createRefs below returns the same
        // references on every pass instead of piling up new ones.
        scope.reset()
        with(scope) {
            // ref2 and ref3 are attached only when the user is logged in, and ref4 picks either
            // ref3 or ref1 as its anchor.
            val (ref0, ref1, ref2, ref3, ref4, ref5) = createRefs()
            // The image is declared first and pinned to the parent top, so it is drawn beneath the
            // top-bar container, which is pinned to the same edge.
            Image(
                modifier = Modifier.fillMaxWidth()
                    .constrainAs(
                            ref0,
                            remember() {
                                fun ConstrainScope.() {
                                    top.linkTo(parent.top)
                                }

                            },
                        ),
                painter = painterResource(R.drawable.img_bg_shadow_b),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            // The status-bar padding comes after constrainAs, so the box still starts at the
            // screen top over the shadow, while the bar's content sits below the status bar.
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
                    .background(color = colorResource(R.color.transparent))
                    .constrainAs(
                            ref1,
                            remember() {
                                fun ConstrainScope.() {
                                    top.linkTo(parent.top)
                                }

                            },
                        )
                    .padding(top = Extension.statusBarHeight),
            ) {
                TopBar(
                    text = stringResource(R.string.setting),
                    onBack = { activity.finish() },
                )
            }
            // When logged in, the vertical chain runs from ref1, then 16dp to the member title,
            // 8dp to MemberInfo, 16dp to the account title and 8dp to AccountManage. When logged
            // out, the account title sits 16dp directly under ref1.
            if (isLogin.value) {
                Text(
                    text = stringResource(R.string.member_info),
                    modifier = Modifier.constrainAs(
                        ref2,
                        remember(ref1) {
                            fun ConstrainScope.() {
                                top.linkTo(ref1.bottom, 16f.dp)
                                start.linkTo(parent.start, 20f.dp)
                            }

                        },
                    ),
                    color = colorResource(R.color.neutral_60),
                    style = Extension.h9(NotoSans),
                )
                // Both edit actions only raise a show flag, and the matching sheet further down
                // reacts to it.
                MemberInfo(
                    modifier = Modifier.padding(horizontal = 20f.dp)
                        .fillMaxWidth()
                        .constrainAs(
                            ref3,
                            remember(ref2) {
                                fun ConstrainScope.() {
                                    top.linkTo(ref2.bottom, 8f.dp)
                                    start.linkTo(ref2.start)
                                    width = Dimension.matchParent
                                }

                            },
                        )
                        .background(color = colorResource(R.color.white_40))
                        .padding(vertical = 16f.dp, horizontal = 20f.dp),
                    customerInfo = customerInfo.value,
                    onChangeEmail = remember() {
                        fun() {
                            showChangeEmailBottomSheet.value = true
                        }

                    },
                    onChangeAddress = remember() {
                        fun() {
                            showChangeAddressBottomSheet.value = true
                        }

                    },
                )
            }
            Text(
                text = stringResource(R.string.account_manage),
                modifier = Modifier.constrainAs(
                    ref4,
                    remember(isLogin, ref3, ref1) {
                        fun ConstrainScope.() {
                            // The two checks exclude each other, so exactly one top link is set.
                            if (isLogin.value) {
                                top.linkTo(ref3.bottom, 16f.dp)
                            }
                            if (!isLogin.value) {
                                top.linkTo(ref1.bottom, 16f.dp)
                            }
                            start.linkTo(parent.start, 20f.dp)
                        }

                    },
                ),
                color = colorResource(R.color.neutral_60),
                style = Extension.h9(NotoSans),
            )
            AccountManage(
                modifier = Modifier.padding(horizontal = 20f.dp)
                    .fillMaxWidth()
                    .constrainAs(
                        ref5,
                        remember(ref4) {
                            fun ConstrainScope.() {
                                top.linkTo(ref4.bottom, 8f.dp)
                                start.linkTo(ref4.start)
                                width = Dimension.matchParent
                            }

                        },
                    )
                    .background(color = colorResource(R.color.white_40))
                    .padding(vertical = 16f.dp, horizontal = 20f.dp),
                isLogin = isLogin.value,
                allowScreenShot = allowScreenShot.value,
                onAllowScreenShotChange = remember(activity) {
                    fun(allow: Boolean) {
                        // The switch displays allowScreenShot.value rather than the argument
                        // received here, so its shown position follows that state.
                        activity.viewModel.setAllowScreenShot(allow)
                    }

                },
                onChangePassword = remember() {
                    fun() {
                        showChangePasswordBottomSheet.value = true
                    }

                },
                onLogout = remember() {
                    fun() {
                        showLogoutDialog.value = true
                    }

                },
                onDeleteAccount = remember(gotoDelete, activity) {
                    fun() {
                        // The delete screen is started through the launcher passed in, so its
                        // result goes to the callback that registered gotoDelete.
                        gotoDelete.launch(
                            Intent(
                                activity,
                                DeleteAccountActivity::class.java,
                            ),
                        )
                    }

                },
            )
            // The sheet is composed on every pass. show decides whether it is open, and state
            // carries the latest change-email result for it to react to.
            ChangeEmailBottomSheet(
                show = showChangeEmailBottomSheet.value,
                state = changeEmailState.value,
                onClose = remember() {
                    fun() {
                        showChangeEmailBottomSheet.value = false
                    }

                },
                onSuccess = remember(activity) {
                    fun() {
                        // On success, the view model's change-email result is cleared and the
                        // sheet is closed. A plain close only lowers the flag and leaves that
                        // result in place.
                        activity.viewModel.clearChangeEmail()
                        showChangeEmailBottomSheet.value = false
                    }

                },
                onChangeEmail = remember(activity) {
                    fun(email: String) {
                        // The entered address is wrapped in EmailChangeModify and handed to the
                        // view model, and the sheet learns the outcome only through its state
                        // argument.
                        activity.viewModel.requestChangeEmail(
                            EmailChangeModify(
                                newEmail = email,
                            ),
                        )
                    }

                },
            )
            // The value is copied to a local because a State property cannot be smart-cast. While
            // the list is null, the address sheet is left out of composition entirely, so raising
            // the address flag shows nothing.
            val cities = citiesDistricts.value
            if (cities != null) {
                ChangeAddressBottomSheet(
                    show = showChangeAddressBottomSheet.value,
                    city = customerInfo.value?.cityName,
                    district = customerInfo.value?.districtName,
                    citiesDistricts = cities,
                    state = changeAddressState.value,
                    onClose = remember() {
                        fun() {
                            showChangeAddressBottomSheet.value = false
                        }

                    },
                    onSuccess = remember(activity) {
                        fun() {
                            activity.viewModel.clearChangeAddress()
                            showChangeAddressBottomSheet.value = false
                        }

                    },
                    onChangeAddress = remember(activity) {
                        fun(city: String, district: String) {
                            // City and district names are passed to the view model inside
                            // CustomerChangeModify.
                            activity.viewModel.requestChangeCustomer(
                                CustomerChangeModify(
                                    cityName = city,
                                    districtName = district,
                                ),
                            )
                        }

                    },
                )
            }
            ChangePasswordBottomSheet(
                show = showChangePasswordBottomSheet.value,
                state = changePasswordState.value,
                onClose = remember(activity) {
                    fun() {
                        activity.viewModel.clearChangePassword()
                        showChangePasswordBottomSheet.value = false
                    }

                },
                onSuccess = remember(activity) {
                    fun() {
                        activity.viewModel.clearChangePassword()
                        showChangePasswordBottomSheet.value = false
                    }

                },
                onChangePassword = remember(activity) {
                    fun(current: String, password: String, confirm: String) {
                        // This code passes all three fields as entered, without comparing the new
                        // password with its confirmation.
                        activity.viewModel.requestChangePassword(
                            PasswordChangeModify(
                                currentPassword = current,
                                newPassword = password,
                                confirmPassword = confirm,
                            ),
                        )
                    }

                },
            )
            // The dialog exists only while the flag is up. Both callbacks lower the flag, but only
            // onClick also asks the view model to log out.
            if (showLogoutDialog.value) {
                AlertDialog(
                    message = stringResource(R.string.sure_to_logout),
                    negativeButtonStringResId = R.string.confirm_logout,
                    positiveButtonStringResId = R.string.not_this_time,
                    onClick = remember(activity) {
                        fun() {
                            activity.viewModel.requestLogout()
                            showLogoutDialog.value = false
                        }

                    },
                    onDismiss = remember() {
                        fun() {
                            showLogoutDialog.value = false
                        }

                    },
                )
            }
            // Notify the layout when helper objects were added or removed during this pass
            if (scope.helpersHashCode != helpersHashCode) SideEffect(onHelpersChanged)
        }
    }
}

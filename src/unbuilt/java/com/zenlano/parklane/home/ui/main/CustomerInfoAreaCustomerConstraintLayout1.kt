/*
 * Composes a customer info block inside a constraint layout: a grade-with-badges header followed
 * by three tappable columns for point balance, coupon count and voucher amount. Before any child
 * is emitted, each run writes the content tracker, records Content as the composition source if
 * none was set, and resets the scope so refs are rebuilt. Point is constrained from grade's
 * reference, coupon from point's, and voucher from coupon's. After composition, a SideEffect
 * passes the scope, the start and end states and the channel to
 * CustomerInfoAreaCustomerConstraintLayout11.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.home.enums.member.CustomerGradeLevel
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * Holds every value the content needs, so invoke only reads fields and captures no outer
 * variables.
 */
class CustomerInfoAreaCustomerConstraintLayout1(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<Any>,
    val start: MutableState<Any?>,
    val end: MutableState<Any?>,
    val gradeName: String,
    val badges: ArrayList<Any>?,
    val onGradeClick: () -> Unit,
    val onBadgeClick: (Any) -> Unit,
    val onMoreBadgeClick: () -> Unit,
    val onPointClick: () -> Unit,
    val onMyCouponClick: () -> Unit,
    val onVoucherClick: () -> Unit,
    val pointBalance: String,
    val customerGrade: CustomerGradeLevel,
    val showMagnification: Boolean,
    val magnificationPower: Int,
    val couponQuantity: String,
    val voucherAmount: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every run of the content writes this state, which is shared with whoever built this
        // object.
        this.contentTracker.value = Unit
        // Only an Unknown source is replaced; any other value set elsewhere is kept as it is.
        if (this@CustomerInfoAreaCustomerConstraintLayout1.compositionSource.value === CompositionSource.Unknown) {
            this@CustomerInfoAreaCustomerConstraintLayout1.compositionSource.value =
                CompositionSource.Content
        }
        // Resetting first makes createRefs hand out references from a fresh start each run, so the
        // four children get the same references on every recomposition.
        this.scope.reset()
        val refs = this.scope.createRefs()
        // The position in the destructuring fixes each role: first is grade, second point, third
        // coupon, fourth voucher.
        val grade = refs.component1()
        val point = refs.component2()
        val coupon = refs.component3()
        val voucher = refs.component4()
        // With no keys, this constraint object is created once and kept for the life of the
        // composition.
        val gradeConstraints = remember { CustomerInfoAreaCustomer111 }
        val gradeModifier = this.scope.constrainAs(Modifier, grade, gradeConstraints)

        run {
            // A null badge list is passed on as an empty list, so GradeWithBadges never gets null.
            GradeWithBadges(
                modifier = gradeModifier,
                gradeName = gradeName,
                badges = badges ?: arrayListOf(),
                onGradeClick = onGradeClick,
                onBadgeClick = onBadgeClick,
                onMoreBadgeClick = onMoreBadgeClick
            )
        }
        val gradeReference = grade
        // Keyed on the grade reference, so point's constraints are rebuilt only when that
        // reference changes.
        val pointConstraints = remember(gradeReference) {
            CustomerInfoAreaCustomer121(gradeReference)
        }
        val pointModifier = this.scope.constrainAs(Modifier, point, pointConstraints)
        // The pointerInput key is the callback, so a new onPointClick restarts the gesture
        // handler, and the remembered handler object is recreated for it too.
        val pointClickModifier =
            pointModifier.pointerInput(onPointClick, remember(onPointClick) {
                CustomerInfoAreaCustomer131(onPointClick)
            })
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = pointClickModifier
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.point),
                    color = colorResource(id = R.color.neutral_80),
                    style = Extension.h10(NotoSans),
                )
                // Both tests must pass: for example, a grade whose type is below Silver's never
                // shows the birthday multiplier, even when showMagnification is true.
                if (customerGrade.type >= CustomerGradeLevel.Silver.type) {
                    if (showMagnification) {
                        // magnificationPower is passed as the format argument of the string
                        // resource.
                        Text(
                            text = stringResource(
                                R.string.birthday_point_magnification,
                                magnificationPower
                            ),
                            color = colorResource(id = R.color.brand_brown),
                            style = Extension.h10(NotoSans)
                        )
                    }
                }
            }
            // pointBalance is shown as given; no formatting is applied here.
            Text(
                text = pointBalance,
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h6(NotoSansMedium),
            )
            // A 6dp gap followed by a 1dp full-width line in brand_brown_20 closes the column; the
            // coupon and voucher columns repeat this pattern.
            Spacer(
                modifier = Modifier.height(6.dp)
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = R.color.brand_brown_20))
            )
        }
        val pointReference = point
        // Coupon's constraints take point's reference, continuing the grade → point → coupon
        // chain.
        val couponConstraints = remember(pointReference) {
            CustomerInfoAreaCustomer151(pointReference)
        }
        val couponModifier = this.scope.constrainAs(Modifier, coupon, couponConstraints)
        val couponClickModifier =
            couponModifier.pointerInput(onMyCouponClick, remember(onMyCouponClick) {
                CustomerInfoAreaCustomer161(onMyCouponClick)
            })
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = couponClickModifier
        ) {
            Text(
                text = stringResource(R.string.coupon),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h10(NotoSans),
            )

            Text(
                text = couponQuantity,
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h6(NotoSansMedium),
            )
            Spacer(
                modifier = Modifier.height(6.dp)
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = R.color.brand_brown_20))
            )
        }
        val couponReference = coupon
        // Voucher is the last link and takes coupon's reference.
        val voucherConstraints = remember(couponReference) {
            CustomerInfoAreaCustomer181(couponReference)
        }
        val voucherModifier = this.scope.constrainAs(Modifier, voucher, voucherConstraints)
        val voucherClickModifier =
            voucherModifier.pointerInput(onVoucherClick, remember(onVoucherClick) {
                CustomerInfoAreaCustomer191(onVoucherClick)
            })
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = voucherClickModifier
        ) {
            Text(
                text = stringResource(R.string.voucher),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h10(NotoSans),
            )
            Text(
                text = voucherAmount,
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h6(NotoSansMedium),
            )

            Spacer(
                modifier = Modifier.height(6.dp)
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = R.color.brand_brown_20))
            )
        }

        // SideEffect runs after each composition that succeeds. Its effect is remembered on scope
        // and channel only, so passing different start or end state objects alone does not create
        // a new effect.
        SideEffect(
            effect = remember(this.scope, channel) {
                CustomerInfoAreaCustomerConstraintLayout11(
                    scope = scope,
                    start = start,
                    end = end,
                    channel = channel
                )
            }
        )
    }
}

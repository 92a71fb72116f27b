/*
 * Holds four composable lambdas, each built once with composableLambdaInstance and cast to a plain
 * Function2 or Function3 so it can be invoked with a Composer and an Int. lambda_1 takes no list
 * scope. lambda_2 to lambda_4 take a LazyItemScope, which fits them to lazy-list item content,
 * although none of them uses that scope. No state is shared between them: each reads its strings,
 * colors, drawable and text style only when it is composed.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.activateCard.view.centerToParent
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.style.notoSansLight
import com.zenlano.parklane.home.ui.main.CouponAreaItemPlaceHolder
import com.zenlano.parklane.util.Extension

// Shared composable lambdas used by the coupon list screen.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$CouponListActivityKt` {
    /**
     * Shows the coupon filter tooltip text in white with the h9 style in notoSans. Because it
     * takes no LazyItemScope, it fits a plain composable slot rather than a list item.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
    -1000940914, false, @Composable {
        Text(
            text = stringResource(R.string.coupon_filter_tooltips),
            color = colorResource(R.color.white),
            style = Extension.h9(notoSans)
        )
    }) as Function2<Composer, Int, Unit>

    /**
     * Loading placeholder row: one CouponAreaItemPlaceHolder that fills the width, with 20dp of
     * space above it.
     */
    internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
    269407966, false, @Composable { _: LazyItemScope ->
        CouponAreaItemPlaceHolder(modifier = Modifier
            .padding(top= 20.dp)
            .fillMaxWidth())
    }) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * End-of-list message, centred and full width, with 32dp of padding above and below, in the
     * lighter neutral_40 colour.
     */
    internal val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
    361320587, false, @Composable { _: LazyItemScope ->
        Text(
            text = stringResource(R.string.coupon_no_more),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp),
            color = colorResource(R.color.neutral_40),
            textAlign = TextAlign.Center,
            style = Extension.h9(notoSansLight)
        )
    }) as Function3<LazyItemScope, Composer, Int, Unit>

    // Empty state shown when no coupons are available
    internal val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
    1510851161, false, @Composable { _: LazyItemScope ->
        ConstraintLayout(
            Modifier
                .padding(top = 80.dp)
                .fillMaxWidth()
        ) {
            // Destructuring createRefs gives exactly the two references used below, one for the
            // image and one for the text.
            val (image, tvEmpty) = createRefs()

            Image(
                painter = painterResource(R.drawable.img_empty),
                contentDescription = null,
                modifier = Modifier.constrainAs(image) {
                    // Places the image with the centerToParent extension from the
                    // activateCard.view package.
                    centerToParent()
                }
            )

            Text(
                text = stringResource(R.string.no_coupon_all),
                modifier = Modifier.constrainAs(tvEmpty) {
                    // Hangs the text directly under the image's bottom edge.
                    top.linkTo(image.bottom)
                    // Centres the text on the image rather than on the parent, so the two stay
                    // aligned whatever their widths.
                    centerHorizontallyTo(image)
                },
                color = colorResource(R.color.neutral_60),
                textAlign = TextAlign.Center,
                style = Extension.h9(notoSans)
            )
        }
    }) as Function3<LazyItemScope, Composer, Int, Unit>
}

/*
 * Draws one clickable row for a PageType, with its icon and title at the start, a grey right arrow
 * at the end, an optional caller-supplied view just before the arrow, and a 1dp divider below the
 * icon. Each child is positioned by a constraint object from this package. Several of those
 * objects take the icon or arrow reference, so those references are what tie the title, custom
 * view and divider to their neighbours. A tap anywhere on the row reports the row's type to the
 * caller.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.home.enums.PageType
import com.zenlano.parklane.util.Extension.h9

@Composable
fun CustomerFuncItem(
    type: PageType,
    showBottomDiv: Boolean = true,
    customerView: (@Composable () -> Unit)? = null,
    clickAction: (PageType) -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The callback receives the row's own type, so one handler can serve several rows.
                clickAction.invoke(type)
            }
    ) {
        // customContainer is created even when customerView is null; the unused reference
        // constrains nothing.
        val (iv, tv, customContainer, ivArrow, divider) = createRefs()
        Image(
            painter = painterResource(id = type.icon),
            contentDescription = null,
            modifier = Modifier.constrainAs(iv, ConstrainIconStart)
        )
        Text(text = stringResource(id = type.title),
            modifier = Modifier.constrainAs(tv, ConstrainTitleAfterIcon(iv)),
            color = colorResource(id = R.color.neutral),
            style = NotoSans.h9()
        )
        Image(
            painter = painterResource(id = R.drawable.icon_24_arrow_right_grey),
            contentDescription = null,
            modifier = Modifier.constrainAs(ivArrow, ConstrainArrowEnd)
        )
        // The Box is only emitted when a custom view is supplied, so rows without one show just
        // the icon, title and arrow.
        customerView?.let {
            Box(modifier = Modifier.constrainAs(customContainer, ConstrainCustomViewBeforeArrow(ivArrow))) {
                customerView.invoke()
            }
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .constrainAs(divider, ConstrainDivider(iv))
                .background(colorResource(id = if (showBottomDiv) R.color.neutral_10 else R.color.transparent))
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CustomerFuncItemPreview() {
    // The preview passes an empty click handler, so tapping does nothing there.
    val type = PageType.CONSUMPTION
    CustomerFuncItem(
        type = type,
        showBottomDiv = true,
    ) { }
}

/*
 * Renders one search-history row as a clickable, horizontally padded ConstraintLayout showing a
 * name, with a 1dp spacer placed 12dp below it; SearchRecordItem and the preview both delegate to
 * View.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.localDB.StoreSearchRecord
import com.zenlano.parklane.util.Extension.h8

@Composable fun SearchRecordItem(
    record: StoreSearchRecord,
    onItemClicked: () -> Unit,
) {
    // Only the name is passed on, so View does not need a StoreSearchRecord and the preview can
    // use a plain string.
    View(record.name, onItemClicked)
}

@Preview(showBackground = true)
@Composable
fun SearchRecordItemPreview() {
    View(name = "REEEEEEEEeeeeecor") { }
}

@Composable
fun View(
    name: String,
    onItemClicked: () -> Unit,
) {
    // Because padding comes before clickable in the chain, the 20dp side margins lie outside the
    // clickable area.
    ConstraintLayout(
        modifier = Modifier
            .padding(
                horizontal = 20.dp,
            )
            .fillMaxWidth()
            .clickable { onItemClicked() },
    ) {

        val (tv, space) = createRefs()

        Text(name, modifier = Modifier.constrainAs(tv) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }, color = colorResource(id = R.color.neutral),
        style = NotoSans.h8())

        // The spacer has no background, so it draws nothing; it only adds height below the text.
        Spacer(
            modifier = Modifier
                .height(
                    1.dp
                )
                .constrainAs(space) {
                    top.linkTo(tv.bottom, margin = 12.dp)
                    centerHorizontallyTo(parent)
                    // With both sides linked to the parent, fillToConstraints stretches the spacer
                    // to the row's full width.
                    width = Dimension.fillToConstraints
                }
        )
    }
}

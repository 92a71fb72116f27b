/*
 * Draws one sign-up record row: a 100dp square image loaded from imgUrl, with a column beside it
 * showing the date and then the title. Both the image and the text column report taps through the
 * same onItemClicked callback. All data comes in through the constructor, so showing different
 * data takes a new instance.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

class SignUpNormalItemContent(val imgUrl : String, val onItemClicked : ()-> Unit, val dateTime : String, val title : String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {


        ConstraintLayout() {

            // Destructuring createRefs yields two references, which the two constrainAs blocks
            // below bind to the image and the column.
            val (image, column) = createRefs()

            // ▼▼▼▼▼▼▼▼ 이미지 ▼▼▼▼▼▼▼▼

            AsyncImage(
                model = imgUrl,
                modifier = Modifier
                    .size(100.dp)
                    .constrainAs(image) {
                        // Only the horizontal edge of the image is linked.
                        start.linkTo(parent.start)

                    }
                    .clickable {
                        // The image and the column each carry their own clickable with the same
                        // callback, so a tap on either part of the row fires it once.
                        onItemClicked()
                    },
                contentScale = ContentScale.Crop,
                contentDescription = null,
                error = painterResource(R.drawable.img_empty_s)
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .constrainAs(column) {
                        // The column starts right at the image's end edge with no margin, and its
                        // top lines up with the parent's top.
                        start.linkTo(image.end)
                        top.linkTo(parent.top)
                    }
                    .clickable {
                        onItemClicked()
                    }
            ) {

                Text(
                    text = dateTime,
                    style = Extension.h10(NotoSansLight),
                    color = colorResource(id = R.color.neutral_80)
                )

                Spacer(modifier = Modifier.height(4.dp))

                // The title is cut to at most two lines and ends in an ellipsis, so a long title
                // cannot push the row taller than two lines of text.
                Text(
                    text = title,
                    style = Extension.h8(NotoSans),
                    color = colorResource(id = R.color.neutral),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )

            }

        }

    }
}

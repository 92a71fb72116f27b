/*
 * Renders one news or activity list row as a Compose item: a square image loaded from a URL on the
 * left, a text column to its right, and a favorite icon over the image's top-end corner. The
 * caller builds a NewsActivityItemContent with all display values and callbacks, then calls it
 * like a function inside a composition. Taps on the image, the text column, and the enabled bottom
 * text all go to onItemClicked, while the favorite area goes to onFavoriteClicked. The bottom
 * text's measured pixel width is written into the shared btnWidth state so the caller can read it.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.util.Extension

/**
 * Being a data class, equality compares all 17 properties, and the lambdas and the MutableState
 * compare by identity, so two instances built with fresh lambdas are never equal.
 */
data class NewsActivityItemContent(
    private val url: String,
    private val imgSize: Float,
    private val onItemClicked: () -> Unit,
    private val favoriteIcon: ImageVector,
    private val hasFavorite: Boolean,
    private val onFavoriteClicked: () -> Unit,
    private val limit: String,
    private val isNew: Boolean,
    private val activityTags: ArrayList<String>?,
    private val name: String,
    private val theme: String,
    private val date: String,
    private val showBtn: Boolean,
    private val isUpcoming: Boolean,
    private val btnText: String,
    private val btnEnable: Boolean,
    private val btnWidth: MutableState<Int>
) {
    /**
     * The operator form lets an instance be called directly, e.g. item(Modifier.padding(8.dp)),
     * with the modifier applied to the outer ConstraintLayout only.
     */
    @Composable
    operator fun invoke(modifier: Modifier = Modifier) {
        ConstraintLayout(modifier = modifier) {
            // favoriteClickRef is only bound to a child when hasFavorite is true; otherwise it
            // stays unused.
            val (imgRef, favoriteRef, favoriteClickRef, contentRef) = createRefs()
            // The image is a square of imgSize dp pinned to the parent's top-start corner, and the
            // other children are placed relative to it.
            val imgModifier = Modifier
                .size(imgSize.dp)
                .constrainAs(imgRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            // The placeholder shows until the URL loads, and Crop fills the square without
            // distortion. The pointerInput key restarts the tap detector when a new onItemClicked
            // lambda arrives, so stale callbacks are not kept.
            AsyncImage(
                modifier = imgModifier.pointerInput(onItemClicked) {
                    detectTapGestures { onItemClicked.invoke() }
                },
                placeholder = painterResource(id = R.drawable.img_empty_s),
                model = url,
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            // The column runs from the image's end to the parent's end. fillToConstraints makes
            // its width exactly that gap, with no margin, so text sits flush against the image.
            val textModifier = Modifier
                .constrainAs(contentRef) {
                    top.linkTo(imgRef.top)
                    start.linkTo(imgRef.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
            Column(
                modifier = textModifier.pointerInput(onItemClicked) {
                    detectTapGestures { onItemClicked.invoke() }
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The tag row and its trailing 8dp spacer appear only if at least one tag source
                // exists. For example, a blank limit, isNew false, and null or empty activityTags
                // skip both entirely.
                if (limit.isNotBlank() || isNew || !activityTags.isNullOrEmpty()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (limit.isNotBlank()) {
                            TagGradeLimit(
                                modifier = if (isNew) {
                                    Modifier.widthIn(
                                        max = Extension.convertWidthWithRatio(
                                            width = 135,
                                            designWidth = 360f
                                        ).dp
                                    )
                                } else {
                                    Modifier.weight(1f, fill = false)
                                }, limit = limit
                            )
                        }
                        if (isNew) {
                            Text(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .background(color = colorResource(id = R.color.red_20))
                                    .padding(
                                        horizontal = 6.dp,
                                        vertical = 2.dp
                                    ),
                                text = stringResource(id = R.string.tag_new),
                                style = Extension.h10(
                                    fontFamily = NotoSans
                                ),
                                color = colorResource(id = R.color.red),
                            )
                        }
                        if (!activityTags.isNullOrEmpty()) {
                            Row(
                                modifier = Modifier.wrapContentSize(),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                // isNullOrEmpty lets the compiler treat activityTags as non-null
                                // here. Each tag gets its own bordered box in list order.
                                activityTags.forEach { tag ->
                                    Box(
                                        modifier = Modifier.border(
                                            0.5.dp, colorResource(id = R.color.neutral_40)
                                        ), contentAlignment = Alignment.Center
                                    ) {
                                        // Each tag is cut to one ellipsized line. The cap is 66 on
                                        // a 360 design width when NEW shares the row and 86
                                        // otherwise, leaving room for the extra label.
                                        Text(
                                            modifier = Modifier
                                                .padding(
                                                    horizontal = 4.dp, vertical = 2.dp
                                                )
                                                .widthIn(
                                                    max = (if (isNew) {
                                                        Extension.convertWidthWithRatio(
                                                            width = 66,
                                                            designWidth = 360f
                                                        )
                                                    } else {
                                                        Extension.convertWidthWithRatio(
                                                            width = 86,
                                                            designWidth = 360f
                                                        )
                                                    }).dp
                                                ),
                                            text = tag,
                                            style = Extension.h10(fontFamily = NotoSans),
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                    }
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // The name is always shown, even when blank, and is limited to two lines.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = name,
                    color = colorResource(id = R.color.neutral),
                    style = Extension.h8(fontFamily = NotoSans),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(4.dp))
                if (theme.isNotBlank()) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = theme,
                        color = colorResource(id = R.color.neutral_80),
                        style = Extension.h10(fontFamily = NotoSansLight),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                if (date.isNotBlank()) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = date,
                            color = colorResource(id = R.color.neutral_80),
                            style = Extension.h10(fontFamily = NotoSansLight),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The upcoming marker is nested inside the date check, so isUpcoming has
                        // no visible effect when date is blank. fillMaxSize gives it the row space
                        // remaining after the date text.
                        if (isUpcoming) {
                            Text(
                                modifier = Modifier.fillMaxSize(),
                                text = stringResource(id = R.string.un_start_with_brackets),
                                color = colorResource(id = R.color.neutral_80),
                                style = Extension.h10(fontFamily = NotoSansLight),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
                // The 12dp gap before the bottom text is added only when a theme or date line was
                // drawn above it.
                if (theme.isNotBlank() || date.isNotBlank()) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
                if (showBtn) {
                    // The inner ConstraintLayout spans the column width so that linking only the
                    // end edge pushes the text to the right side.
                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                        val btnRef = createRef()
                        // onSizeChanged writes the width in pixels, not dp, into btnWidth each
                        // time the text is remeasured. A tap forwards to onItemClicked only while
                        // btnEnable is true. Keying pointerInput on btnEnable restarts the
                        // detector when the flag changes, so the check inside always sees the
                        // current value.
                        Text(
                            modifier = Modifier
                                .constrainAs(btnRef) {
                                    end.linkTo(parent.end)
                                }
                                .onSizeChanged { btnWidth.value = it.width }
                                .pointerInput(btnEnable) {
                                    detectTapGestures { if (btnEnable) onItemClicked.invoke() }
                                },
                            text = btnText,
                            style = Extension.h10(fontFamily = NotoSans)
                        )
                    }
                }
            }
            // The icon always takes its place; it is only made invisible without a favorite
            Image(
                imageVector = favoriteIcon,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(favoriteRef) {
                        // The icon is pinned to the image's top-end corner and inset by 8dp
                        // padding. It is declared after the image, so it draws on top of it.
                        top.linkTo(imgRef.top)
                        end.linkTo(imgRef.end)
                    }
                    .padding(8.dp)
                    .alpha(if (hasFavorite) 1.0f else 0.0f)
            )
            // The touch spacer is declared last, so it lies above the icon and image and receives
            // taps in that 60dp corner first. Without a favorite it is not composed, and corner
            // taps reach the image's onItemClicked instead.
            if (hasFavorite) {
                // Larger touch area over the favorite icon
                Spacer(
                    modifier = Modifier
                        .size(60.dp)
                        .constrainAs(favoriteClickRef) {
                            top.linkTo(imgRef.top)
                            end.linkTo(imgRef.end)
                        }
                        .pointerInput(onFavoriteClicked) {
                            detectTapGestures { onFavoriteClicked.invoke() }
                        }
                )
            }
        }
    }
}

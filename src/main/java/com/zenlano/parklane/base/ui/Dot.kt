/*
 * Draws a small circular dot as a 6dp Spacer filled with the brand brown color resource. The
 * caller's modifier comes before the size, so any padding or placement it adds is applied around
 * the fixed 6dp dot.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.R

/**
 * A corner radius of at least half the side turns the clipped square into a full circle.
 */
@Composable
fun Dot(modifier: Modifier) = Spacer(
    modifier = modifier
        .size(6.dp)
        .clip(RoundedCornerShape(6.dp))
        .background(color = colorResource(id = R.color.brand_brown))
)

@Preview(showBackground = true)
@Composable
fun DotPreview() = Dot(
    modifier = Modifier
)

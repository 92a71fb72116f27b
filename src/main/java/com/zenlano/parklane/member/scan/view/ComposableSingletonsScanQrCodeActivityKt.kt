/*
 * Defines a composable lambda whose receiver is AnimatedVisibilityScope, so it can only run inside
 * an animated-visibility content block. It fills the available space with a transparent
 * ConstraintLayout and places one white tip row in it, holding a warning icon and the localized
 * QR-code-not-found message. Because it is a top-level val, the same lambda instance is reused on
 * every use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.scan.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

internal val qrCodeNotFoundContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .background(colorResource(
                /* id = */ R.color.transparent,
            )
            )
    ){
        // The reference is bound by constrainAs below with an empty block, so no constraints
        // position the row.
        val tip = createRef()
        // Modifiers apply in order: both shadows draw behind the row, then the white background,
        // and the padding comes after the background so the white fills the padded area around the
        // icon and text.
        Row(
            Modifier
                .shadow(
                    elevation = 16.dp,
                    ambientColor = colorResource(
                        /* id = */ R.color.black_20,
                    ),
                    spotColor = colorResource(
                        /* id = */ R.color.black_20,
                    )
                )
                .shadow(
                    elevation = 32.dp,
                    ambientColor = colorResource(
                        /* id = */ R.color.black_4,
                    ),
                    spotColor = colorResource(
                        /* id = */ R.color.black_4,
                    )
                )
                .constrainAs(tip) {
                }
                .background(colorResource(
                    /* id = */ R.color.white,
                ))
                .padding(start = 8.dp,top = 6.dp, end = 12.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null content description keeps screen readers from announcing the icon, leaving
            // the message text to carry the meaning.
            Image(painter = painterResource(id = R.drawable.icon_24_warn_fill_b), null)
            Spacer(modifier = Modifier.width(4.dp))
            // The style comes from Extension.h9 with the NotoSans family passed in, and the
            // neutral color resource overrides the text color.
            Text(
                text = stringResource(id = R.string.qrcode_not_found),
                style = Extension.h9(
                    fontFamily = NotoSans
                ),
                color = colorResource(
                    /* id = */ R.color.neutral,
                ),
            )
        }
    }
}

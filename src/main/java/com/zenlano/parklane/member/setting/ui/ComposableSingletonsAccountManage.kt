package com.zenlano.parklane.member.setting.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R

/*
 * ComposableSingletons
 **/
object ComposableSingletonsAccountManage {
// Cached composable lambda: rounded white spacer
    internal val lambda1: @Composable () -> Unit = { Spacer(modifier = Modifier.clip(RoundedCornerShape(16.dp)).background(colorResource(id = R.color.white))) }
}

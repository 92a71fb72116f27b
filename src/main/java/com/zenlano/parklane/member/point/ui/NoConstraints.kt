package com.zenlano.parklane.member.point.ui

import androidx.constraintlayout.compose.ConstrainScope

// Leaves the reference without any constraints.
private val NoConstraints: ConstrainScope.() -> Unit = {
}

package com.zenlano.parklane.member.point.ui

/**
 * No-op callback.
 */
private val INOP: () -> Unit = {}

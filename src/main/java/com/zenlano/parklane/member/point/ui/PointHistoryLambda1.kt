/*
 * Defines a shared callback that takes nothing and does nothing.
 */
package com.zenlano.parklane.member.point.ui

val PointHistoryLambda1: () -> Unit = {}

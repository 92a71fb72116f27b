/*
 * Defines a shared callback that accepts a string pair and ignores it.
 */
package com.zenlano.parklane.member.point.ui

val PointHistoryLambda6: (Pair<String, String>) -> Unit = { _: Pair<String, String> -> }

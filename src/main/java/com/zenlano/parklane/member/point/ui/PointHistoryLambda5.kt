/*
 * Defines a shared callback that accepts a PointHistoryTab and ignores it.
 */
package com.zenlano.parklane.member.point.ui

import com.zenlano.parklane.member.point.enums.PointHistoryTab

val PointHistoryLambda5: (PointHistoryTab) -> Unit = { _: PointHistoryTab -> }

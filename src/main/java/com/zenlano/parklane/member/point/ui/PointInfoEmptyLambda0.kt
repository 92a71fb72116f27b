/*
 * Zero-argument callback that does nothing and returns Unit.
 */
package com.zenlano.parklane.member.point.ui

class PointInfoEmptyLambda0 : Function0<Unit> {
    override fun invoke() {
    }
}

/*
 * Another zero-argument callback with an empty body, returning Unit.
 */
package com.zenlano.parklane.member.point.ui

class PointInfoEmptyLambda1 : Function0<Unit> {
    override fun invoke() {
    }
}

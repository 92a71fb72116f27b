/*
 * Function0 callback whose invoke does nothing.
 */
package com.zenlano.parklane.member.point.ui

class TransactionInfoExternalLambda1 : Function0<Unit> {
    override fun invoke() {}
}

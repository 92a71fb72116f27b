/*
 * Wraps a no-argument callback as a named type that simply invokes it.
 */
package com.zenlano.parklane.member.voucher.ui

class BackAction(private val backAction: () -> Unit) : () -> Unit by backAction

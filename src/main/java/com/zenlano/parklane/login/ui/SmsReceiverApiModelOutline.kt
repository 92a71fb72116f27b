/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.zenlano.parklane.login.ui

class SmsReceiverApiModelOutline

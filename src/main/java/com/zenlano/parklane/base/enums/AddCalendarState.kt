/*
 * Two-value result, Success or Failed, of an add-calendar attempt.
 */
package com.zenlano.parklane.base.enums

enum class AddCalendarState { Success, Failed }

/*
 * Separates None from the start-date and end-date picker cases.
 */
package com.zenlano.parklane.base.enums

enum class DatePickerType { None, StartDate, EndDate }

package com.zenlano.parklane.home.enums.member

/**
 * Member grades; type is the API's customerGrade.
 */
enum class CustomerGradeLevel(val type: Int) {
    Normal(0),
    Silver(1),
    Gold(2),
    Black(3),
    VIP(4),
    DIAMOND(5);

    companion object {
        fun getTypeByValue(value: Int) = values().find { it.type == value }
    }
}

/*
 * Four toast categories: Success, Failed, Info and Warning.
 */
package com.zenlano.parklane.base.enums

enum class ToastType { Success, Failed, Info, Warning }

/*
 * Pairs a district name with its zip code, both required strings.
 */
package com.zenlano.parklane.api.model.result

data class District(
  val districtName: String,
  val zipCode: String
)

/*
 * Pairs a user name with a media list that may be null.
 */
package com.zenlano.parklane.api.model.result

data class IGUserData(val userName:String, val userMedias:ArrayList<IGMedia>?)

/*
 * Carries a server result code, its message and an optional extra payload as an IOException, so
 * API-level errors travel through the same exception path as network failures. The companion holds
 * the string codes that ApiInterceptor compares against the code field of each response. A null
 * message becomes the text "null", because it is passed to IOException through toString.
 */
package com.zenlano.parklane.api

import java.io.IOException

/**
 *
 * 返回status說明
 */

class ApiException(val code:String, message: Any?=null,val errorData:Any?=null):IOException(message.toString()) {

    /** Read by BaseActivity's shared error handling: whether a dialog may show, and whether to reopen the launch page. */
    var allowDialog: Boolean = true
    var shouldBackToAtLaunch: Boolean = false

    companion object {

        const val RESULT_WRITE_OFF_ERROR = "40073"

        const val RESULT_GIFT_ALREADY_RECEIVED = "40092"

        const val RESULT_HAS_BEEN_COLLECT = "40095"

        const val RESULT_TRANSFER_FAILED = "40046"

        const val RESULT_SESSION_FOR_MEMBER_ONLY = "40087"

        const val RESULT_TRANSACTION_NOT_FOUND = "44002"

        const val RESULT_CHANGE_PASSWORD_FAILED = "40038"

        const val RESULT_DEVICE_DISABLED = "43005"

        const val RESULT_DEVICE_NOT_FOUND = "41008"

        const val RESULT_COLLECTION_NOT_FOUND = "44009"

        const val RESULT_ACCOUNT_DISABLED = "43004"

        const val RESULT_NON_EXISTENT = "41014"

        const val RESULT_LOGIN_AGAIN = "41009"

        const val RESULT_QR_CODE_NOT_FOUND = "44003"

        const val RESULT_SHIT_HAPPENED = "41019"

        const val RESULT_SESSION_SIGN_UP_FAILED_TRY_AGAIN = "40074"


        const val RESULT_PASSWORD_UPDATE_ERROR = "40096"

        const val RESULT_PASSWORD_INCONSISTENT_ERROR = "40006"

        /**
         * ApiInterceptor treats only this code as success and replaces the response body with just
         * the data field.
         */
        const val RESULT_SUCCESS = "20000"

        const val RESULT_TOKEN_EXPIRED = "41007"

        const val RESULT_RENEW_PASSWORD = "41020"

        const val RESULT_PASSWORD_EXPIRED = "41012"

        /**
         * ApiInterceptor throws this code as an ApiException, as it does the password length,
         * format and expired codes, with the LoginErrorModel data attached as errorData.
         */
        const val RESULT_FORGET_PASSWORD_REMIND = "20001"

        const val RESULT_SESSION_SIGN_UP_ENDED = "40068"

        const val RESULT_ACTIVITY_SIGN_UP_ENDED = "40069"

        const val RESULT_SESSION_SIGN_UP_ALL_FULLED = "40089"

        const val RESULT_POINT_TRANSFER_REACHED_LIMIT = "40047"

        const val RESULT_TRANSFER_OVER_LIMIT = "40052"

        const val RESULT_PASSWORD_LENGTH_ERROR = "40036"

        const val RESULT_PASSWORD_FORMAT_ERROR = "40037"

        const val RESULT_SESSION_REMAINING_NOT_ENOUGH = "40067"

        const val RESULT_REST_POINT_NO_ENOUGH = "40044"


        const val  RESULT_CAPTCHA_ERROR = "40005"

        const val RESULT_ENCRYPT_ERROR = "40019"

        /**
         * Has the same value as RESULT_ENCRYPT_ERROR, so a received code matches both, and a when
         * over the two takes whichever branch comes first.
         */
        const val RESULT_PASSWORD_ENCRYPT_ERROR = "40019"

        const val RESULT_NEED_LOGIN_AGAIN = "41000"

        const val RESULT_DATA_NOT_FOUND = "44001"

        const val RESULT_PASSWORD_ERROR = "41004"

        const val RESULT_NOT_REGISTER = "41010"

        /**
         * ApiInterceptor also uses this code when a response parses but carries no code.
         */
        const val RESULT_SERVER_ERROR = "50000"

        const val RESULT_SERVER_MAINTENANCE = "50003"

        const val RESULT_SERIAL_NUM_NOT_FOUND = "44005"

        const val RESULT_CANNOT_TRANSFER_TO_YOURSELF = "40045"

    }
}

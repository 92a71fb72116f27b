/*
 * Supplies canned JSON response bodies and an OkHttp interceptor that can put one in place of a
 * real body. Each val holds one raw-string JSON document in the same envelope: success,
 * httpStatus, code, message and, for some, a data object or array. intercept reads a local
 * mockString. When that text is non-blank, the request still goes to the network and the returned
 * response is rebuilt with the text as a JSON body and status 200; otherwise the request passes
 * through unchanged. Raw strings are not trimmed, so each body keeps its leading newline and
 * indentation, which JSON permits between tokens.
 */
package com.zenlano.parklane.api

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Holds no state besides its fixed strings, so one instance can sit in a client's interceptor
 * list; OkHttp calls intercept for each request that reaches it in the chain.
 */
class MockInterceptor : Interceptor {

    /**
     * Minimal success envelope with no data key: code 20000 with httpStatus 200. In this field and
     * the others up to customerCoupons, success and httpStatus are quoted strings. From
     * customerCouponInfo on they are a JSON boolean and a number, so a parser fed both must accept
     * either form.
     */
    val normalSuccess = """
        {
            "success":"true",
            "httpStatus":"200",
            "code":"20000",
            "message":"成功"
        }
    """

    /**
     * Failure envelope whose success is still "true"; the outcome shows only through httpStatus
     * 500 and code 50000.
     */
    val normal50000Failed = """
        {
            "success":"true",
            "httpStatus":"500",
            "code":"50000",
            "message":"失敗"
        }
    """

    /**
     * Success for list endpoints with an empty page. data is present with totalCount 0, totalPage
     * 0 and an empty dataList, unlike normalSuccess, which has no data key at all.
     */
    val normalArySuccess = """
        {
            "success":"true",
            "httpStatus":"200",
            "code":"20000",
            "message":"成功",
            "data": {
                "totalCount": 0,
                "totalPage": 0,
                "dataList": []
            }
        }
    """

    /**
     * Session expiry case, with httpStatus 401 and code 41007 in the body. Served through the
     * non-blank branch of intercept, the HTTP status line still reads 200, so the 401 exists only
     * inside the JSON.
     */
    val tokenExpired = """
        {
            "success":"true",
            "httpStatus":"401",
            "code":"41007",
            "message":"會員裝置Token已過期"
        }
    """

    /**
     * Code 40037 is shared with changePasswordErrorBirthday, which carries a different message, so
     * logic that branches on code alone treats the two as one case. The message value begins with
     * a tab character, which the raw string keeps.
     */
    val loginAlreadyRegister = """
        {
            "success":"true",
            "httpStatus":"400",
            "code":"40037",
            "message":"	忘記密碼變更提醒"
        }
    """

    /**
     * A login outcome that succeeds with code 20001 rather than 20000 and still returns token
     * fields in data. A caller that checks only httpStatus 200 would treat it as a plain login.
     */
    val loginNeedChangePassword = """
        {
            "success":"true",
            "httpStatus":"200",
            "code":"20001",
            "message":"忘記密碼變更提醒",
            "data":{
                "deviceToken": "deviceToken",
                "refreshToken": "refreshToken",
                "expiredAt": "expiredAt",
            }
        }
    """

    /**
     * Wrong current password, code 41004. changePasswordError reuses the same message text under
     * code 40038, so the two can be told apart only by code.
     */
    val originPasswordError = """
        {
            "success":"true",
            "httpStatus":"400",
            "code":"41004",
            "message":"密碼錯誤"
        }
    """

    /**
     * Password-format rejection under code 40037, the same code that loginAlreadyRegister uses.
     */
    val changePasswordErrorBirthday = """
        {
            "success":"true",
            "httpStatus":"400",
            "code":"40037",
            "message":"密碼只能包含英文、數字"
        }
    """

    /**
     * Code 40038 with httpStatus 400, kept distinct from the 41004 of originPasswordError even
     * though both messages read the same.
     */
    val changePasswordError = """
        {
            "success":"true",
            "httpStatus":"400",
            "code":"40038",
            "message":"密碼錯誤"
        }
    """

    /**
     * Message-sending failure under code 40040 with httpStatus 400.
     */
    val sendTempPasswordError = """
        {
            "success":"true",
            "httpStatus":"400",
            "code":"40040",
            "message":"簡訊發送失敗，請稍後再試"
        }
    """

    /**
     * Sending-limit case, code 40042. It keeps httpStatus 400 like sendTempPasswordError, so the
     * two differ only by code and message.
     */
    val sendTempPasswordUpToLimit = """
        {
            "success":"true",
            "httpStatus":"400",
            "code":"40042",
            "message":"密碼已達發送上限，請明日再操作"
        }
    """

    /**
     * Code 44005 with httpStatus 400; error44001 further down uses the same 44xxx range and
     * status.
     */
    val serialNumNotFoundError = """
        {
            "success":"true",
            "httpStatus":"400",
            "code":"44005",
            "message":"查無附卡開通序號"
        }
    """

    /**
     * Point summary with a flat data object whose fields are all JSON numbers: pointBalance 66666,
     * yearly quantities 666 and 777, and zero for the bounds, limitBalance and redeemAmount.
     */
    val customerPointInfo = """
        {
            "success":"true",
            "httpStatus":"200",
            "code":"20000",
            "message":"success",
            "data":{
                "pointBalance": 66666,
                "thisYearPointQuantity": 666,
                "nextYearPointQuantity": 777,
                "limitBalance": 0,
                "lowerBound": 0,
                "upperBound": 0,
                "redeemAmount": 0
            }
        }
    """

    /**
     * Six coupons, couponId "0" through "5", with couponStatus 0, 1 and 2 repeating in that order.
     * Each status therefore appears twice, and grouping by status reorders the list as ids 0 and
     * 3, then 1 and 4, then 2 and 5. couponId is a quoted string here, while activities uses a
     * numeric activityId.
     */
    val customerCoupons = """
        {
            "success":"true",
            "httpStatus":"200",
            "code":"20000",
            "message":"success",
            "data":{
                "totalCount": 0,
                "totalPage": 0,
                "dataList": [
                    {
                        "couponId": "0",
                        "couponBarcode": "string", //票券券號 (兌換使用)
                        "couponName": "test1",
                        "couponDescription": "test1test1test1test1test1test1test1test1test1",
                        "couponImageUrl": "string",
                        "couponValue": 0, //票券價值
                        "couponBalance": 0, //票券數量
                        "startAt": "2023/12/01",
                        "endAt": "2023/12/25",
                        "couponStatus": 0,
                        "lowerBound": 0, //折抵下限
                        "upperBound": 0 //折抵上限
                    },
                    {
                        "couponId": "1",
                        "couponBarcode": "string", //票券券號 (兌換使用)
                        "couponName": "test3",
                        "couponDescription": "test3testest3t3test3test3test3test3test3test3test3",
                        "couponImageUrl": "string",
                        "couponValue": 0, //票券價值
                        "couponBalance": 0, //票券數量
                        "startAt": "2023/12/01",
                        "endAt": "2024/01/01",
                        "couponStatus": 1,
                        "lowerBound": 0, //折抵下限
                        "upperBound": 0 //折抵上限
                    },
                    {
                        "couponId": "2",
                        "couponBarcode": "string", //票券券號 (兌換使用)
                        "couponName": "test5",
                        "couponDescription": "test5test5test5test5test5test5test5test5test5test5test5test5test5",
                        "couponImageUrl": "string",
                        "couponValue": 0, //票券價值
                        "couponBalance": 0, //票券數量
                        "startAt": "2024/01/01",
                        "endAt": "2024/06/01",
                        "couponStatus": 2,
                        "lowerBound": 0, //折抵下限
                        "upperBound": 0 //折抵上限
                    },
                    {
                        "couponId": "3",
                        "couponBarcode": "string", //票券券號 (兌換使用)
                        "couponName": "test2",
                        "couponDescription": "test2test2test2test2test2test2",
                        "couponImageUrl": "string",
                        "couponValue": 0, //票券價值
                        "couponBalance": 0, //票券數量
                        "startAt": "2023/12/01",
                        "endAt": "2023/12/25",
                        "couponStatus": 0,
                        "lowerBound": 0, //折抵下限
                        "upperBound": 0 //折抵上限
                    },
                    {
                        "couponId": "4",
                        "couponBarcode": "string", //票券券號 (兌換使用)
                        "couponName": "test4",
                        "couponDescription": "test4test4test4test4test4test4test4test4test4test4test4test4test4test4test4test4test4test4test4",
                        "couponImageUrl": "string",
                        "couponValue": 0, //票券價值
                        "couponBalance": 0, //票券數量
                        "startAt": "2023/12/01",
                        "endAt": "2024/01/01",
                        "couponStatus": 1,
                        "lowerBound": 0, //折抵下限
                        "upperBound": 0 //折抵上限
                    },
                    {
                        "couponId": "5",
                        "couponBarcode": "string", //票券券號 (兌換使用)
                        "couponName": "test6",
                        "couponDescription": "test6test6test6test6test6test6test6test6test6test6test6test6test6test6",
                        "couponImageUrl": "string",
                        "couponValue": 0, //票券價值
                        "couponBalance": 0, //票券數量
                        "startAt": "2024/01/01",
                        "endAt": "2024/06/01",
                        "couponStatus": 2,
                        "lowerBound": 0, //折抵下限
                        "upperBound": 0 //折抵上限
                    }
                ]
              }
        }
    """

    /**
     * Single coupon detail: data is one object, not a paged list. It adds couponTitle,
     * couponSubTitle, location, couponNote, usedAt and redeemType "C" to the coupon fields seen in
     * customerCoupons, and it has no couponBalance.
     */
    val customerCouponInfo = """
        {
          "success": true,
          "httpStatus": 200,
          "code": "20000",
          "message": "success",
          "data": {
            "couponId": "3345678",
            "couponBarcode": "55667788",
            "couponName": "I'm Coooooopon",
            "couponDescription": "CooooooponCooooooponCooooooponCooooooponCooooooponCooooooponCooooooponCoooooopon",
            "couponTitle": "晴川霸王餐券",
            "couponSubTitle": "在晴川範圍吃喝都免錢",
            "location": "晴川會員服務台",
            "couponNote": "使用後會不會被打，概不負責",
            "couponImageUrl": "string",
            "couponValue": 0,
            "startAt": "2024/01/01",
            "endAt": "2024/12/31",
            "usedAt": "2023/06/01",
            "couponStatus": 0,
            "redeemType": "C"
          }
        }
    """

    /**
     * Four activities in a paged wrapper. The third and fourth share activityId 2 and the same
     * name, differing only in customerGrades and isNew, so anything keyed by activityId sees one
     * id twice. customerGrades may be an empty array, and activityType is 3 for the first entry
     * and 0 for the rest.
     */
    val activities = """
        {
            "success": true,
            "httpStatus": 200,
            "code": "20000",
            "message": "success",
            "data": {
                "totalCount": 0,
                "totalPage": 0,
                "dataList": [
                    {
                        "activityId": 0,
                        "themeCategory": "現場活動",
                        "placeName": "晴川1晴川1晴川1晴川1晴川1",
                        "placeLogoImageUrl": "string",
                        "activityName": "晴川活動1晴川活動1晴川活動1晴川活動1晴川活動1晴川活動1晴川活動1晴川活動1晴川活動1晴川活動1晴川活動1晴川活動1",
                        "activityImageUrls": [
                            "https://greenripple.com.tw/app/uploads/%E5%8B%A4%E7%BE%8E%E7%B6%A0%E5%9C%92%E9%81%93_0615_Hi_981.jpg",
                            "https://upload.wikimedia.org/wikipedia/commons/thumb/8/88/Park_Lane_by_CMP_20170206.jpg/250px-Park_Lane_by_CMP_20170206.jpg",
                            "https://farm3.static.flickr.com/2386/2520014433_ac890dda34_o.jpg",
                            "https://images.example/gallery/1549100952-2190648179_wn.jpg",
                            "https://tluxe-aws.hmgcdn.com/public/article/2017/atl_20190905105406_480.jpg"
                        ],
                        "customerGrades": [
                            "普卡",
                            "銀卡"
                        ],
                        "isNew": false,
                        "isPreview": true,
                        "startAt": "2024/01/01",
                        "endAt": "2024/12/31",
                        "linkUrl": "string",
                        "activityType": 3,
                        "activitySignUpStatus": 0
                    },
                    {
                        "activityId": 1,
                        "themeCategory": "現場活動",
                        "placeName": "晴川2晴川",
                        "placeLogoImageUrl": "string",
                        "activityName": "晴川活動2",
                        "activityImageUrls": [
                            "https://greenripple.com.tw/app/uploads/%E5%8B%A4%E7%BE%8E%E7%B6%A0%E5%9C%92%E9%81%93_0615_Hi_981.jpg",
                            "https://upload.wikimedia.org/wikipedia/commons/thumb/8/88/Park_Lane_by_CMP_20170206.jpg/250px-Park_Lane_by_CMP_20170206.jpg",
                            "https://farm3.static.flickr.com/2386/2520014433_ac890dda34_o.jpg",
                            "https://images.example/gallery/1549100952-2190648179_wn.jpg",
                            "https://tluxe-aws.hmgcdn.com/public/article/2017/atl_20190905105406_480.jpg"
                        ],
                        "customerGrades": [],
                        "isNew": true,
                        "isPreview": true,
                        "startAt": "2024/01/01",
                        "endAt": "2024/12/31",
                        "linkUrl": "string",
                        "activityType": 0,
                        "activitySignUpStatus": 0
                    },
                    {
                        "activityId": 2,
                        "themeCategory": "string",
                        "placeName": "晴川3",
                        "placeLogoImageUrl": "string",
                        "activityName": "晴川活動3",
                        "activityImageUrls": [
                            "https://greenripple.com.tw/app/uploads/%E5%8B%A4%E7%BE%8E%E7%B6%A0%E5%9C%92%E9%81%93_0615_Hi_981.jpg",
                            "https://upload.wikimedia.org/wikipedia/commons/thumb/8/88/Park_Lane_by_CMP_20170206.jpg/250px-Park_Lane_by_CMP_20170206.jpg",
                            "https://farm3.static.flickr.com/2386/2520014433_ac890dda34_o.jpg",
                            "https://images.example/gallery/1549100952-2190648179_wn.jpg",
                            "https://tluxe-aws.hmgcdn.com/public/article/2017/atl_20190905105406_480.jpg"
                        ],
                        "customerGrades": [
                            "金卡",
                            "黑卡"
                        ],
                        "isNew": true,
                        "isPreview": true,
                        "startAt": "2024/01/01",
                        "endAt": "2024/12/31",
                        "linkUrl": "string",
                        "activityType": 0,
                        "activitySignUpStatus": 0
                    },
                    {
                        "activityId": 2,
                        "themeCategory": "string",
                        "placeName": "晴川3",
                        "placeLogoImageUrl": "string",
                        "activityName": "晴川活動3",
                        "activityImageUrls": [
                            "https://greenripple.com.tw/app/uploads/%E5%8B%A4%E7%BE%8E%E7%B6%A0%E5%9C%92%E9%81%93_0615_Hi_981.jpg",
                            "https://upload.wikimedia.org/wikipedia/commons/thumb/8/88/Park_Lane_by_CMP_20170206.jpg/250px-Park_Lane_by_CMP_20170206.jpg",
                            "https://farm3.static.flickr.com/2386/2520014433_ac890dda34_o.jpg",
                            "https://images.example/gallery/1549100952-2190648179_wn.jpg",
                            "https://tluxe-aws.hmgcdn.com/public/article/2017/atl_20190905105406_480.jpg"
                        ],
                        "customerGrades": [],
                        "isNew": false,
                        "isPreview": true,
                        "startAt": "2024/01/01",
                        "endAt": "2024/12/31",
                        "linkUrl": "string",
                        "activityType": 0,
                        "activitySignUpStatus": 0
                    }
                ]
            }
        }
    """

    /**
     * Sign-up form for one activity. activityNotice is HTML markup carried as a string, and the
     * timestamps here include a time of day, unlike the coupon dates. sessionInfos covers
     * sessionSignUpStatus 0, 1, 2, 3 and 4 once each, and session 6 repeats status 0. Session 6
     * has customerRemainingPeopleCount 5 against sessionRemainingPeopleCount 4, so the
     * per-customer figure exceeds the seats left. Session 4's sign-up window closes one day before
     * the others.
     */
    val activitySignUpFormInfo = """{
  "success": true,
  "httpStatus": 200,
  "code": "20000",
  "message": "success",
  "data": {
    "activityId": 1,
    "activityName": "橘豆 Deco Orange 一日手工書裝幀課程",
    "activityNotice": "<body><li>報名須知</li><li>報名須知</li><li>報名須知</li></body>",
    "sessionInfos": [
      {
        "sessionId": 1,
        "startAt": "2024/02/14 10:00:00",
        "endAt": "2024/02/14 12:00:00",
        "signUpStartAt": "2024/01/25 10:00:00",
        "signUpEndAt": "2024/01/29 23:00:00",
        "sessionRemainingPeopleCount": 4,
        "sessionPeopleSignUpQuantity": 20,
        "customerRemainingPeopleCount": 2,
        "sessionSignUpStatus": 0
      },
      {
        "sessionId": 2,
        "startAt": "2024/02/14 10:00:00",
        "endAt": "2024/02/14 12:00:00",
        "signUpStartAt": "2024/01/25 10:00:00",
        "signUpEndAt": "2024/01/29 23:00:00",
        "sessionRemainingPeopleCount": 0,
        "sessionPeopleSignUpQuantity": 20,
        "customerRemainingPeopleCount": 0,
        "sessionSignUpStatus": 1
      },
      {
        "sessionId": 3,
        "startAt": "2024/02/14 10:00:00",
        "endAt": "2024/02/14 12:00:00",
        "signUpStartAt": "2024/01/25 10:00:00",
        "signUpEndAt": "2024/01/29 23:00:00",
        "sessionRemainingPeopleCount": 0,
        "sessionPeopleSignUpQuantity": 20,
        "customerRemainingPeopleCount": 0,
        "sessionSignUpStatus": 2
      },
      {
        "sessionId": 4,
        "startAt": "2024/02/14 10:00:00",
        "endAt": "2024/02/14 12:00:00",
        "signUpStartAt": "2024/01/25 10:00:00",
        "signUpEndAt": "2024/01/28 23:00:00",
        "sessionRemainingPeopleCount": 0,
        "sessionPeopleSignUpQuantity": 20,
        "customerRemainingPeopleCount": 0,
        "sessionSignUpStatus": 3
      },
      {
        "sessionId": 5,
        "startAt": "2024/02/14 10:00:00",
        "endAt": "2024/02/14 12:00:00",
        "signUpStartAt": "2024/01/25 10:00:00",
        "signUpEndAt": "2024/01/29 23:00:00",
        "sessionRemainingPeopleCount": 20,
        "sessionPeopleSignUpQuantity": 20,
        "customerRemainingPeopleCount": 20,
        "sessionSignUpStatus": 4
      },
      {
        "sessionId": 6,
        "startAt": "2024/02/14 10:00:00",
        "endAt": "2024/02/14 12:00:00",
        "signUpStartAt": "2024/01/25 10:00:00",
        "signUpEndAt": "2024/01/29 23:00:00",
        "sessionRemainingPeopleCount": 4,
        "sessionPeopleSignUpQuantity": 20,
        "customerRemainingPeopleCount": 5,
        "sessionSignUpStatus": 0
      }
    ]
  }
}"""

    /**
     * Session sign-up result whose envelope reports code 20000. Inside, isExchangeUTKCoupon is
     * true while isSuccessExchangeUTKCoupon is false and exchangeErrorMessage is filled, so a
     * successful envelope does not mean the exchange succeeded.
     */
    val activitySessionSignUp = """{
        "success": true,
        "httpStatus": 200,
        "code": "20000",
        "message": "success",
        "data": {
            "sessionId": 1,
            "startAt": "2024/02/14 10:00:00",
            "endAt": "2024/02/14 12:00:00",
            "activityName": "橘豆 Deco Orange 一日手工書裝幀課程",
            "quantity": 1,
            "isExchangeUTKCoupon": true,
            "isSuccessExchangeUTKCoupon": false,
            "exchangeErrorMessage": "發生錯誤，請至晴川商場 B1F 會員中心洽詢處理",
            "perkId": "abc123",
            "shareUrl": "https://www.google.com"
        }
    }"""

    /**
     * Unlike the paged responses, data is a bare array with no totalCount or dataList wrapper.
     * Each entry ties an activityId to a sessionId and a signUpId, and each carries its own
     * activityImageUrl and startAt.
     */
    val customerSessionsToday = """{
        "success": true,
        "httpStatus": 200,
        "code": "20000",
        "message": "success",
        "data": [
            {
                "activityId": 1,
                "sessionId": 11,
                "signUpId": 111,
                "activityName": "當日活動1",
                "activityImageUrl": "https://fluv.com/blog/wp-content/uploads/sites/2/2023/08/%E6%9C%AA%E5%91%BD%E5%90%8D%E8%A8%AD%E8%A8%88-9.png",
                "startAt": "2024/02/26 14:34:59"
            },
            {
                "activityId": 2,
                "sessionId": 22,
                "signUpId": 222,
                "activityName": "當日活動2",
                "activityImageUrl": "https://fluv.com/blog/wp-content/uploads/sites/2/2023/08/%E6%9C%AA%E5%91%BD%E5%90%8D%E8%A8%AD%E8%A8%88-18-e1691471855327.png",
                "startAt": "2024/02/27 16:44:09"
            },
            {
                "activityId": 3,
                "sessionId": 33,
                "signUpId": 333,
                "activityName": "當日活動3",
                "activityImageUrl": "https://obs.line-scdn.net/0hZ6Bbfu1qBRl_GxJoTF16TkdNCWhMfR8QXS9JflsSWS8GN0QaQXRWeg4bCzUCLUYbXy5Je1sYUy0AKBJGQw/w644",
                "startAt": "2024/02/28 18:54:19"
            }
        ]
    }"""

    /**
     * One notification in dataList, while totalCount is 40 over totalPage 2, which is 20 per page
     * if pages are even. A pager reading these numbers expects a second page. linkUrl is an empty
     * string rather than null.
     */
    val notifyListPage = """{
        "success": true,
        "httpStatus": 200,
        "code": "20000",
        "message": "success",
        "data": {
            "totalCount": 40,
            "totalPage": 2,
            "dataList": [
                {
                "notifyId": 1,
                "notifySourceType": 0,
                "notifyTitle": "通知標題",
                "pushAt": "2024/02/22 10:00:00",
                "content": "通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文",
                "pageContent": "string",
                "isRead": false,
                "notifyOpenType": 3,
                "linkUrl": "",
                "appPageId": 0,
                "pageDataIndex": "1"
                }
            ]
        }
    }"""

    /**
     * Twelve notifications, notifyId 1 to 12, all unread with notifyOpenType 3. For ids 2, 3 and
     * 4, pageContent is itself JSON text: the \" sequences stay as backslash-quote in the raw
     * string, and JSON decodes them to quotes, so the value needs a second parse. The other
     * entries hold plain text. appPageId is 2 for id 2, 3 for id 3, 6 for ids 4 and 5, and 0 for
     * all others. endDate uses dashes in ids 2 and 3 but slashes in id 4.
     */
    val notifyListPage1 = """{
        "success": true,
        "httpStatus": 200,
        "code": "20000",
        "message": "success",
        "data": {
            "totalCount": 40,
            "totalPage": 2,
            "dataList": [
                {
                    "notifyId": 1,
                    "notifySourceType": 0,
                    "notifyTitle": "通知標題",
                    "pushAt": "2024/02/22 10:00:00",
                    "content": "通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文",
                    "pageContent": "String",
                    "isRead": false,
                    "notifyOpenType": 3,
                    "linkUrl": "",
                    "appPageId": 0,
                    "pageDataIndex": "1"
                },
                {
                    "notifyId": 2,
                    "notifySourceType": 0,
                    "notifyTitle": "通知標題",
                    "pushAt": "2024/02/22 10:00:00",
                    "content": "通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文",
                    "pageContent": "{ \"customerGrade\" : \"金卡\", \"endDate\" : \"2024-12-31\" }",
                    "isRead": false,
                    "notifyOpenType": 3,
                    "linkUrl": "",
                    "appPageId": 2,
                    "pageDataIndex": "1"
                },
                {
                    "notifyId": 3,
                    "notifySourceType": 0,
                    "notifyTitle": "通知標題",
                    "pushAt": "2024/02/22 10:00:00",
                    "content": "通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文",
                    "pageContent": "{ \"customerGrade\" : \"金卡\", \"endDate\" : \"2024-12-31\" }",
                    "isRead": false,
                    "notifyOpenType": 3,
                    "linkUrl": "",
                    "appPageId": 3,
                    "pageDataIndex": "1"
                },
                {
                    "notifyId": 4,
                    "notifySourceType": 0,
                    "notifyTitle": "通知標題",
                    "pushAt": "2024/02/22 10:00:00",
                    "content": "通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文",
                    "pageContent": "{ \"birthdayPointMultiplier\" : 2, \"endDate\" : \"2024/12/31\", \"amount\" : 100, \"pointBalance\" : 100 }",
                    "isRead": false,
                    "notifyOpenType": 3,
                    "linkUrl": "",
                    "appPageId": 6,
                    "pageDataIndex": "1"
                },
                {
                    "notifyId": 5,
                    "notifySourceType": 0,
                    "notifyTitle": "通知標題",
                    "pushAt": "2024/02/22 10:00:00",
                    "content": "通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文",
                    "pageContent": "String",
                    "isRead": false,
                    "notifyOpenType": 3,
                    "linkUrl": "",
                    "appPageId": 6,
                    "pageDataIndex": "1"
                },
                {
                    "notifyId": 6,
                    "notifySourceType": 0,
                    "notifyTitle": "通知標題",
                    "pushAt": "2024/02/22 10:00:00",
                    "content": "通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文",
                    "pageContent": "String",
                    "isRead": false,
                    "notifyOpenType": 3,
                    "linkUrl": "",
                    "appPageId": 0,
                    "pageDataIndex": "1"
                },
                {
                    "notifyId": 7,
                    "notifySourceType": 0,
                    "notifyTitle": "通知標題",
                    "pushAt": "2024/02/22 10:00:00",
                    "content": "通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文",
                    "pageContent": "String",
                    "isRead": false,
                    "notifyOpenType": 3,
                    "linkUrl": "",
                    "appPageId": 0,
                    "pageDataIndex": "1"
                },
                {
                    "notifyId": 8,
                    "notifySourceType": 0,
                    "notifyTitle": "通知標題",
                    "pushAt": "2024/02/22 10:00:00",
                    "content": "通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文",
                    "pageContent": "String",
                    "isRead": false,
                    "notifyOpenType": 3,
                    "linkUrl": "",
                    "appPageId": 0,
                    "pageDataIndex": "1"
                },
                {
                    "notifyId": 9,
                    "notifySourceType": 0,
                    "notifyTitle": "通知標題",
                    "pushAt": "2024/02/22 10:00:00",
                    "content": "通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文",
                    "pageContent": "String",
                    "isRead": false,
                    "notifyOpenType": 3,
                    "linkUrl": "",
                    "appPageId": 0,
                    "pageDataIndex": "1"
                },
                {
                    "notifyId": 10,
                    "notifySourceType": 0,
                    "notifyTitle": "通知標題",
                    "pushAt": "2024/02/22 10:00:00",
                    "content": "通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文",
                    "pageContent": "String",
                    "isRead": false,
                    "notifyOpenType": 3,
                    "linkUrl": "",
                    "appPageId": 0,
                    "pageDataIndex": "1"
                },
                {
                    "notifyId": 11,
                    "notifySourceType": 0,
                    "notifyTitle": "通知標題",
                    "pushAt": "2024/02/22 10:00:00",
                    "content": "通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文",
                    "pageContent": "String",
                    "isRead": false,
                    "notifyOpenType": 3,
                    "linkUrl": "",
                    "appPageId": 0,
                    "pageDataIndex": "1"
                },
                {
                    "notifyId": 12,
                    "notifySourceType": 0,
                    "notifyTitle": "通知標題",
                    "pushAt": "2024/02/22 10:00:00",
                    "content": "通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文",
                    "pageContent": "String",
                    "isRead": false,
                    "notifyOpenType": 3,
                    "linkUrl": "",
                    "appPageId": 0,
                    "pageDataIndex": "1"
                }
            ]
        }
    }"""

    /**
     * Detail of one notification. notifyInsidePageDataIndex arrives as an explicit null rather
     * than being absent, so the field that receives it has to accept null.
     */
    val notifyContent = """{
        "success": true,
        "httpStatus": 200,
        "code": "20000",
        "message": "success",
        "data": {
            "notifyId": 1,
            "notifyTitle": "通知標題",
            "notifyType": 0,
            "pushAt": "2024/02/22 10:00:00",
            "content": "通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文通知內文",
            "notifyInsideLinkUrl": "https://www.google.com",
            "notifyInsideAppPageId": 1,
            "notifyInsidePageDataIndex": null
        }
    }"""

    /**
     * Acknowledgement with no data key. It has the same envelope as normalSuccess, but success is
     * a boolean and httpStatus a number.
     */
    val readNotify = """{
        "success": true,
        "httpStatus": 200,
        "code": "20000",
        "message": "success"
    }"""

    /**
     * Scan result of scanType 3, which carries a url path starting with ~/ and gifts null. In
     * scanCodeResponse, by contrast, scanType 4 comes with url null and a gifts list.
     */
    val scanCodeDeepLink = """{
        "success": true,
        "httpStatus": 200,
        "code": "20000",
        "message": "success",
        "data": {
            "scanType": 3,
//            "url": "~/home", //B1 首頁
            "url": "~/activity", //E1.1 街區新鮮事列表
//            "url": "~/activity?id=3345678", //E2.1 活動資訊
//            "url": "~/places?id=666666", //D2.1 晴川物業資訊
//            "url": "~/cooperative?id=8888888", //D2.2 合作店家資訊
//            "url": "~/perk", //B3.1 好康列表
//            "url": "~/perk?id=168888", //B3.2 好康內頁
            "gifts": null
        }
    }"""

    /**
     * Not-found case with httpStatus 400 and data explicitly null instead of omitted.
     */
    val error44001 = """
        {
          "success": true,
          "httpStatus": 400,
          "code": "44001",
          "message": "找不到資料",
          "data": null
        }
    """
    /**
     * A scanType 4 answer: url is null and gifts holds one entry, whose giftQuantity and three
     * receive-status fields are all 0.
     */
    val scanCodeResponse = """
        {
          "success": true,
          "httpStatus": 0,
          "code": "20000",
          "message": "string",
          "data": {
            "scanType": 4,
            "url": null,
            "gifts": [
                {
                  "giftType": 0,
                  "couponName": "測試禮包 1",
                  "couponDescription": "測試禮包 測試禮包 測試禮包 測試禮包 測試禮包",
                  "couponImageUrl": "asdfadfadfadf",
                  "startAt": "2023/12/31",
                  "endAt": "2024/05/19",
                  "giftQuantity": 0,
                  "pointReceiveStatus": 0,
                  "couponReceiveStatus": 0,
                  "shoppingCashReceiveStatus": 0
                }
              ]
          }
        }
    """
    /**
     * Code 40073 keeps success true and httpStatus 200, so only code marks the failure. The same
     * holds for error40074, error40049, transferPointError, exchangeCouponError and loginFailed
     * below.
     */
    val error40073 = """
        {
          "success": true,
          "httpStatus": 200,
          "code": "40073",
          "message": "報到失敗，請再次確認代碼",
          "data": null
        }
    """

    /**
     * Second check-in failure code, 40074, with data null like 40073.
     */
    val error40074 = """
        {
          "success": true,
          "httpStatus": 200,
          "code": "40074",
          "message": "報到失敗，請再試一次",
          "data": null
        }
    """

    /**
     * Same code 40049 and message as exchangeCouponError, so the two bodies are interchangeable.
     */
    val error40049 = """
        {
          "success": true,
          "httpStatus": 200,
          "code": "40049",
          "message": "兌換失敗",
          "data": null
        }
    """

    /**
     * Same shape as activitySessionSignUp, with quantity 0 and a failed exchange whose
     * exchangeErrorMessage is set, while code stays 20000.
     */
    val sessionSignUpResponse = """
        {
          "success": true,
          "httpStatus": 200,
          "code": "20000",
          "message": "success",
          "data": {
            "sessionId": 232,
            "startAt": "2024/04/26 15:00:00",
            "endAt": "2024/04/26 16:00:00",
            "activityName": "這篇有六張圖",
            "quantity": 0,
            "isExchangeUTKCoupon": true,
            "isSuccessExchangeUTKCoupon": false,
            "exchangeErrorMessage": "禮包匯入失敗",
            "perkId": "string",
            "shareUrl": "string"
          }
        }
    """

    /**
     * Transfer failure under code 40046 with data null.
     */
    val transferPointError = """
        {
          "success": true,
          "httpStatus": 200,
          "code": "40046",
          "message": "轉贈失敗",
          "data": null
        }
    """

    /**
     * Text identical to error40049.
     */
    val exchangeCouponError = """
        {
          "success": true,
          "httpStatus": 200,
          "code": "40049",
          "message": "兌換失敗",
          "data": null
        }
    """

    /**
     * Login failure under code 41011, the counterpart of the 20001 outcome in
     * loginNeedChangePassword.
     */
    val loginFailed = """
        {
          "success": true,
          "httpStatus": 200,
          "code": "41011",
          "message": "登入失敗",
          "data": null
        }
    """

    /**
     * Both branches call chain.proceed, so the request always travels on down the chain. A failure
     * there propagates as an exception before any body is replaced.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val uri = chain.request().url.toUri().toString()
        // A non-blank mockString replaces the real response body
        val mockString = ""
        // isNotBlank rejects text made only of whitespace as well as empty text, so such a value
        // takes the pass-through branch. That branch forwards a rebuilt copy of the request and
        // returns the network response untouched.
        return if (mockString.isNotBlank()) {
            // The real response is fetched first and then rebuilt, with status forced to 200,
            // protocol to HTTP_2 and message to empty whatever the server sent; with tokenExpired
            // the client would see 200 while the body says 401. Other headers are kept, and
            // addHeader appends rather than replaces, so any server content-type remains beside
            // this one. The media type names charset utf-8, so the Chinese text is encoded as
            // UTF-8.
            chain.proceed(chain.request())
                .newBuilder()
                .code(200)
                .protocol(Protocol.HTTP_2)
                .message("")
                .body(mockString.toResponseBody("application/json; charset=utf-8".toMediaType()))
                .addHeader("content-type", "application/json")
                .build()
        } else chain.proceed(chain.request().newBuilder().build())

    }
}

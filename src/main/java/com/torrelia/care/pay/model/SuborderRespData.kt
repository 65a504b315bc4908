package com.torrelia.care.pay.model

/**
 * An order to pay, as the order server answers a new sub-order: the order number, the package
 * (poid) and its price, the payment platform with what that platform needs (the Play product
 * google_key, the WeChat nonce, the Alipay order text packageValue, the PayPal page payUrl).
 */
class SuborderRespData {
    var orderno: String? = null
    var poid: String? = null
    var price: String? = null
    var currency_symbol: String? = null
    var platform: String? = null
    var google_key: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var packageValue: String? = null
    var payUrl: String? = null
}

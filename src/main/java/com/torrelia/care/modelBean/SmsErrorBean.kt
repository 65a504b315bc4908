package com.torrelia.care.modelBean

/**
 * The SMS service's error (the JSON message of its failure): status is its error code, e.g. "603"
 * for an invalid number.
 */
class SmsErrorBean {
    var status: String? = null
    var detail: String? = null
}

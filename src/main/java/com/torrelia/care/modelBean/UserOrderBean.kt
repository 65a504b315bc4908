package com.torrelia.care.modelBean

import org.litepal.crud.LitePalSupport

/**
 * An order paid but not yet confirmed by the order server: the order number, the payment's id and
 * the payment platform. It is saved when the payment ends and deleted once the server verifies it
 * (VerifyOrderTaskService retries the ones left).
 */
class UserOrderBean(var orderno: String? = null, var payedid: String? = null, var platform: String? = null) : LitePalSupport()

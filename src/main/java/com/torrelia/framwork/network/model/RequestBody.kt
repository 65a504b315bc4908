package com.torrelia.framwork.network.model

/** The body of an account-linking answer: linkStatus "1" when the account is linked. */
data class RequestBody(val linkStatus: String?)

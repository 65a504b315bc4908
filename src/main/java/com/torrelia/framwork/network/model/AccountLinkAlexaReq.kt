package com.torrelia.framwork.network.model

/** Links the user's account to the voice assistant with the code the assistant's page returned. */
data class AccountLinkAlexaReq(val BODY: BODYBean) {
    data class BODYBean(val authCode: String, val userToken: String)
}

package com.torrelia.framwork.network.model

/** Asks the web server about, or undoes, the link of the user's account to a voice assistant. */
data class AccountBindingReq(val BODY: BODYBean) {
    data class BODYBean(val userToken: String)
}

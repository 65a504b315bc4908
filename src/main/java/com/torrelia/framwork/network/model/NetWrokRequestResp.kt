package com.torrelia.framwork.network.model

/** The web server's answer to an account-linking request: CODE "0" is success. */
data class NetWrokRequestResp(val SEQID: String?, val CODE: String?, val BODY: RequestBody?)

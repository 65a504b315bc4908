package com.torrelia.framwork.network.model

/** The user's points (heart drills) as the web server counts them. */
data class UserPointsQueryResp(val SEQID: String?, val CODE: String?, val BODY: Body?) {
    data class Body(val points: Int)
}

package com.torrelia.framwork.network.model

/** One line of a firmware version's change notes, in one language. */
data class Updateinfo(val lang: String?, val content: String?)

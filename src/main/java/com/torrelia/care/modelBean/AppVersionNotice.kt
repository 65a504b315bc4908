package com.torrelia.care.modelBean

/**
 * The newest app version the service announces: its version name, flag 1 for an update the user
 * must install, and the text describing it (content.brief).
 */
class AppVersionNotice {
    var version: String? = null
    var flag: Int = 0
    var content: Content? = null

    class Content {
        var brief: String? = null
    }
}

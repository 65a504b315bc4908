package com.torrelia.carepro.model

/**
 * One advert to show (a banner image or a splash page), as the ad list gives it: where it comes
 * from (adsource "zzy" is the vendor's own image, else an ad network with its slot adsourcecode),
 * the slot it fills (adcode), its image and where a tap leads (click 0: no tap; jumpType and
 * clickUrl), and how the splash shows it (skip, skip_type, show_time_length, req_ad_timeout).
 */
class ImageTitleBean {
    var imageId: Int = 0
    var imageUrl: String? = null
    var adcode: String? = null
    var adsource: String? = null
    var adsourcecode: String? = null
    var adtype: Int = 0
    var click: Int = 0
    var clickUrl: String? = null
    var jumpType: String? = null
    var skip: Int = 0
    var skip_type: Int = 0
    var show_time_length: Int = 0
    var req_ad_timeout: Int = 0
    var dowload: Boolean = false
}

package com.torrelia.care.modelBean

import com.evlevio.smarthome.viewer.bean.config.UserVCardBean

/**
 * What the app keeps of another user who shares devices: the vCard (nickname, photo) the SDK has
 * for them.
 */
class UserConfig(var shareVCardInfo: UserVCardBean?)

package com.torrelia.hubiotmodule.lightSource

import com.torrelia.hubiotmodule.pictureDoorbell.ActivityInfraredModeSetting

/**
 * Picks the infrared night-vision mode of a camera, as the doorbell page does: given
 * "infrared_mode", it returns 1010 with the picked one.
 */
class ActivityInfraredLightSetting : ActivityInfraredModeSetting()

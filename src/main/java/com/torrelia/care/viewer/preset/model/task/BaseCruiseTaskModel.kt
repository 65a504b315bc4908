package com.torrelia.care.viewer.preset.model.task

/**
 * A task a cruise does at each preset point; the device sends its parameters as JSON.
 */
abstract class BaseCruiseTaskModel

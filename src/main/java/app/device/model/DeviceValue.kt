/*
 * Holds a mutable device ID paired with a nullable value of type T.
 */
package app.device.model

class DeviceValue<T>(
    var deviceID: String = "",
    var value: T? = null
)

/*
 * Mutable data class holding an item's name and type as strings, both empty by default.
 */
package app.doorbell.entity

data class BoorbellSettingEntity(
    var itemName: String = "",
    var itemType: String = ""
)

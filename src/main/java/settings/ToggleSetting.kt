/*
 * Holds one on/off flag, off unless set otherwise.
 */
package settings

class ToggleSetting(var isEnabled: Boolean = false)

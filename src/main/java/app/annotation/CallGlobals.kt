/*
 * Call state codes, shared mutable call flags and timeout, reachable from Java as CallGlobals.
 */
@file:JvmName("CallGlobals")

package app.annotation

const val STATE_NONE = 0
const val STATE_CALLING = 1
const val STATE_ANSWERED = 2
const val STATE_HANGUP = 3
const val STATE_TIMEOUT = 4

var isActive = false
var callingTime = ""
const val TIMEOUT_MS = 30000

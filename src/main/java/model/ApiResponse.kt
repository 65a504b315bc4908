package model

/** The answer the app gives a web page through the JS bridge: an error code (0: done) and a message. */
data class ApiResponse(val code: Int, val msg: String?)

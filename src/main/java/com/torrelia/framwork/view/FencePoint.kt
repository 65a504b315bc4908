package com.torrelia.framwork.view

/** A corner of a detection fence, in the picture's coordinates. */
data class FencePoint(val x: Float, val y: Float)

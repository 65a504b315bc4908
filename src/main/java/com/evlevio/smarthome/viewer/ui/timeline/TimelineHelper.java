/*
 * Declares an empty final class with no members or behavior.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

public final class TimelineHelper {
}

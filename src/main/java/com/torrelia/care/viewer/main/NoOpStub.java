/*
 * Empty final class with no members; it declares nothing usable.
 */
package com.torrelia.care.viewer.main;

public final class NoOpStub {
}

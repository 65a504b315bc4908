/*
 * A single shared () -> Unit that does nothing when invoked.
 */
package com.torrelia.care.viewer.preset

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}

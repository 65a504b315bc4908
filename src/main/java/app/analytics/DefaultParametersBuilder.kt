package app.analytics

import android.os.Bundle

/**
 * Collects the parameters sent with every analytics event.
 */
public class DefaultParametersBuilder {
    public val bundle: Bundle = Bundle()
}

package app.event

import androidx.fragment.app.Fragment

/**
 * A page of the event pager; EventFragmentAdapter hands back the stored instance for its position.
 */
open class EventFragment : Fragment()

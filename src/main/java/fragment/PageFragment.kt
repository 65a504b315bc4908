package fragment

import androidx.fragment.app.Fragment

/**
 * A page of a ViewPager2 pager: the pager adapters hold the page instances themselves and hand
 * them back from createFragment.
 */
open class PageFragment : Fragment()

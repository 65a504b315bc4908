/*
 * Serves a ViewPager2 one page per entry of the fragments list, handing back the listed fragment
 * instance at each position instead of building a new one.
 */
package app.event

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

open class EventFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, var fragments: List<EventFragment>) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
       return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}

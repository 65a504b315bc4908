/*
 * Feeds a ViewPager2 from a list of PageFragment instances supplied by the caller instead of
 * creating fragments itself. Item ids come from each fragment's hashCode, and containsItem checks
 * against the same ids, so the pager can tell which pages are still present after the list
 * changes.
 */
package app.nvr

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import fragment.PageFragment

class PageFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragments = mutableListOf<PageFragment>()

    fun addPage(pageFragment: PageFragment) {
        fragments.add(pageFragment)
        notifyDataSetChanged()
    }

    fun setPages(pages: List<PageFragment>?) {
        // A null or empty list is ignored and the current pages stay; clearPages is the way to
        // empty the list.
        if (pages.isNullOrEmpty().not()) {
            fragments.clear()
            fragments.addAll(pages!!)
            notifyDataSetChanged()
        }
    }

    fun clearPages() {
        fragments.clear()
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }
}

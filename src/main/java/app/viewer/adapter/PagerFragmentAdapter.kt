package app.viewer.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.devicegroup.DeviceGroup2

class PagerFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fragmentManager,lifecycle) {

    private val items: MutableList<DeviceGroup2> = mutableListOf()

    /**
     * Copies the references into this adapter's own list and refreshes the pages. Later edits to
     * the caller's list are not seen here.
     */
    fun setItems(mutableList: List<DeviceGroup2>){
        items.clear()
        items.addAll(mutableList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return items.any { it.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
       // Each DeviceGroup2 is itself the page Fragment, so the same instance is returned for its
       // position.
       return items[position]
    }
}

/*
 * ViewPager2 adapter over a replaceable list of Fragment instances, where each page's item id is
 * its fragment's hashCode. setFragments replaces the fragment list and the id list together, and
 * containsItem and getItemId both read the same id list, so the two must stay parallel.
 */
package com.garvovex.photo.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class BaseVP2Adapter(manager:FragmentManager,lifecycle: Lifecycle):FragmentStateAdapter(manager,lifecycle) {
    val fragments = arrayListOf<Fragment>()

    val itemIds = arrayListOf<Long>()

    fun setFragments(data:List<Fragment>){
        // Reports one removal at position 0 per old fragment before the lists are cleared.
        fragments.forEach {
            notifyItemRemoved(0)
        }

        fragments.clear()
        itemIds.clear()

        fragments.addAll(data)

        fragments.forEach {
            itemIds.add(it.hashCode().toLong())
        }

        notifyDataSetChanged()
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(id: Int): Long {
        return itemIds[id]
    }
}

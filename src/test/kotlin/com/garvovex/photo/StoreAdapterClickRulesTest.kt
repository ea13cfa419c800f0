/*
 * Tests three rules directly without user flows: how MMKVUtils stores and reads values by type,
 * how BaseVP2Adapter ties item ids to its fragments, and the 500 ms debounce of `singleClick`.
 */
package com.garvovex.photo

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.garvovex.photo.base.BaseVP2Adapter
import com.garvovex.photo.ui.activity.MainActivity
import com.garvovex.photo.ui.fragment.MineFragment
import com.garvovex.photo.utils.MMKVUtils
import com.garvovex.photo.widget.setLastClickTime
import com.garvovex.photo.widget.singleClick
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Rules the start, main and Mine jobs rest on: MMKVUtils' type dispatch, BaseVP2Adapter's ids, the 500 ms click debounce. */
@RunWith(RobolectricTestRunner::class)
class StoreAdapterClickRulesTest {
    @Test
    fun mmkvUtilsDispatchesOnValueType() {
        // Each value is stored under k0 to k4 and read back with a default of the same type, so
        // the default's type picks the getter.
        val values = listOf<Any>("s", 7, true, 1.5f, 9L)
        values.forEachIndexed { i, v -> MMKVUtils.putValue(v, "k$i") }
        assertEquals(values, listOf<Any>("", 0, false, 0f, 0L).mapIndexed { i, d -> MMKVUtils.getValue(d, "k$i") })
        // Reading the Double key with a string default gives "2.5", and with a Double default it
        // gives the default 0.0.
        MMKVUtils.putValue(2.5, "d")
        assertEquals("2.5", MMKVUtils.getValue("", "d"))
        assertEquals(0.0, MMKVUtils.getValue(0.0, "d"))
        // A null value leaves the stored "s" in place.
        MMKVUtils.putValue(null, "k0")
        assertEquals("s", MMKVUtils.getValue("", "k0"))
        MMKVUtils.removeValue("k1")
        // A removed key returns the caller's default, here 3.
        assertEquals(3, MMKVUtils.getValue(3, "k1"))
    }

    @Test
    fun pagerAdapterIdsFollowTheFragments() {
        val main = mainScreen()
        val adapter = main.findViewById<ViewPager2>(R.id.viewPager).adapter as BaseVP2Adapter
        val old = adapter.fragments.toList()
        // Two fragments give two distinct ids, and `containsItem` accepts each.
        val ids = old.indices.map(adapter::getItemId)
        assertEquals(2, ids.distinct().size)
        assertTrue(ids.all(adapter::containsItem))
        val fresh = MineFragment()
        adapter.setFragments(listOf(fresh))
        ShadowLooper.idleMainLooper()
        assertEquals(1, adapter.itemCount)
        assertTrue(adapter.containsItem(adapter.getItemId(0)))
        // After `setFragments` with one new fragment, none of the old ids is contained, so the
        // pager drops the old fragments from the manager and adds the new one.
        assertFalse(ids.any(adapter::containsItem))
        val shown = main.supportFragmentManager.fragments
        assertTrue(fresh in shown && old.none { it in shown })
    }

    @Test
    fun singleClickIgnoresTapsWithin500ms() {
        var taps = 0
        val view = View(app).apply { singleClick { taps++ } }
        // The second click falls inside 500 ms of the first and is ignored.
        view.performClick()
        view.performClick()
        assertEquals(1, taps)
        view.setLastClickTime(System.currentTimeMillis() - 501) // app code reads the real clock, not the shadow one
        view.performClick()
        assertEquals(2, taps)
        // A stored time 60 s ahead of the clock does not block the tap; the count still rises to
        // 3.
        view.setLastClickTime(System.currentTimeMillis() + 60_000)
        view.performClick()
        assertEquals(3, taps)
    }
}

/*
 * On each scroll state change, selects the page dot matching the first visible item of a
 * horizontal list; when that index has no tab, getTabAt returns null and nothing changes.
 */
package ru.welnonix.ui.fragment.main

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import ru.welnonix.R

internal class DotsScrollListener(private val view: View, private val manager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        view.findViewById<TabLayout>(R.id.viewPagerDotsTabLayout).getTabAt(manager.findFirstVisibleItemPosition())?.select()
    }
}

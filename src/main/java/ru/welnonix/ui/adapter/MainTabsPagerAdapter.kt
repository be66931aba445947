/*
 * Supplies the five fragments of the main bottom-navigation pager. It also keeps a static mapping
 * between pager positions and bottom navigation menu item ids. The mapping lives in the companion
 * object and is filled by each adapter's init block, so the lookups return real ids only after an
 * adapter has been constructed. getItem creates each fragment on first request and caches it per
 * adapter instance, and only the fragment on screen is resumed.
 */
package ru.welnonix.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.welnonix.R
import ru.welnonix.ui.fragment.RestaurantsMapFragment
import ru.welnonix.ui.fragment.coupon.NewCouponsListFragment
import ru.welnonix.ui.fragment.main.MainScreenFragment
import ru.welnonix.ui.fragment.main.NewMenuFragment
import ru.welnonix.ui.fragment.main.SidebarFragment
import ru.welnonix.util.ModelUtil

class MainTabsPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        const val POSITION_RESTAURANTS: Int = 0
        const val POSITION_MENU: Int = 1
        const val POSITION_MAIN_SCREEN: Int = 2
        const val POSITION_COUPONS: Int = 3
        const val POSITION_MORE: Int = 4

        const val BOTTOM_NAVIGATION_ITEMS_COUNT: Int = 5

        /**
         * All instances share this map, and every constructor writes the same five entries again,
         * so creating more adapters overwrites entries rather than adding them.
         */
        private var bottomBarPositionsMenuIdsMap: MutableMap<Int, Int> = mutableMapOf()

        @JvmStatic
        fun getMenuIdByFragmentPosition(position: Int): Int {
            // Returns 2 for any position missing from the map, for example
            // getMenuIdByFragmentPosition(7), or for any position before the first adapter exists.
            return bottomBarPositionsMenuIdsMap[position] ?: 2
        }

        @JvmStatic
        fun getFragmentPositionByMenuId(menuItemId: Int): Int {
            return ModelUtil.getKeyByValue(
                bottomBarPositionsMenuIdsMap, menuItemId
            )
        }
    }

    init {
        bottomBarPositionsMenuIdsMap[POSITION_RESTAURANTS] = R.id.bottomNavigation_restaurants
        bottomBarPositionsMenuIdsMap[POSITION_MENU] = R.id.bottomNavigation_menu
        bottomBarPositionsMenuIdsMap[POSITION_MAIN_SCREEN] = R.id.bottomNavigation_main
        bottomBarPositionsMenuIdsMap[POSITION_COUPONS] = R.id.bottomNavigation_promotions
        bottomBarPositionsMenuIdsMap[POSITION_MORE] = R.id.bottomNavigation_more
    }

    private var restaurantsMapFragment: RestaurantsMapFragment? = null
    private var newMenuFragment: NewMenuFragment? = null
    private var mainScreenFragment: MainScreenFragment? = null
    private var couponsFragment: NewCouponsListFragment? = null
    private var sidebarFragment: SidebarFragment? = null

    override fun getCount(): Int {
        return BOTTOM_NAVIGATION_ITEMS_COUNT
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // If this adapter has already made a fragment for the position, that fragment is
            // returned. Otherwise a new one is created and stored.
            POSITION_RESTAURANTS -> restaurantsMapFragment ?: RestaurantsMapFragment().also {
                restaurantsMapFragment = it
            }
            POSITION_MENU -> newMenuFragment ?: NewMenuFragment().also {
                newMenuFragment = it
            }
            POSITION_COUPONS -> couponsFragment ?: NewCouponsListFragment().also {
                couponsFragment = it
            }
            POSITION_MORE -> sidebarFragment ?: SidebarFragment().also {
                sidebarFragment = it
            }
            else -> mainScreenFragment ?: MainScreenFragment().also {
                mainScreenFragment = it
            }
        }
    }
}

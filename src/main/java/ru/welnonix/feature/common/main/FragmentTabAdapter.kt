/*
 * Pager adapter for the main screen's six tabs. Each pager position is tied to one fragment, which
 * is created lazily and kept for the life of the adapter. getItem returns that same instance every
 * time. Item ids come from TabPosition.positionNumber, so the pager's fragment tags follow tab
 * identity. setAddressesMode changes only the fallback branch of getItemId.
 */
package ru.welnonix.feature.common.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.coupon.list.NewCouponsListFragment
import ru.welnonix.feature.delivery.address.my_addresses.MyAddressesFragment
import ru.welnonix.feature.loyalty.main.LoyaltyFragment
import ru.welnonix.feature.menu.list.MainMenuFragment
import ru.welnonix.ui.fragment.RestaurantsMapFragment
import ru.welnonix.feature.settings.SettingsFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible fragment reaches RESUMED, and the
 * other pages stop at STARTED.
 */
class FragmentTabAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Read only by the else branch of getItemId, which positions 0 to 5 never reach.
     */
    private var addressesMode = false

    /**
     * Each delegate builds its fragment on first access. Later getItem calls return the same
     * instance.
     */
    private val menuFragment by lazy { createMenuFragment() }
    private val restaurantsMapFragment by lazy { createRestaurantsMapFragment() }
    private val myAddressesFragment by lazy { createMyAddressesFragment() }
    private val loyaltyFragment by lazy { createLoyaltyFragment() }
    private val couponsFragment by lazy { createCouponsFragment() }
    private val settingsFragment by lazy { createSettingsFragment() }

    fun setAddressesMode(addressesMode: Boolean) {
        this.addressesMode = addressesMode
    }

    /**
     * Matches the six position constants, 0 through 5.
     */
    override fun getCount() = 6

    /**
     * LOYALTY_TAB (3) has no branch of its own, so it falls to else, as does any position outside
     * 0 to 5. Both return the loyalty fragment.
     */
    override fun getItem(position: Int) = when (position) {
        RESTAURANT_MAP_TAB -> restaurantsMapFragment
        ADDRESSES_TAB -> myAddressesFragment
        MENU_TAB -> menuFragment
        COUPON_TAB -> couponsFragment
        OTHER_TAB -> settingsFragment
        else -> loyaltyFragment
    }

    // FragmentPagerAdapter tags fragments by this id. getItem gives each position a fixed
    // fragment, so each position keeps its own id whatever the addresses mode; otherwise a pager
    // restored in the other mode finds the addresses fragment at the map position.
    override fun getItemId(position: Int) = when (position) {
        // For example, position 2 maps to TabPosition.MENU, whose positionNumber is returned as a
        // Long.
        RESTAURANT_MAP_TAB -> TabPosition.RESTAURANT_MAP
        ADDRESSES_TAB -> TabPosition.ADDRESSES
        MENU_TAB -> TabPosition.MENU
        LOYALTY_TAB -> TabPosition.LOYALTY
        COUPON_TAB -> TabPosition.COUPONS
        OTHER_TAB -> TabPosition.MORE
        else -> if (addressesMode) TabPosition.ADDRESSES else TabPosition.RESTAURANT_MAP
    }.positionNumber.toLong()

    /**
     * Pager positions, in tab order.
     */
    companion object {
        const val RESTAURANT_MAP_TAB = 0
        const val ADDRESSES_TAB = 1
        const val MENU_TAB = 2
        const val LOYALTY_TAB = 3
        const val COUPON_TAB = 4
        const val OTHER_TAB = 5

        private fun createRestaurantsMapFragment() = RestaurantsMapFragment()
        private fun createMenuFragment() = MainMenuFragment()
        private fun createCouponsFragment() = NewCouponsListFragment()
        // The addresses fragment is built through newInstance, and the others through plain
        // constructors.
        private fun createMyAddressesFragment() = MyAddressesFragment.newInstance()
        private fun createLoyaltyFragment() = LoyaltyFragment()
        private fun createSettingsFragment() = SettingsFragment()
    }

}

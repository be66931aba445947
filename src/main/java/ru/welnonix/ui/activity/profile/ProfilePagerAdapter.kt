/*
 * Supplies the four profile pages and their titles to the ViewPager. getItem maps positions 0 to 3
 * onto page fragments held through closestValue delegates; the info page and the cards page are
 * built with the constructor's flags. getPageTitle maps the same positions to string resources.
 */
package ru.welnonix.ui.activity.profile

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import ru.welnonix.R
import ru.welnonix.extension.closestValue
import ru.welnonix.ui.activity.profile.addresses.ProfileAddressesFragment
import ru.welnonix.feature.profile.cards.ProfileCardsFragment
import ru.welnonix.ui.activity.profile.cars.ProfileCarsFragment

class ProfilePagerAdapter(
        private val context: Context,
        fragmentManager: FragmentManager,
        val needToShowCardRegistration: Boolean,
        val shouldShowNameChanging: Boolean
) : FragmentPagerAdapter(fragmentManager) {

    companion object {
        const val POSITION_INFO = 0
        const val POSITION_ADDRESSES = 1
        const val POSITION_CARDS = 2
        const val POSITION_CARS = 3
    }

    /**
     * Whether the general page offers name changing is fixed by the flag given at construction.
     */
    private val infoFragment by closestValue { ProfileGeneralFragment.newInstance(shouldShowNameChanging) }
    private val addressesFragment by closestValue { ProfileAddressesFragment() }
    /**
     * The registration flag given at construction decides how the cards page is created.
     */
    private val cardsFragment by closestValue { ProfileCardsFragment.newInstance(needToShowCardRegistration) }
    private val savedCarsFragment by closestValue { ProfileCarsFragment() }

    override fun getItem(position: Int): Fragment {
        // Only positions 0 to 3 have pages; any other position throws, so getCount must keep the
        // pager within that range.
        return when (position) {
            POSITION_INFO -> infoFragment
            POSITION_ADDRESSES -> addressesFragment
            POSITION_CARDS -> cardsFragment
            POSITION_CARS -> savedCarsFragment
            else -> throw IllegalStateException("no fragment for position $position")
        }
    }

    /**
     * This must equal the number of POSITION constants and of branches in getItem.
     */
    override fun getCount(): Int = 4

    override fun getPageTitle(position: Int): CharSequence {
        // Unlike getItem, an unknown position here gives an empty title instead of throwing.
        return when (position) {
            POSITION_INFO -> context.getString(R.string.profile_info)
            POSITION_ADDRESSES -> context.getString(R.string.profile_addresses)
            POSITION_CARDS -> context.getString(R.string.profile_cards)
            POSITION_CARS -> context.getString(R.string.profile_cars)
            else -> ""
        }
    }
}

/*
 * Supplies four profile pages in a fixed order: general, addresses, cards, cars. Their titles come
 * from string resources. Pages are created lazily, but FragmentPagerAdapter may return a fragment
 * that the FragmentManager restored instead of calling getItem. instantiateItem therefore records
 * the fragment that was actually attached, and notifyPageSelected prefers that record. Only the
 * current page is resumed.
 */
package ru.welnonix.feature.profile

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.extensions.lazyNone
import ru.welnonix.R
import ru.welnonix.feature.profile.addresses.ProfileAddressesFragment
import ru.welnonix.feature.profile.cards.ProfileCardsFragment
import ru.welnonix.feature.profile.cars.list.ProfileCarsFragment
import ru.welnonix.ui.activity.profile.ProfileGeneralFragment

class ProfilePagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val showCardRegistration: Boolean,
    private val showNameChanging: Boolean,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Each page is created once per adapter; notifyPageSelected prefers the instances returned by
     * instantiateItem, which may be restored ones.
     */
    private val instantiatedPages = mutableMapOf<Int, Fragment>()

    private val generalFragment by lazyNone {
        ProfileGeneralFragment.newInstance(showNameChanging)
    }
    private val addressesFragment by lazyNone { ProfileAddressesFragment() }
    private val cardsFragment by lazyNone {
        ProfileCardsFragment.newInstance(showCardRegistration)
    }
    private val carsFragment by lazyNone { ProfileCarsFragment() }

    /**
     * Example: on position 2, if a restored ProfileCardsFragment was recorded, that instance is
     * notified. If nothing was recorded yet, the lazy cardsFragment is created and notified.
     * Positions outside 0 to 3 throw.
     */
    fun notifyPageSelected(position: Int) {
        (when (position) {
            0 -> instantiatedPages[0] as? ProfileGeneralFragment ?: generalFragment
            1 -> instantiatedPages[1] as? ProfileAddressesFragment ?: addressesFragment
            2 -> instantiatedPages[2] as? ProfileCardsFragment ?: cardsFragment
            3 -> instantiatedPages[3] as? ProfileCarsFragment ?: carsFragment
            else -> throw IllegalStateException("no fragment for position $position")
        }).onPageSelected()
    }

    /**
     * The position is recorded after the superclass has found or created the fragment, so the map
     * holds whichever instance is really in the pager.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { page ->
            if (page is Fragment) instantiatedPages[position] = page
        }

    /**
     * Must stay in step with the position cases in getItem, getPageTitle and notifyPageSelected.
     */
    override fun getCount(): Int = 4

    override fun getPageTitle(position: Int): CharSequence =
        when (position) {
            0 -> context.getString(R.string.profile_general_title)
            1 -> context.getString(R.string.profile_addresses_title)
            2 -> context.getString(R.string.profile_cards_title)
            3 -> context.getString(R.string.profile_cars_title)
            else -> ""
        }

    /**
     * Each position returns the same lazily created fragment every time, so a page is built at
     * most once per adapter.
     */
    override fun getItem(position: Int): Fragment =
        when (position) {
            0 -> generalFragment
            1 -> addressesFragment
            2 -> cardsFragment
            3 -> carsFragment
            else -> throw IllegalStateException("no fragment for position $position")
        }

    companion object
}

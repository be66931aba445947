/*
 * Resolves which analytics source an address action came from by comparing a screen's simple class
 * name with those of five known fragments; any other name gives OTHER.
 */
package app.analytics.address

import analytics.screen.EventSource
import ru.welnonix.feature.delivery.address.my_addresses.MyAddressesFragment
import ru.welnonix.feature.order.list.MyOrdersFragment
import ru.welnonix.feature.profile.addresses.ProfileAddressesFragment
import ru.welnonix.ui.activity.profile.ProfileGeneralFragment
import ru.welnonix.feature.settings.SettingsFragment

// Maps a screen's simple class name to the analytics source.
fun sourceForScreen(screenName: String?): EventSource = when (screenName) {
    // Matching is exact string equality on simple names, so "SettingsFragment" maps to MORE, and a
    // null or unlisted name falls through to OTHER.
    MyAddressesFragment::class.simpleName -> EventSource.MENU
    ProfileAddressesFragment::class.simpleName -> EventSource.PROFILE_ADDRESSES
    ProfileGeneralFragment::class.simpleName -> EventSource.PROFILE
    MyOrdersFragment::class.simpleName -> EventSource.ORDERS_HISTORY
    SettingsFragment::class.simpleName -> EventSource.MORE
    else -> EventSource.OTHER
}

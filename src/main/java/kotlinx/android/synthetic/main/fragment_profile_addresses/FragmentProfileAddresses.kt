/*
 * Gives a Fragment the profile addresses screen's add button, address list, and empty state with
 * its own add button. Each is found via requireView().findViewById on every read.
 */
package kotlinx.android.synthetic.main.fragment_profile_addresses

import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import ru.welnonix.common.ui.custom_view.recycler.RecyclerViewEmptySupport
import ru.welnonix.R

/** Views of `R.layout.fragment_profile_addresses`, found by id in the fragment's view. */
val Fragment.add_address_btn: Button
    get() = requireView().findViewById(R.id.add_address_btn)

/**
 * The list is typed as RecyclerViewEmptySupport, so that class's own members are reachable without
 * a cast.
 */
val Fragment.profile_delivery_addresses_recycler: RecyclerViewEmptySupport
    get() = requireView().findViewById(R.id.profile_delivery_addresses_recycler)

val Fragment.profile_delivery_addresses_empty: LinearLayout
    get() = requireView().findViewById(R.id.profile_delivery_addresses_empty)

val Fragment.profile_delivery_addresses_empty_add: Button
    get() = requireView().findViewById(R.id.profile_delivery_addresses_empty_add)

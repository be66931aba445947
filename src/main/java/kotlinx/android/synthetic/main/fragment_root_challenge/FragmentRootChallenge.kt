/*
 * Exposes the challenges screen's list, loader, error container and error text on a Fragment. Each
 * is resolved on every read by requireView().findViewById.
 */
package kotlinx.android.synthetic.main.fragment_root_challenge

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R

/** Views of `R.layout.fragment_root_challenge`, found by id in the fragment's view. */
val Fragment.challengesRecycler: RecyclerView
    get() = requireView().findViewById(R.id.challengesRecycler)

/**
 * The loader and error container are typed as plain View, so only View members such as visibility
 * are reachable without a cast.
 */
val Fragment.challengesLoader: View
    get() = requireView().findViewById(R.id.challengesLoader)

val Fragment.challengesError: View
    get() = requireView().findViewById(R.id.challengesError)

val Fragment.errorMessage: TextView
    get() = requireView().findViewById(R.id.errorMessage)

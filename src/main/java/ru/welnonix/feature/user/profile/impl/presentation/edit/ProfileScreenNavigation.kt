package ru.welnonix.feature.user.profile.impl.presentation.edit

import androidx.fragment.app.Fragment

/**
 * Shows [screen] over this fragment, in its container, until back or the screen's own close pops
 * it off the back stack.
 */
internal fun Fragment.showOver(screen: Fragment) {
    parentFragmentManager.beginTransaction()
        .add(if (id != 0) id else android.R.id.content, screen)
        .addToBackStack(null)
        .commit()
}

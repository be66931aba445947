package ru.welnonix.common.ui.view_provider

import androidx.fragment.app.Fragment

/**
 * Gives the fragment the user sees now, or null when there is none.
 */
interface FragmentProvider {

    fun get(): Fragment?
}

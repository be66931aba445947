package ru.welnonix.ui.activity.base

import androidx.annotation.StringRes

/**
 * Host of the tab screens that owns the top toolbar. Child screens ask it to change the toolbar
 * while they are shown and to put it back when they go away; a host without such a toolbar
 * keeps the defaults, which do nothing.
 */
interface TopNavigationListener {

    /**
     * Shows the toolbar of the currently selected tab.
     */
    fun updateToolbarForTab()

    fun setToolbarTitle(@StringRes titleRes: Int) {}

    fun restoreToolbar() = updateToolbarForTab()

    fun resetTopNavigation() = updateToolbarForTab()

    /**
     * A child screen that changed the toolbar has been destroyed.
     */
    fun onFragmentDestroyed() = updateToolbarForTab()
}

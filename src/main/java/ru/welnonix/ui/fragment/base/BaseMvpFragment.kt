package ru.welnonix.ui.fragment.base

import moxy.MvpAppCompatFragment

/**
 * Plain Moxy fragment for screens that are shown inside another screen (overlays, onboarding) and
 * need nothing of the app's fragment base but presenter binding. The host screen shows the
 * loading state, so the loading calls of the view contract do nothing here.
 */
abstract class BaseMvpFragment : MvpAppCompatFragment() {

    open fun showLoading() {}

    open fun hideLoading() {}
}

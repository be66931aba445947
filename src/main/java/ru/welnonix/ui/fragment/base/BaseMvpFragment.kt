package ru.welnonix.ui.fragment.base

import moxy.MvpAppCompatFragment

/**
 * Plain Moxy fragment for screens that are shown inside another screen (overlays, onboarding) and
 * need nothing of the app's fragment base but presenter binding.
 */
abstract class BaseMvpFragment : MvpAppCompatFragment()

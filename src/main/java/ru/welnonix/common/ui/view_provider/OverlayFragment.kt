package ru.welnonix.common.ui.view_provider

/**
 * A fragment drawn over the screen (a dialog, a popup) rather than being the screen itself;
 * CurrentFragmentProvider passes over it.
 */
interface OverlayFragment

// Stand-in for ru.surfstudio.android.navigation (Surf navigation): marks a fragment that can be opened from another feature module.
package ru.surfstudio.android.navigation.navigator.fragment

/**
 * Marker of a fragment screen that other features may open through the navigator.
 */
interface CrossFeatureFragment

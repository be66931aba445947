/*
 * Declares an empty Fragment for the debug screen and marks it as a CrossFeatureFragment.
 */
package ru.welnonix.debug.screen.impl.presentation

import androidx.fragment.app.Fragment
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

class DebugScreenFragment :
    Fragment(),
    CrossFeatureFragment

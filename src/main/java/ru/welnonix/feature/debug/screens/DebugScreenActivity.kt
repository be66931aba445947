/*
 * Shows the debug screen by inflating its layout once the superclass has done its own creation,
 * with dependency injection enabled through the annotation.
 */
package ru.welnonix.feature.debug.screens

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import moxy.MvpAppCompatActivity
import ru.welnonix.R

@AndroidEntryPoint(MvpAppCompatActivity::class)
class DebugScreenActivity : Hilt_DebugScreenActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_screen_activity)
    }
}

/*
 * Shows the debug screen by inflating its layout in an activity that Hilt injects.
 */
package ru.welnonix.feature.debug

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import ru.welnonix.feature.base.BaseActivity

/**
 * Hilt generates Hilt_DebugScreenActivity as a subclass of BaseActivity, so this activity inherits
 * BaseActivity's behaviour through it.
 */
@AndroidEntryPoint(BaseActivity::class)
class DebugScreenActivity : Hilt_DebugScreenActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)
    }
}

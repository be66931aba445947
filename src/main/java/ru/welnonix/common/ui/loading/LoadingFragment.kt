/*
 * Loading screen fragment that only inflates a fixed layout and provides a tag and factory for
 * hosts that show it.
 */
package ru.welnonix.common.ui.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.navigation.SlideDownHost
import ru.welnonix.R
import ru.welnonix.feature.base.BaseFragment

@StabilityInferred(parameters = 1)
class LoadingFragment : BaseFragment(), SlideDownHost {

    companion object {
        private val TAG = LoadingFragment::class.java.simpleName

        /**
         * Makes the private TAG readable from outside.
         */
        val tag: String get() = TAG

        /**
         * Sets an empty Bundle, so arguments is non-null from creation.
         */
        fun newInstance() = LoadingFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.user_location_loading_screen_off_animated, container, false)
    }
}

package ru.welnonix.game_kingo_v2

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

/**
 * Full-screen loader the game screens put over their content while the game data loads. It takes
 * every touch, so the screen below cannot be used until it is removed.
 */
class GameLoaderFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply {
            setBackgroundColor(Color.WHITE)
            isClickable = true
            isFocusable = true
            addView(
                ProgressBar(inflater.context),
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }
    }

    companion object {
        @JvmField
        val TAG: String = GameLoaderFragment::class.java.simpleName

        @JvmStatic
        fun create(): GameLoaderFragment = GameLoaderFragment()
    }
}

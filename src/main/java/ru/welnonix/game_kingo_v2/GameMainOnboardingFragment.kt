/*
 * Builds its whole view in code: a dimmed full-screen frame with the how-to-play hint centred in
 * white text. A tap anywhere on the frame removes this fragment from the manager that holds it,
 * which uncovers the screen below.
 */
package ru.welnonix.game_kingo_v2

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.welnonix.R

/**
 * First-run overlay of the game's main screen: tells how to play and goes away on a tap.
 */
class GameMainOnboardingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return FrameLayout(context).apply {
            // Alpha 0x99 is 153 of 255, so the black layer is about 60% opaque and the screen
            // below stays visible but dimmed.
            setBackgroundColor(Color.argb(0x99, 0, 0, 0))
            // A clickable frame consumes the touches, so they don't reach the views below while
            // the overlay is shown.
            isClickable = true
            addView(
                TextView(context).apply {
                    text = getString(R.string.game_how_to_play_btn_hint)
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                },
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
            // The TextView is not clickable, so a tap on the text also reaches this listener and
            // closes the overlay.
            setOnClickListener { close() }
        }
    }

    private fun close() {
        // commitAllowingStateLoss does not throw if the host has already saved its state, but the
        // removal can then be lost when that state is restored.
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()
    }

    companion object {
        @JvmField
        val TAG: String = GameMainOnboardingFragment::class.java.simpleName

        @JvmStatic
        fun create(): GameMainOnboardingFragment = GameMainOnboardingFragment()
    }
}

package ru.welnonix.game_kingo_v2.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Flags of the Kingo game that live on the device: which onboardings were already shown and
 * whether the game's tutorial and hint should be offered.
 */
class GameKingoUtils {

    /**
     * The onboarding of the game's main screen and the one of the winning coupon screen; each is
     * shown until it is switched off once.
     */
    object OnboardingPrefs {
        private const val KEY_MAIN_ONBOARDING_NEEDED = "game_kingo_main_onboarding_needed"
        private const val KEY_WIN_COUPON_ONBOARDING = "game_kingo_win_coupon_onboarding"

        fun isOnboardingNeeded(context: Context): Boolean =
            prefs(context).getBoolean(KEY_MAIN_ONBOARDING_NEEDED, true)

        fun setOnboardingNeeded(context: Context, needed: Boolean) {
            prefs(context).edit().putBoolean(KEY_MAIN_ONBOARDING_NEEDED, needed).apply()
        }

        fun shouldShowOnboarding(context: Context): Boolean =
            prefs(context).getBoolean(KEY_WIN_COUPON_ONBOARDING, true)

        fun setShouldShowOnboarding(context: Context, show: Boolean) {
            prefs(context).edit().putBoolean(KEY_WIN_COUPON_ONBOARDING, show).apply()
        }
    }

    companion object {
        private const val PREFS_NAME = "game_kingo_prefs"
        private const val KEY_SHOW_GAME_TUTORIAL = "game_kingo_show_tutorial"
        private const val KEY_SHOW_GAME_HINT = "game_kingo_show_hint"

        private fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        fun setShowGameTutorial(context: Context, show: Boolean) {
            prefs(context).edit().putBoolean(KEY_SHOW_GAME_TUTORIAL, show).apply()
        }

        fun setShowGameHint(context: Context, show: Boolean) {
            prefs(context).edit().putBoolean(KEY_SHOW_GAME_HINT, show).apply()
        }
    }
}

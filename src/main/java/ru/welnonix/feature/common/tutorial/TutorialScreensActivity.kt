/*
 * Hosts the onboarding fragment and always ends with RESULT_OK, whether the user closes the
 * onboarding or presses back; both paths go through finishWithResult. The window setup and the
 * system bar icon color are applied before the content view is set.
 */
package ru.welnonix.feature.common.tutorial

import android.content.Intent
import android.os.Bundle
import ru.welnonix.R
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.base.BaseActivityListener
import ru.welnonix.feature.common.onboarding.OnboardingFragment
import ru.welnonix.util.extension.setSystemBarsIconsGray
import screen.ScreenAnalyticsListener
import screen.WindowHelper

class TutorialScreensActivity : BaseActivity(), BaseActivityListener, OnboardingFragment.OnboardingListener,
    ScreenAnalyticsListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowHelper.configure(this)
        setSystemBarsIconsGray()

        setContentView(R.layout.activity_tutorial)

        supportFragmentManager.p().c(
            R.id.container, OnboardingFragment(), OnboardingFragment.getTAG()
        ).i()
    }

    private fun finishWithResult() {
        // The result carries an empty Intent, so the caller learns only that the screen ended, not
        // how far the user got.
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun onBackPressed() {
        // This override does not call super, so the back dispatcher, and with it the fragment's
        // back callback, is skipped; the outcome is the same finish.
        finishWithResult()
    }

    override fun onCloseOnboarding() {
        finishWithResult()
    }

    /**
     * Step reports are ignored here.
     */
    override fun onShowOnBoardingStep(step: Int) = Unit
}

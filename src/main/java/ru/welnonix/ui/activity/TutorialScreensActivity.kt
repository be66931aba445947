/*
 * Hosts the KingClubTutorialFragment in activity_tutorial_container. It returns to the caller with
 * RESULT_OK and an empty Intent whether the user presses Back or the fragment reports
 * onTutorialFinished.
 */
package ru.welnonix.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ru.welnonix.R
import ru.welnonix.mvp.view.ChallengeCompleteView
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.feature.common.tutorial.KingClubTutorialFragment

class TutorialScreensActivity : BaseActivity(), KingClubTutorialFragment.TutorialCloseListener, ChallengeCompleteView {

    /**
     * Both exits go through here, so the caller receives the same result either way.
     */
    private fun finishWithResult() {
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)
        // The fragment is added under its TAG, so it can be found again by that tag.
        supportFragmentManager.beginTransaction()
                .add(R.id.activity_tutorial_container,
                        KingClubTutorialFragment(),
                        KingClubTutorialFragment.TAG
                )
                .commit()
    }

    override fun onTutorialFinished() {
        finishWithResult()
    }

}

/*
 * Asks the user whether to start authorization again. Both buttons and the back key go to
 * RestartAuthorizationPresenter, whose view callbacks here are startNewAuthorization,
 * closeRestartAuthorizationScreen and showToast. Either way the activity first emits on
 * App.onLogoutSubject, then resets the app to the authentication screen on yes and to the main
 * screen otherwise.
 */
package ru.welnonix.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import kotlinx.android.synthetic.main.layout_cleanup_alert.*
import moxy.presenter.InjectPresenter
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.mvp.presenter.RestartAuthorizationPresenter
import ru.welnonix.mvp.view.RestartAuthorizationMvpView
import ru.welnonix.ui.activity.base.BaseActivity
import app.events.Signals.Singleton2

class RestartAuthorizationActivity : BaseActivity(), RestartAuthorizationMvpView {

    @InjectPresenter lateinit var mPresenter: RestartAuthorizationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.layout_cleanup_alert)
        ButterKnife.bind(this)

        restartAuthorizationYes.setOnClickListener { mPresenter.startNewAuthorization() }
        restartAuthorizationNo.setOnClickListener { mPresenter.closeRestartAuthorizationScreen() }
    }

    /**
     * Back behaves like the No button instead of simply finishing.
     */
    override fun onBackPressed() {
        mPresenter.closeRestartAuthorizationScreen()
    }

    override fun showToast(message: String) {
        val inflater = layoutInflater
        val parentView: ViewGroup? = findViewById(R.id.toast_layout_root)
        // The layout attaches to toast_layout_root when that view exists on this screen, and is
        // otherwise inflated without a parent.
        val layout = inflater.inflate(2131558861, parentView)

        val text: TextView = layout.findViewById(R.id.toastTextView)
        text.setTextColor(ContextCompat.getColor(this, 2131100049))
        text.text = message

        val toast = Toast(applicationContext)
        // FILL gravity stretches the toast across the whole screen.
        toast.setGravity(Gravity.FILL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.show()
    }

    override fun startNewAuthorization() {
        // Both callbacks publish the same Singleton2 signal and differ only in which activity the
        // app is reset to.
        App.onLogoutSubject.onNext(Singleton2)
        resetApplicationToGivenActivity(AuthenticationActivity::class.java)
    }

    override fun closeRestartAuthorizationScreen() {
        App.onLogoutSubject.onNext(Singleton2)
        resetApplicationToGivenActivity(MainActivity::class.java)
    }
}

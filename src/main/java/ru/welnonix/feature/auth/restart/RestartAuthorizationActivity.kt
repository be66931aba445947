/*
 * Screen shown when authorization has to be restarted. It offers one button that starts a new
 * authorization and another that, like Back, exits. The activity is a Moxy view: its presenter
 * comes from the injected provider and calls back showNotAuthorizedMessage,
 * closeRestartAuthorizationScreen or startNewAuthorization. Both navigation callbacks publish a
 * logout signal and then reset the app to a target activity.
 */
package ru.welnonix.feature.auth.restart

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.events.Signals.Singleton2
import app.insets.ContextHolder
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import app.ui.binding.TwoButtonsBinding
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.common.main.MainActivity

@StabilityInferred(parameters = 0)
@AndroidEntryPoint(BaseActivity::class)
class RestartAuthorizationActivity : Hilt_RestartAuthorizationActivity(), RestartAuthorizationView, ContextHolder {

    @InjectPresenter
    lateinit var presenter: RestartAuthorizationPresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<RestartAuthorizationPresenter>

    private val binding: TwoButtonsBinding by viewBinding(TwoButtonsBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be set before initListeners reads binding, because the binding looks up
        // views in this layout.
        setContentView(R.layout.activity_restart_authorization)
        initScreen()
        initListeners()
    }

    override fun onBackPressed() {
        // Back does not finish the activity directly. It goes through the presenter, which shows
        // the message and then closes the screen.
        presenter.onExitRequested()
    }

    private fun initScreen() {
        val colorStyleWindow = window
        colorStyleWindow.statusBarColor = Color.TRANSPARENT
        colorStyleWindow.navigationBarColor = getColor(R.color.bg_b)
        // The transparent status bar together with edge-to-edge lets content draw behind the
        // system bars.
        this.makeEdgeToEdge()
    }

    private fun initListeners() {
        binding.secondButton.setOnClickListener { presenter.startAuthorizationFlow() }
        binding.firstButton.setOnClickListener { presenter.onExitRequested() }
    }

    override fun showNotAuthorizedMessage() {
        val inflater = layoutInflater
        val layout = inflater.inflate(R.layout.toast_custom_layout, findViewById<ViewGroup>(R.id.lay_toast_cont))
        val text: TextView = layout.findViewById(R.id.viewCustomToastMessage)
        text.text = getString(R.string.not_autorized_payment_badge)
        val toast = Toast(applicationContext)
        toast.run {
            // FILL gravity with zero offsets stretches the custom toast across the screen.
            setGravity(Gravity.FILL, 0, 0)
            duration = Toast.LENGTH_SHORT
            view = layout
            show()
        }
    }

    /**
     * Publishes the logout signal, then resets the app to MainActivity.
     */
    override fun closeRestartAuthorizationScreen() {
        App.onLogoutSubject.onNext(Singleton2)
        resetApplicationToGivenActivity(MainActivity::class.java)
    }

    /**
     * Publishes the same logout signal as closing, but restarts at AuthenticationActivity instead
     * of MainActivity.
     */
    override fun startNewAuthorization() {
        App.onLogoutSubject.onNext(Singleton2)
        resetApplicationToGivenActivity(AuthenticationActivity::class.java)
    }

    @ProvidePresenter
    fun providePresenter(): RestartAuthorizationPresenter {
        // Moxy calls this to create the presenter, so the presenter comes from the injected
        // provider with its dependencies.
        return presenterProvider.get()
    }
}

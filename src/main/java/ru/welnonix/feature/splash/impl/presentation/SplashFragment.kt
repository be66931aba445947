/*
 * Hosts the splash screen as a Compose fragment. One view model, created by viewModels(), is
 * handed out through both getScreenModel and getComposeScreenModel. Content draws SplashContent
 * inside ScreenHost and passes it the injected navigator. A back press closes the activity.
 */
package ru.welnonix.feature.splash.impl.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import composefragment.BaseComposeFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.AppNavigator
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import screenhost.ScreenHost
import screenmodel.ScreenModel
import screenmodelowner.ScreenModelOwner
import splash.SplashViewModel

@AndroidEntryPoint(BaseComposeFragment::class)
class SplashFragment :
    Hilt_SplashFragment<SplashViewModel>(),
    CrossFeatureFragment,
    ScreenModelOwner {

    /**
     * Field-injected and lateinit, so it must be set before the first composition reads it in
     * SplashScreen.
     */
    @Inject
    lateinit var navigator: AppNavigator

    /**
     * Created lazily on first access and scoped to this fragment, so both getters below return the
     * same instance.
     */
    private val viewModel: SplashViewModel by viewModels()

    override fun getScreenModel(): ScreenModel = viewModel

    override fun getComposeScreenModel(): SplashViewModel = viewModel

    @Composable
    override fun Content(model: SplashViewModel) {
        SplashScreen(model)
    }

    @Composable
    fun SplashScreen(viewModel: SplashViewModel) {
        ScreenHost(viewModel) {
            SplashContent(navigator)
        }

        // A back press finishes the whole activity instead of popping the splash off the back
        // stack.
        BackHandler {
            requireActivity().finish()
        }
    }
}

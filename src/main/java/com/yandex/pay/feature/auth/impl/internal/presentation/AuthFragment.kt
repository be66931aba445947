/*
 * Hosts the authorization screen and turns view-model side effects into activity-result launches.
 * On first access it builds the view model through a feature component, reusing one cached in the
 * shared weak store or creating and caching a new one. In onCreate it takes the two launchers from
 * the view model. Later, OpenYandexAuth and SelectUser effects launch them with the scope set read
 * from resources.
 */
package com.yandex.pay.feature.auth.impl.internal.presentation

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import com.yandex.pay.core.di.feature.getFeaturesComponentsStore
import com.yandex.pay.core.di.feature.getProjectFeatureDependencies
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import com.yandex.pay.feature.auth.api.AuthFeature
import com.yandex.pay.feature.auth.impl.api.dependencies.InitAuthDependencies
import com.yandex.pay.feature.auth.impl.internal.di.AuthFeatureComponent
import com.yandex.pay.feature.auth.impl.internal.di.AuthFeatureComponentFactory
import com.yandex.pay.feature.auth.impl.internal.models.OAuthScope
import com.yandex.pay.feature.auth.impl.loginsdk.R
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

internal class AuthFragment : BaseFragment<AuthUiState, AuthSideEffect>(
    R.layout.ypay_fragment_checkout_auth
) {
    /**
     * This is evaluated lazily on the first viewModel access, which onCreate triggers when it asks
     * for the launchers.
     */
    override val viewModel: AuthViewModel by viewModels {
        val featureComponentFactory = AuthFeatureComponentFactory
        val projectFeatureDependencies = getProjectFeatureDependencies()
        val featuresComponentsStore = getFeaturesComponentsStore()
        // Reuses the feature component kept in the weak store or creates and stores a new one
        val component = try {
            // A dependencies object of the wrong type fails here and is rethrown below with a
            // message naming the required interface.
            val dependencies = projectFeatureDependencies as InitAuthDependencies
            // A missing entry, a cleared weak reference or a value of another type all yield null,
            // so a new component is created and stored.
            featuresComponentsStore.weakStore[AuthFeature::class.java]?.get() as? AuthFeatureComponent
                ?: featureComponentFactory.create(dependencies).also {
                    featuresComponentsStore.weakStore[AuthFeature::class.java] = WeakReference(it)
                }
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "ProjectFeatureDependencies must implement ${InitAuthDependencies::class.java} to use this feature"
            )
        }
        val authViewModelFactory: IViewModelFactory<AuthViewModel> = (component as AuthFeatureComponent).authViewModelFactory
        // The saved-state factory receives the fragment's arguments, and the branch picks
        // whichever creation style the injected factory supports.
        ViewModelSavedStateFactory(this, arguments) { savedStateHandle ->
            when (authViewModelFactory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory -> authViewModelFactory.create()
                is IViewModelFactory.ISavedStateHandleViewModelFactory ->
                    authViewModelFactory.create(savedStateHandle)
            }
        }
    }

    /**
     * notNull makes any read before onCreate assigns it throw IllegalStateException, so side
     * effects must only arrive after onCreate.
     */
    private var authLauncher: ActivityResultLauncher<OAuthScope> by Delegates.notNull()
    private var selectUserLauncher: ActivityResultLauncher<OAuthScope> by Delegates.notNull()

    /**
     * If the fragment has no context, for example when it is detached, the resource lookup is
     * skipped and an empty scope set is returned.
     */
    private fun getAuthScope(): OAuthScope {
        val scopesArray = getContext()?.resources
            ?.getStringArray(R.array.telnotia_authsdk_scopes)
        return OAuthScope(scopesArray?.toSet().orEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authLauncher = viewModel.authLauncher(this)
        selectUserLauncher = viewModel.selectUserLauncher(this)
    }

    override fun sideEffect(sideEffect: AuthSideEffect) {
        when (sideEffect) {
            AuthSideEffect.OpenYandexAuth -> authLauncher.launch(getAuthScope())
            AuthSideEffect.SelectUser -> selectUserLauncher.launch(getAuthScope())
        }
    }
}

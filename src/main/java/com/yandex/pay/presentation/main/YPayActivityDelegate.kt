/*
 * Drives a payment activity's startup and lifecycle for an AppCompatActivity, with the DI
 * component supplied by a subclass. onCreate first reads the session key, config and payment data
 * from the launching intent. If any of them is missing, the activity finishes with a failure
 * result and nothing else is set up. Otherwise onCreate inflates the layout, registers lifecycle
 * observers, prepares the view model, starts snackbar delivery and builds the navigation graph.
 * Most lazy members read binding or component, so they must not be touched before onCreate has
 * inflated the binding; onPause and onResumeFragments forward to the view model only after parsing
 * succeeded.
 */
package com.yandex.pay.presentation.main

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.yandex.pay.InternalSessionDependencies
import com.yandex.pay.Metadata
import com.yandex.pay.PaymentData
import com.yandex.pay.PaymentSessionKey
import com.yandex.pay.YPayResult
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.base.databinding.YpayActivityBinding
import com.yandex.pay.base.presentation.activity.insets.ActivityInsetsController
import com.yandex.pay.base.presentation.activity.insets.InsetsController
import com.yandex.pay.base.presentation.activity.insets.InsetsOwner
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackbarController
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackbarViewModel
import com.yandex.pay.base.presentation.activity.snackbar.SnackbarHolder
import com.yandex.pay.bolt.R
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.feature.FeaturesComponentsStore
import com.yandex.pay.core.di.feature.FeaturesComponentsStoreProvider
import com.yandex.pay.core.di.feature.ProjectFeatureDependencies
import com.yandex.pay.core.di.feature.ProjectFeatureDependenciesProvider
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigatorSettings
import com.yandex.pay.di.activity.YPayActivityComponent
import com.yandex.pay.presentation.activity.intentparser.BoltSessionKeyParser
import com.yandex.pay.presentation.activity.intentparser.ConfigDataIntentParser
import com.yandex.pay.presentation.activity.intentparser.PaymentDataIntentParser
import com.yandex.pay.presentation.navigation.BoltNavigator

internal abstract class YPayActivityDelegate(
    private val activity: AppCompatActivity
) : InsetsOwner, IActivityComponentHost<YPayActivityComponent>,
    ProjectFeatureDependenciesProvider,
    FeaturesComponentsStoreProvider {

    /**
     * Assigned only when parseArgs succeeds, so its isInitialized check tells the lifecycle
     * callbacks whether setup ran.
     */
    protected lateinit var args: Args

    private lateinit var binding: YpayActivityBinding

    private val sessionKeyParser = BoltSessionKeyParser(activity)
    private val configDataIntentParser = ConfigDataIntentParser(activity)
    private val paymentDataIntentParser = PaymentDataIntentParser(activity)

    /**
     * Obtained through the activity's ViewModelProvider, so the instance outlives configuration
     * changes; the intent extras seed the SavedStateHandle that the component's factory receives.
     */
    protected val viewModel: YPayActivityViewModel by activity.viewModels {
        ViewModelSavedStateFactory(
            owner = activity,
            defaultArgs = activity.intent.extras,
        ) { savedStateHandle ->
            component.activityViewModelFactory.create(
                savedStateHandle
            )
        }
    }

    private val networkSnackbarViewModel: NetworkSnackbarViewModel by activity.viewModels {
        ViewModelSavedStateFactory(
            owner = activity,
            defaultArgs = activity.intent.extras,
        ) {
            component.networkSnackbarViewModelFactory.create()
        }
    }

    /**
     * Lazy because it needs both view models; it is first created in onCreate when it is
     * registered as a lifecycle observer.
     */
    private val networkSnackbarController: NetworkSnackbarController by lazy {
        NetworkSnackbarController(networkSnackbarViewModel, viewModel.snackbarDataEmitter)
    }

    /**
     * Lazy because getNavController reads binding; the first use is in onResumeFragments, which
     * runs only after onCreate has set the binding.
     */
    private val navigator: BoltNavigator by lazy {
        BoltNavigator(
            FullscreenNavigatorSettings(
                activityResolver = { activity },
                navController = getNavController()
            ),
        )
    }

    override val insetsController: InsetsController by lazy {
        ActivityInsetsController(activity.window, binding.root, activity.lifecycleScope)
    }

    /**
     * Looks up the same container fragment as getNavController and casts it to NavHostFragment; it
     * is first used by consumeSnackbars in onCreate.
     */
    private val snackbarHolder: SnackbarHolder by lazy {
        SnackbarHolder(
            hostViewGroup = binding.root,
            lifecycleScope = activity.lifecycleScope,
            snackbarDataChannel = viewModel.snackbarDataObserver,
            navHostFragment = activity
                .supportFragmentManager
                .findFragmentById(binding.ypayContainer.id) as NavHostFragment
        )
    }

    override val projectFeatureDependencies: ProjectFeatureDependencies by lazy {
        component
    }

    override val featuresComponentsStore: FeaturesComponentsStore by lazy {
        component.featuresComponentsStore
    }

    abstract override val component: YPayActivityComponent

    /**
     * Inflates the base graph, then appends every graph from component.navigation() (its keys are
     * ignored) and every graph from featuresNavigation(). It picks the start destination from the
     * view model before assigning the graph, so the controller starts only once the whole graph is
     * assembled.
     */
    private fun createGraph(): NavController {
        val navController = getNavController()
        val graph = navController.navInflater.inflate(R.navigation.ypay_pay_graph)

        component.navigation().forEach { (_, featureGraph) ->
            graph.addDestination(featureGraph.provideFeaturesGraph(navController))
        }

        component.featuresNavigation().forEach { provider ->
            graph.addDestination(provider.provideFeatureNavGraph(navController))
        }

        graph.setStartDestination(getStartDestination())
        navController.graph = graph
        return navController
    }

    protected data class Args(
        val paymentSessionKey: PaymentSessionKey,
        val payConfig: BaseConfig,
        val internalDependencies: InternalSessionDependencies?,
        val paymentData: PaymentData,
    )

    /**
     * Returns RESULT_FIRST_USER with a YPayResult.Failure under "result_key" so the caller learns
     * the reason. Calling finish does not stop onCreate, which stops itself because parseArgs
     * returns null.
     */
    private fun finishWithReason(reason: String) {
        val intent = getFailureWithReasonIntent(reason)
        activity.setResult(Activity.RESULT_FIRST_USER, intent)
        activity.finish()
    }

    private fun getFailureWithReasonIntent(reason: String): Intent {
        return Intent().apply {
            val result =
                YPayResult.Failure(
                    reason,
                    Metadata(""),
                )
            putExtra("result_key", result)
        }
    }

    /**
     * The binding must be inflated before setContentView, the insets observer, snackbarHolder and
     * createGraph, since each of them reads binding.root or the container.
     */
    fun onCreate() {
        val unwrappedArgs = parseArgs() ?: return

        args = unwrappedArgs

        binding = YpayActivityBinding.inflate(activity.layoutInflater)

        activity.setContentView(binding.root)

        activity.lifecycle.addObserver(networkSnackbarController)
        activity.lifecycle.addObserver(insetsController)

        // Gives the view model the current resources configuration before the features start and
        // before the start destination is chosen.
        viewModel.updateConfiguration(activity.resources.configuration)

        viewModel.initNfcFeature(activity.lifecycle)
        viewModel.initBankSdkFeature()

        snackbarHolder.consumeSnackbars()

        createGraph()
    }

    private fun getNavController(): NavController =
        activity.supportFragmentManager.findFragmentById(
            binding.ypayContainer.id
        ).let { it as NavHostFragment }.navController

    private fun getStartDestination(): Int {
        return viewModel.getStartDestination()
    }

    /**
     * Checks the session key, then the config, then the payment data, and stops at the first one
     * missing, so only one reason is reported. Missing internal dependencies are allowed and stay
     * null.
     */
    private fun parseArgs(): Args? {
        val dependencies = configDataIntentParser.getInternalDependencies()

        val sessionKey = sessionKeyParser.getSessionKey()

        if (sessionKey == null) {
            finishWithReason("session_key_extra_key not provided in extras")

            return null
        }

        val config = configDataIntentParser.getPayConfig()

        if (config == null) {
            finishWithReason("config_extra_key not provided in extras")

            return null
        }

        val paymentData = paymentDataIntentParser.getPaymentData()

        if (paymentData == null) {
            finishWithReason("payment_data_extra_key not provided in extras")

            return null
        }

        return Args(sessionKey, config, dependencies, paymentData)
    }

    /**
     * Delegates straight to the view model, which therefore must be reachable; that needs
     * component to be available.
     */
    fun createBankSdkComponent() = viewModel.createBankSdkComponent()

    /**
     * Skipped when onCreate returned early, because args was never assigned.
     */
    fun onPause() {
        if (this::args.isInitialized) {
            viewModel.onPause()
        }
    }

    /**
     * Hands the navigator to the view model on each resume; this is the navigator's first
     * creation, and it resolves the NavController from the container.
     */
    fun onResumeFragments() {
        if (this::args.isInitialized) {
            viewModel.onResume(navigator)
        }
    }
}

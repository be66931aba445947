package com.yandex.pay

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.yandex.pay.core.utils.annotation.PublicApi
import com.yandex.pay.data.redirection.RedirectionConfigProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Encapsulates Y.Pay payment interaction [launch] and listen payment [YPayLauncherCallback.onResult].
 *
 * ### Lifecycle of [YPayLauncher]:
 * 1. [launch] method launches the Y.Pay contract
 * 2. The Y.Pay [YPayLauncherCallback.onResult] is delivered when the payment process is complete
 *
 * **Note:** [YPayLauncher] registers itself in the lifecycle of
 * the [androidx.activity.ComponentActivity] or [androidx.fragment.app.Fragment]
 * that was used instantiating it. This means that you should not create it conditionally
 * after the system is started
 * (for example, as part of the processing [androidx.lifecycle.Lifecycle.Event.ON_START] state).
 *
 * You should pass the [YPayLauncherCallback] implementation through the constructor to process the payment results.
 */
@PublicApi
public class YPayLauncher private constructor(
    activityResultCaller: ActivityResultCaller,
    lazyViewModel: Lazy<YPayLauncherViewModel>,
    private val paymentProcessCallback: YPayLauncherCallback,
    private val hostOwnerScope: LifecycleCoroutineScope,
) : YPayActionLauncher {

    /**
     * Lazy, so the ViewModel is resolved only when the contract runs, not while the host is still
     * being constructed.
     */
    private val internalYPayContract: InternalYPayContract = InternalYPayContract(lazyViewModel)

    /**
     * Registration happens in a property initializer so it runs during construction; AndroidX
     * rejects registering once the host has reached STARTED.
     */
    @JvmSynthetic
    internal val internalContractLauncher: ActivityResultLauncher<YPayContractParams> =
        activityResultCaller.registerForActivityResult(internalYPayContract) {
            paymentProcessCallback.onResult(it)
        }

    /**
     * Creates a [YPayLauncher] instance for passing params to [YPayLauncherCallback] using [Fragment].
     *
     * @param activityResultCaller Caller that has a [Fragment].
     * @param paymentProcessCallback [YPayLauncherCallback] used to pass results
     */
    public constructor(
        activityResultCaller: Fragment,
        paymentProcessCallback: YPayLauncherCallback
    ) : this(
        activityResultCaller = activityResultCaller,
        lazyViewModel = activityResultCaller.viewModels(),
        paymentProcessCallback = paymentProcessCallback,
        hostOwnerScope = activityResultCaller.lifecycleScope
    )

    /**
     * Creates a [YPayLauncher] instance for passing params to [YPayLauncherCallback] using [ComponentActivity].
     *
     * @param activityResultCaller Caller that is a [ComponentActivity].
     * @param paymentProcessCallback [YPayLauncherCallback] used to pass results
     */
    public constructor(
        activityResultCaller: ComponentActivity,
        paymentProcessCallback: YPayLauncherCallback
    ) : this(
        activityResultCaller = activityResultCaller,
        lazyViewModel = activityResultCaller.viewModels(),
        paymentProcessCallback = paymentProcessCallback,
        hostOwnerScope = activityResultCaller.lifecycleScope
    )

    public override fun launch(yPayContractParams: YPayContractParams) {
        // A session that is not a RedirectionConfigProvider gives null here and takes the
        // coroutine path, which then launches without waiting.
        val provider = yPayContractParams.paymentSession as? RedirectionConfigProvider
        // If the config is already available, launch synchronously with no coroutine.
        if (provider?.tryGetRedirectionConfig() != null) {
            internalContractLauncher.launch(yPayContractParams)
        } else {
            // Wait for the redirection config before launching the contract
            hostOwnerScope.launch {
                withContext(Dispatchers.IO) { provider?.waitRedirectionConfig() }
                internalContractLauncher.launch(yPayContractParams)
            }
        }
    }

    /**
     * Results passed in directly reach the same callback as results from the registered contract.
     */
    override fun onResult(yPayResult: YPayResult) {
        paymentProcessCallback.onResult(yPayResult)
    }
}

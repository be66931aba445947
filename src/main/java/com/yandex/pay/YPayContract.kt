/*
 * Runs the payment flow as an Activity Result contract, built from either a Fragment or a
 * ComponentActivity. Each constructor prepares a lazily created YPayLauncherViewModel in the
 * caller's ViewModelStore and hands it to InternalYPayContract, to which createIntent and
 * parseResult both delegate.
 */
package com.yandex.pay

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import com.yandex.pay.core.utils.annotation.PublicApi

/**
 * [ActivityResultContract] that is used for launching the payment process.
 */
@PublicApi
public class YPayContract : ActivityResultContract<YPayContractParams, YPayResult> {

    private val internalYPayContract: InternalYPayContract

    public constructor(activityResultCaller: Fragment) {
        // Unsynchronized lazy wrapper, so the producers below read the fragment only when the view
        // model is first requested.
        val owner = lazy(LazyThreadSafetyMode.NONE) { activityResultCaller }
        // The factory and extras come from the owner's defaults when it implements
        // HasDefaultViewModelProviderFactory. Otherwise they fall back to the fragment's own
        // factory and to CreationExtras.Empty.
        val lazyViewModel = activityResultCaller.createViewModelLazy(
            viewModelClass = YPayLauncherViewModel::class,
            storeProducer = { owner.value.viewModelStore },
            factoryProducer = {
                val defaultActivityProvider =
                    (owner.value as? HasDefaultViewModelProviderFactory)
                        ?.defaultViewModelProviderFactory
                defaultActivityProvider ?: activityResultCaller.defaultViewModelProviderFactory
            },
            extrasProducer = { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        )
        internalYPayContract = InternalYPayContract(lazyViewModel)
    }

    public constructor(activityResultCaller: ComponentActivity) {
        val lazyFactory = { activityResultCaller.defaultViewModelProviderFactory }
        // The activity path reads the store, factory and extras straight from the activity, with
        // no fallbacks.
        val lazyViewModel = ViewModelLazy(
            viewModelClass = YPayLauncherViewModel::class,
            storeProducer = { activityResultCaller.viewModelStore },
            factoryProducer = lazyFactory,
            extrasProducer = { activityResultCaller.defaultViewModelCreationExtras }
        )
        internalYPayContract = InternalYPayContract(lazyViewModel)
    }

    final override fun createIntent(context: Context, input: YPayContractParams): Intent =
        internalYPayContract.createIntent(context, input)

    final override fun parseResult(resultCode: Int, intent: Intent?): YPayResult =
        internalYPayContract.parseResult(resultCode, intent)
}

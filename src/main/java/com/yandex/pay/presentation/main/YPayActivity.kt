/*
 * Hosts the payment form as a localized activity that does no work of its own and hands everything
 * to an ExternalYPayActivityDelegate. The DI component, insets controller, project feature
 * dependencies and feature component store are all read from the delegate on each access. Each
 * overridden lifecycle callback calls the superclass first and the matching delegate method
 * second.
 */
package com.yandex.pay.presentation.main

import android.os.Bundle
import com.yandex.pay.base.presentation.activity.insets.InsetsController
import com.yandex.pay.base.presentation.activity.insets.InsetsOwner
import com.yandex.pay.base.presentation.activity.localization.LocalizedActivity
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.feature.FeaturesComponentsStore
import com.yandex.pay.core.di.feature.FeaturesComponentsStoreProvider
import com.yandex.pay.core.di.feature.ProjectFeatureDependencies
import com.yandex.pay.core.di.feature.ProjectFeatureDependenciesProvider
import com.yandex.pay.di.activity.YPayActivityComponent

internal class YPayActivity : LocalizedActivity(), InsetsOwner,
    IActivityComponentHost<YPayActivityComponent>,
    ProjectFeatureDependenciesProvider,
    FeaturesComponentsStoreProvider {

    /**
     * Created together with the activity object, so every getter and lifecycle call below goes to
     * this one delegate instance.
     */
    private val activityDelegate = ExternalYPayActivityDelegate(this)

    override val featuresComponentsStore: FeaturesComponentsStore
        get() = activityDelegate.featuresComponentsStore
    override val insetsController: InsetsController
        get() = activityDelegate.insetsController
    override val projectFeatureDependencies: ProjectFeatureDependencies
        get() = activityDelegate.projectFeatureDependencies
    override val component: YPayActivityComponent
        get() = activityDelegate.component

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate so the delegate works on an activity whose base setup and
        // restored state are already in place.
        activityDelegate.onCreate()
    }

    override fun onPause() {
        super.onPause()
        activityDelegate.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Forwarded from onResumeFragments rather than onResume, so the delegate runs only once
        // fragments are resumed.
        activityDelegate.onResumeFragments()
    }
}

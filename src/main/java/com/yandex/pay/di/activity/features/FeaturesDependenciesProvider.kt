package com.yandex.pay.di.activity.features

import com.yandex.pay.core.di.feature.ProjectFeatureDependencies
import com.yandex.pay.feature.auth.impl.api.dependencies.InitAuthDependencies
import com.yandex.pay.feature.nfc.api.NfcFeatureDependencies

/**
 * The payment activity's component gives every feature it opens what the feature depends on.
 */
internal interface FeaturesDependenciesProvider :
    ProjectFeatureDependencies,
    NfcFeatureDependencies,
    InitAuthDependencies

package com.yandex.pay.di

import dagger.Module

/**
 * Features built into the SDK itself rather than brought by their own modules. This build has no
 * bank SDK, so no factory is registered for BankSdkFeature and the screens run without it.
 */
@Module
internal interface InternalFeaturesModule

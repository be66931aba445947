package com.yandex.pay.base.data.di

import dagger.Module

/**
 * Data of the whole SDK. Everything the SDK scope holds is constructor-injected, so the module
 * adds no bindings of its own.
 */
@Module
internal interface BaseAppDataModule

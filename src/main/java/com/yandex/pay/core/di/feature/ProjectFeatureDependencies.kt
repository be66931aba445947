package com.yandex.pay.core.di.feature

/**
 * What the host screen gives the features it opens. It implements each feature's dependencies
 * interface, to which the feature casts it.
 */
public interface ProjectFeatureDependencies

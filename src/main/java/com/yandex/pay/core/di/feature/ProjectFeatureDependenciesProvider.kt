/*
 * Host activities implement this so fragments can cast project dependencies per feature.
 */
package com.yandex.pay.core.di.feature

internal interface ProjectFeatureDependenciesProvider {
    val projectFeatureDependencies: ProjectFeatureDependencies
}

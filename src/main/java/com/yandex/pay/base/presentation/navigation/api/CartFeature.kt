/*
 * Extends FeaturesGraph and declares nothing more, so it only identifies one graph.
 */
package com.yandex.pay.base.presentation.navigation.api

import com.yandex.pay.core.navigation.FeaturesGraph

internal interface CartFeature : FeaturesGraph

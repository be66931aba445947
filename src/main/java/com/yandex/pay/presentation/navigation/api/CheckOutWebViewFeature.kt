/*
 * Marker type for the checkout web view feature graph; it adds nothing to FeaturesGraph.
 */
package com.yandex.pay.presentation.navigation.api

import com.yandex.pay.core.navigation.FeaturesGraph

internal interface CheckOutWebViewFeature : FeaturesGraph

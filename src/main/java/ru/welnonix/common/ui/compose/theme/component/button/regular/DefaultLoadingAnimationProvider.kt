/*
 * Points the loading animation at a Lottie JSON file that is loaded from the app's assets by name.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import com.airbnb.lottie.compose.LottieCompositionSpec

/**
 * Asset resolves the name inside assets, so the file must exist there under exactly this name.
 */
internal val DefaultLoadingAnimationProvider: @Composable () -> LottieCompositionSpec = {
    val compositionLocator: String = "add_to_cart_lottie.json"
    LottieCompositionSpec.Asset(compositionLocator)
}

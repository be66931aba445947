package com.yandex.pay.base.presentation.features.splash

/**
 * The splash only shows its loading placeholders, so its state carries nothing.
 */
internal class SplashUiState

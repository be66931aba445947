package com.yandex.pay.presentation.main

/**
 * State of the payment activity's own view model. Its screens keep their states in their own view
 * models, so the activity has nothing to render.
 */
internal class YPayActivityState

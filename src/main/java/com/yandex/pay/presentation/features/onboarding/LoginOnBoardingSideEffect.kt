/*
 * Marks, as a sealed type, the one-shot effects the login onboarding screen emits.
 */
package com.yandex.pay.presentation.features.onboarding

internal sealed interface LoginOnBoardingSideEffect

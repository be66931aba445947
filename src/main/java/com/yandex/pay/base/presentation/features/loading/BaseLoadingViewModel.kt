/*
 * A shared view model for SDK loading screens that starts from an empty state. From creation on,
 * it collects user details so that each emitted value updates the avatar in the state.
 */
package com.yandex.pay.base.presentation.features.loading

import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.navigation.Router

/**
 * Базовый класс для [ViewModel] экранов прелоадера внутри SDK.
 */
internal abstract class BaseLoadingViewModel(
    storeConfig: StoreConfig,
    router: Router,
    private val getUserDetailsUseCase: GetUserDetailsUseCase
) : BaseViewModel<LoadingState, LoadingSideEffect>(LoadingState(), storeConfig, router) {

    init {
        observeUserDetails()
    }

    private fun observeUserDetails() = intent {
        execute(getUserDetailsUseCase).collect { telnoTiaUserDetails ->
            reducer {
                // Only the avatar is replaced; a null user or a missing avatar sets it to null,
                // which the fragment shows as the placeholder.
                state.copy(
                    avatarDrawable = telnoTiaUserDetails?.avatar?.image
                )
            }
        }
    }
}

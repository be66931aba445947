package com.yandex.pay.base.core.repositories.cards

import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.core.mvi.repository.BaseStateFlowRepository

/**
 * The state starts from the constructor argument. Data keeps tokens in a Set, so duplicates
 * collapse; Initial and Error are singletons carrying no details.
 */
public abstract class UserSbpTokensRepository(initialState: UserSbpTokensRepository.State) :
    BaseStateFlowRepository<UserSbpTokensRepository.State>(
        initialState
    ) {

    /**
     * State of [UserSbpTokensRepository].
     */
    public sealed interface State {

        /**
         * Data are being loaded;
         */
        public object Initial : State

        /**
         * Data ready to be used.
         */
        public data class Data(val sbpTokens: Set<UserSbpToken>) : State

        /**
         * Data cannot be loaded because of an error.
         */
        public object Error : State
    }
}

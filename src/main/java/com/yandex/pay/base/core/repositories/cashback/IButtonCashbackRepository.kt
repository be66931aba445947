/*
 * Exposes button cashback as a flow whose items each carry either a value or a failure.
 */
package com.yandex.pay.base.core.repositories.cashback

import com.yandex.pay.base.core.models.cashback.ButtonCashback
import kotlinx.coroutines.flow.Flow

public interface IButtonCashbackRepository {
    public val buttonCashbackFlow: Flow<Result<ButtonCashback>>
}

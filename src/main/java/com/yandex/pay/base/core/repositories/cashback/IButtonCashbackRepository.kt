package com.yandex.pay.base.core.repositories.cashback

import com.yandex.pay.base.core.models.cashback.Cashback
import kotlinx.coroutines.flow.Flow

/**
 * Exposes only a Flow, so callers can observe button cashback but never set it.
 */
public interface IButtonCashbackRepository {
    public val buttonCashbackFlow: Flow<Cashback?>
}

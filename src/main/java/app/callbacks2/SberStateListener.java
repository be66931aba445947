/*
 * Receives a payment state value through onStateChanged; its one method makes it lambda-friendly.
 */
package app.callbacks2;

import ru.welnonix.domain.model.cartV2_payment.SberSbasiboState;

public interface SberStateListener {
    void onStateChanged(SberSbasiboState state);
}

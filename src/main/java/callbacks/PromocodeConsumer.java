/*
 * Receives the user promocode that has been applied.
 */
package callbacks;

import ru.welnonix.domain.model.UserPromocode;

public interface PromocodeConsumer {
    void onPromocodeApplied(final UserPromocode userPromocode);
}

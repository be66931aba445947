/*
 * Declares a callback that returns a user promocode each time invoke is called.
 */
package callbacks;

import ru.welnonix.domain.model.UserPromocode;

public interface PromocodeProvider {
    UserPromocode invoke();
}

/*
 * Turns a DeliveryTimeGradesInfo into a long through one method, so a lambda fits.
 */
package delivery.timing;

import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo;

public interface DeliveryTimeMapper {
    long invoke(final DeliveryTimeGradesInfo input);
}

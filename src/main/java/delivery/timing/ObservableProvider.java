/*
 * Single method returning a raw Observable, so no element type is checked.
 */
package delivery.timing;

import io.reactivex.Observable;

public interface ObservableProvider {
    Observable invoke();
}

package common.counters;

import io.reactivex.Single;

/**
 * One abstract method, so a lambda fits; the Single tells whether the payment method is available.
 */
public interface SingleSource {
    Single<Boolean> invoke();
}

package network.requests;

import io.reactivex.c_2;

/**
 * One abstract method taking the token, so a lambda fits.
 */
public interface CompletableFactory {
    c_2 invoke(final String token);
}

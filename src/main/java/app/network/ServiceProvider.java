/*
 * Exposes a single method that returns a w_2 instance imported from retrofit2.
 */
package app.network;

import retrofit2.w_2;

public interface ServiceProvider {
    w_2 provideService();
}

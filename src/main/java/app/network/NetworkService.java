package app.network;

import retrofit2.Retrofit;

/**
 * A client for one backend whose API interfaces are created from the Retrofit it provides.
 */
public interface NetworkService {

    Retrofit provideService();
}

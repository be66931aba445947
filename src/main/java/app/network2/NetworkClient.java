package app.network2;

import retrofit2.Retrofit;

/**
 * A client for one backend: its Retrofit carries the base URL, interceptors and call adapters,
 * and the backend's API interfaces are created from it.
 */
public interface NetworkClient {

    Retrofit getRetrofit();

    /**
     * The factory the backend's API interfaces are created with; the same Retrofit as
     * {@link #getRetrofit()}.
     */
    default Retrofit apiFactory() {
        return getRetrofit();
    }
}

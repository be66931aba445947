package geocoder.network;

import app.network2.NetworkClient;

/**
 * The geocoder's network client: its Retrofit carries the geocoder's base URL and interceptors.
 */
public interface ProfileLinkRequest extends NetworkClient {
}

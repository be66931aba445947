/*
 * Adds no members to NetworkService; implementers provide only its Retrofit.
 */
package app.network3;

import app.network.NetworkService;

public interface ViewBase extends NetworkService {
}

/*
 * Extends NetworkService without adding members, so implementers need only its methods.
 */
package app.network4;

import app.network.NetworkService;

public interface DataBase extends NetworkService {
}

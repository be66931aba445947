/*
 * Value holder pairing a Firebase installation id with its auth token, both nullable.
 */
package app.installation

data class FirebaseInstallationId(val fid: String?, val authToken: String?)

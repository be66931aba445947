/*
 * Declares an empty class with no properties or members.
 */
package ru.welnonix.model.api.api_impl.json_model

class JsonFirebaseToken

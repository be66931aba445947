/*
 * Wraps the list of Challenge objects that Gson reads from the JSON key "list".
 */
package ru.welnonix.model.api.api_impl.json_model

import ru.welnonix.model.api.api_impl.Challenge

data class JsonChallengeResponse (val list:List<Challenge>)

/*
 * Gson-mapped game result made of an id, a winner list and a deadline, each read from its
 * serialized name.
 */
package ru.welnonix.model.api.api_impl

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class GameGrand {
    @SerializedName("result_id")
    var id: Int? = null
        private set

    @SerializedName("result")
    var winners: List<GameWinner>? = null
        private set

    /**
     * Set to the current time at construction, so it keeps that value if the input has no
     * deadline.
     */
    @SerializedName("deadline")
    var deadline: DateTime = DateTime.now()
}

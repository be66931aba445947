/*
 * Bonus code paired with the millisecond time it started. That time is the current clock when the
 * code is built from JSON, or it is given explicitly.
 */
package ru.welnonix.model.api.api_impl

import ru.welnonix.model.api.api_impl.json_model.JsonTemporaryCode

class TemporaryBonusCode {

    constructor(jsonModel: JsonTemporaryCode) {
        code = jsonModel.code
        timeStarted = System.currentTimeMillis()
    }

    constructor(code: String?, timeStarted: Long) {
        this.code = code
        this.timeStarted = timeStarted
    }

    var code: String? = null
    var timeStarted: Long = 0

    companion object {
        /**
         * 3 * 60 * 1000 = 180000 ms, which is three minutes.
         */
        const val CODE_EXPIRE_TIME_MS: Long = 3 * 60 * 1000

    }
}

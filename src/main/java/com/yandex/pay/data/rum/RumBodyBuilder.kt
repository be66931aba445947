package com.yandex.pay.data.rum

import org.json.JSONObject

/**
 * Builds the body of one RUM event row: the table it goes to, the reporter's fixed fields and
 * the event with its parameters, as one JSON object.
 */
internal class RumBodyBuilder {

    fun buildBody(
        eventName: String,
        params: Map<String, Any>,
        table: String,
        config: RumReporterConfig,
    ): String {
        val body = JSONObject()
            .put("table", table)
            .put("path", config.path)
            .put("project", config.project)
            .put("page", config.page)
            .put("service", config.service)
            .put("rumId", config.rumId)
            .put("env", config.environment.value)
            .put("event", eventName)
            .put("timestamp", System.currentTimeMillis())
        val additional = JSONObject()
        params.forEach { (key, value) -> additional.put(key, value) }
        body.put("params", additional)
        return body.toString()
    }
}

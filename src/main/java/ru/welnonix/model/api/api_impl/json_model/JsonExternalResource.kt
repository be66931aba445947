/*
 * Describes one external resource: a key, a URL, a CRC32 hash string, text overlay settings, and
 * start and end time strings.
 */
package ru.welnonix.model.api.api_impl.json_model

/**
 * No property carries SerializedName, so the property names serve as the keys; every parameter has
 * a default.
 */
data class JsonExternalResource(var key: String = "",
                                var url: String = "",
                                var hash_crc32: String = "",
                                var text_enable: Boolean = true,
                                var text_y: Double = 0.14,
                                var text_size: Int = 24,
                                var text_color: String = "#FFFFFF",
                                var shadow_color: String = "",
                                var start_time: String = "",
                                var end_time: String = "")

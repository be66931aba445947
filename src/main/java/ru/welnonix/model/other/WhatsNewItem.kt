/*
 * Holds one Gson-parsed release note and decides, against a saved version, whether its features
 * should be shown.
 */
package ru.welnonix.model.other

import com.google.gson.annotations.SerializedName

import ru.welnonix.util.VersionUtil

class WhatsNewItem {

    @SerializedName("version")
    var version: String? = null

    @SerializedName("features")
    var features: List<String>? = null
        private set

    /**
     * Each feature is followed by a blank line; a null list throws.
     */
    val item: String
        get() {
            val builder = StringBuilder()
            for (feature in features!!) {
                builder.append(feature).append("\n")
                        .append("\n")
            }

            return builder.toString()
        }

    /**
     * An invalid saved version shows the item, an invalid own version hides it, otherwise it shows
     * only if its version is higher.
     */
    fun shouldShow(savedVersion: String?): Boolean {
        return when {
            !VersionUtil.validateAppVersion(savedVersion) -> true
            !VersionUtil.validateAppVersion(version) -> false
            else -> VersionUtil.versionIsHigher(version!!, savedVersion!!)
        }
    }

    override fun toString(): String {
        return "WhatsNewItem{" +
                "version='" + version + '\'' +
                ", features=" + features +
                '}'
    }
}

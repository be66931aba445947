package ru.welnonix.domain.model

import com.google.gson.annotations.SerializedName
import ru.welnonix.util.VersionUtil

/**
 * Модель информации для отображения информационного диалога после обновления приложения.
 */
class WhatsNewItem {

    @SerializedName("version")
    var version: String? = null

    @SerializedName("features")
    var features: List<String>? = null
        private set

    /**
     * Возвращает список нововведений версии в виде строки
     */
    fun getItem(): String {
        val item = StringBuilder()
        // Throws if features is null. Every entry gets a trailing blank line, so ["A", "B"] gives
        // "A\n\nB\n\n".
        features!!.forEach {
            item.append(it);
            item.append("\n\n")
        }
        return item.toString();
    }

    /**
     * @param savedVersion сохраненная версия приложения.
     *
     * @return true если надо показать нововведения иначе возвращает false.
     */
    fun shouldShow(
        savedVersion: String?
    ): Boolean {
        // A saved version that fails validation always shows the dialog. savedVersion!! below is
        // reached only after it passed validation.
        if (!VersionUtil.validateAppVersion(savedVersion)) return true
        // The && short-circuits, so version!! runs only once version has validated.
        return VersionUtil.validateAppVersion(version) && VersionUtil.versionIsHigher(
            version!!,
            savedVersion!!
        )
    }

    override fun toString(): String {
        return "WhatsNewItem{" +
                "version='" + version + '\'' +
                ", features=" + features +
                '}'
    }
}

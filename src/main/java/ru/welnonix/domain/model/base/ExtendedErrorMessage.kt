package ru.welnonix.domain.model.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Расширенный текст ошибки, состоящий из заголовка и подзаголовка */
@Parcelize
data class ExtendedErrorMessage(
    val title: String,
    val subtitle: String = "",
) : Parcelable {
    /**
     * The newline is always added, so the default empty subtitle yields e.g. "Title\n".
     */
    val concatenatedMessage: String
        get() = "$title\n$subtitle"
}

package ru.welnonix.feature.menu.dish

import java.io.Serializable
import ru.welnonix.domain.model.common.IId

/**
 * The dish and count chosen on the dish screen, handed back to the screen that opened it.
 */
data class UpsaleDishResult(val goodId: IId, val count: Int) : Serializable

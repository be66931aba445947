/*
 * Exception that carries a nullable LocalId and sets no message text.
 */
package ru.welnonix.common.error.exception.cart

import ru.welnonix.domain.model.common.LocalId

class EditedDishNotFound(val id: LocalId?) : Exception()

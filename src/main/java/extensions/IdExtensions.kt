package extensions

import ru.welnonix.domain.model.common.IId

/**
 * The numeric value of this id, as the server knows the dish, combo or category by.
 */
fun IId.toLongId(): Long =
    when (val value = this.value) {
        is Number -> value.toLong()
        else -> value.toString().toLong()
    }

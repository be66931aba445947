package app.usercar.impl

import app.resources.StringResources
import app.usercar.CreateCarFromCommentUseCase
import ru.welnonix.R
import ru.welnonix.domain.model.cartV2_take_out.Car

/**
 * Reverses the car part of the parking pickup comment that GetDeliveryCommentUseCase writes with
 * take_out_option_parking_on_car_comment_title, or with its variant without colour. A walk-up note
 * appended after ", " is ignored.
 */
class CreateCarFromCommentUseCaseImpl(
    private val resourceManager: StringResources,
) : CreateCarFromCommentUseCase {

    override fun invoke(comment: String?): Car? {
        if (comment.isNullOrBlank()) return null
        val withColor = match(R.string.take_out_option_parking_on_car_comment_title, comment)
        if (withColor != null && withColor.size == 4) {
            return Car(Car.EMPTY_ID, withColor[0], withColor[1], withColor[2], withColor[3])
        }
        val withoutColor = match(R.string.take_out_option_parking_on_car_comment_with_color_absent_title, comment)
        if (withoutColor != null && withoutColor.size == 3) {
            return Car(Car.EMPTY_ID, withoutColor[0], "", withoutColor[1], withoutColor[2])
        }
        return null
    }

    /**
     * Turns the format string into a pattern with one group per %n$s placeholder and returns the
     * groups in placeholder order, or null when the comment does not start with the car part.
     */
    private fun match(formatId: Int, comment: String): List<String>? {
        val format = resourceManager.getString(formatId) ?: return null
        val placeholder = Regex("%(\\d+)\\\$s")
        val order = placeholder.findAll(format).map { it.groupValues[1].toInt() }.toList()
        if (order.isEmpty()) return null
        val pattern = StringBuilder("^")
        var last = 0
        placeholder.findAll(format).forEach { found ->
            pattern.append(Regex.escape(format.substring(last, found.range.first)))
            pattern.append("(.+?)")
            last = found.range.last + 1
        }
        pattern.append(Regex.escape(format.substring(last)))
        pattern.append("(?:, .*)?$")
        val groups = Regex(pattern.toString()).find(comment.trim())?.groupValues?.drop(1) ?: return null
        val values = arrayOfNulls<String>(order.size)
        order.forEachIndexed { index, position -> if (position in 1..order.size) values[position - 1] = groups[index].trim() }
        return values.map { it ?: return null }
    }
}

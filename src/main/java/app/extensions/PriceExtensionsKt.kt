package app.extensions

import android.content.Context
import androidx.annotation.StringRes
import java.util.Locale
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.util.ModelUtil

fun formatThousandsWithResource(value: Long, context : Context, @StringRes resId : Int) : String {
    return context.getString(resId, ModelUtil.getThousandsSeparatedString(value))
}

fun formatKopecks(value : Long) : String {
    // Kopecks to rubles: 12345 gives "123.45" and 12300 gives "123". Locale.ROOT keeps the dot
    // separator.
    val amount = value / 100.0
    if (amount % 1 == 0.0) {
        return String.format(Locale.ROOT, "%.0f", amount)
    }
    return String.format(Locale.ROOT, "%.2f", amount)
}

/**
 * Formats [value] into string and uses it as format argument for [context] string resource with [resId] resource id.
 * Then returns formatted resource.
 * If [value] is zero, kopecks won't be included. Otherwise [resId] should include kopecks by default.
 *
 * @param value is price to format
 * @param context is the Context from which the element will be received
 * @param resId is string resource id with price formatting argument
 *
 * @return formatted price string
 */
fun formatThousandsOrZero(value: Long, context: Context, @StringRes resId: Int): String {
    // Only zero is formatted without kopecks. Every other value keeps them, negatives included.
    return if (value == 0L) {
        context.getString(
                resId,
                ModelUtil.getThousandsSeparatedStringWithoutKopecks(value))
    } else {
        context.getString(resId, ModelUtil.getThousandsSeparatedString(value))
    }
}

fun IPrice.formatActualPrice(quantity: Int = 1): String {
    return ModelUtil.getThousandsSeparatedString(getActualPriceAsString(quantity))
}

fun IPrice.subtractPrice(price: IPrice?): IPrice {
    val result = GeneralPrice(this)
    // A null price or a null value subtracts nothing, and the copy is returned.
    if (price == null || price.value == null) {
        return result
    }

    // If minusPrice gives null, the unchanged copy is the result.
    return result.minusPrice(price) ?: result
}

fun IPrice?.nonNullPrice(): IPrice {
    // Null becomes GeneralPrice.NULL, so callers need no null checks.
    return this ?: GeneralPrice.NULL
}

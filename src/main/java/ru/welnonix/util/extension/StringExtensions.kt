package ru.welnonix.util.extension

import app.text.emptyHandler
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.welnonix.common.ui.span.CustomizableUrlSpan

/**
 * Функция возвращает чистую строку для заголовков (пров. на спец симовлы).
 */
fun String?.clearStringForRetrofitHeader(): String {
  if (this == null) {
    return ""
  }
  // Every character outside ASCII letters, digits and the listed punctuation is removed, including
  // spaces and Cyrillic. Example: "Привет, Bob 1" → ",Bob1". A null receiver gives "".
  return this.replace("[^A-Za-z0-9!@#\$%^&*(),.<>?\\-_:;{}\\[\\]+=]".toRegex(), "")
}

/**
 * Функция позволяет окрасить часть строки в цвет, переданный в качестве параметра.
 */
fun String.colorize(
  @ColorInt color: Int,
  start: Int = 0,
  end: Int = length,
  flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
) = SpannableString(this).also { it.setSpan(ForegroundColorSpan(color), start, end, flags) }

/**
 * Функция позволяет окрасить строку в цвет из ресурса, переданного в качестве параметра.
 */
fun String.colorize(
  @ColorRes colorRes: Int,
  context: Context,
) = colorize(ContextCompat.getColor(context, colorRes))

/**
 * "&#129505;" → "\uD83E\uDDE1"
 */
fun String.decodeOrangeHeart() = replace("&#129505;", String(Character.toChars(129505)))

val String.Companion.SPACE get() = " "

fun String.isUrl(): Boolean {
  return startsWith("http://") || startsWith("https://")
}

/**
 * Заменяет всё после первого вхождения delimiter на перенос строки "\n"
 * и текст после последнего вхождения delimiter с пробелом.
 */
fun String.replaceSpaceWithNewLineAfter(delimiter: String) = run {
  // The text after the last "delimiter + space" replaces everything after the first delimiter.
  // Example: "Size: 30 cm" with ":" → "Size:\n30 cm".
  val newSubstring = this.substringAfterLast(delimiter + " ")
  this.replaceAfter(delimiter, "\n" + newSubstring)
}

fun String.toClickableUrl(
  @ColorInt color: Int? = null,
  isUnderlineEnabled: Boolean = true,
  onClick: (String) -> Unit = emptyHandler,
  start: Int = 0,
  end: Int = length,
  flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
): Spannable {
  val spannable = SpannableString(this)
  spannable.setSpan(
    CustomizableUrlSpan(
      url = this,
      color = color,
      isUnderlineEnabled = isUnderlineEnabled,
      onClick = onClick,
    ),
    start,
    end,
    flags,
  )
  return spannable
}

fun String.trimAndRemoveSpaces() = this.trim()
  .replace("\n", "")
  .replace("\t", "")
  .replace(" ", "")

/**
 * Вставка \n вместо последнего пробельного символа на каждой границе stringLength символов.
 */
fun String.wrapString(stringLength: Int): String {
  // A non-positive stringLength, or a string no longer than it, is returned unchanged.
  return if (length > stringLength && stringLength > 0) {
    val sb = StringBuilder()
    var currentChar: Char
    var lastWhitespace = -1
    for (i in 0 until length) {
      // At each multiple of stringLength, the latest whitespace seen becomes "\n". Example: "ab cd
      // ef" with 4 → "ab\ncd ef".
      if (i % stringLength == 0 && lastWhitespace >= 0) {
        // One character replaces one, so indices in sb always match indices in the source.
        sb.replace(lastWhitespace, lastWhitespace + 1, "\n")
      }
      currentChar = this[i]
      sb.append(currentChar) // add the character

      if (Character.isWhitespace(currentChar)) {
        lastWhitespace = i
      }
    }
    // Leading and trailing characters up to ' ' are dropped, including control characters.
    sb.toString().trim { it <= ' ' }
  } else {
    this
  }
}

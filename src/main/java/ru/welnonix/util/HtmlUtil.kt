package ru.welnonix.util

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

/**
 * Утилита для работы с HTML-контентом
 * Предоставляет методы для обработки HTML-тегов и стилизации текста
 */
object HtmlUtil {

    /**
     * Преобразует переносы строк в HTML-теги <br> и затем в текст
     * @param source исходная строка
     * @return текст с обработанными переносами строк
     */
    @JvmStatic
    fun htmlLineBreaksToText(source: String?): String {
        val sourceString = source ?: ""
        // Raw newlines collapse to spaces during HTML parsing, so they are turned into <br> first.
        // toString then drops all styling.
        val replacedSpaces = sourceString.replace("\n", "<br>")
        val sourceSpanned = parseHtml(replacedSpaces)

        return sourceSpanned.toString()
    }

    /**
     * Применяет стили к ссылкам в HTML-тексте
     * @param context контекст приложения
     * @param source исходная HTML-строка
     * @param makeLinkBold массив флагов для жирного шрифта ссылок
     * @param removeUnderline массив флагов для удаления подчеркивания
     * @param color массив цветов для ссылок
     * @return spannable текст со стилизованными ссылками
     */
    @JvmStatic
    fun applyLinkStyles(
        context: Context,
        source: String?,
        makeLinkBold: BooleanArray,
        removeUnderline: BooleanArray,
        color: IntArray
    ): Spannable {
        val htmlString = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        val spannableString = SpannableString(htmlString)
        // Links are styled in the order getSpans returns them.
        val urls = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
        var underlineI = 0
        var urlI = 0
        var colorId = 0

        for (urlSpan in urls) {
            // Each of the three arrays has its own index that wraps to 0 at its own size, so
            // shorter arrays repeat. With colors [a, b] and three links, the colors are a, b, a.
            // An empty array throws as soon as there is a link.
            if (removeUnderline[underlineI]) {
                // Turns underlining off in the draw state over the link's range.
                val spanUrl = object : UnderlineSpan() {
                    override fun updateDrawState(tp: TextPaint) {
                        tp.isUnderlineText = false
                    }
                }

                spannableString.apply {
                    setSpan(
                        spanUrl,
                        getSpanStart(urlSpan),
                        getSpanEnd(urlSpan),
                        0
                    )
                }
            }
            if (makeLinkBold[urlI]) {
                val spanCurrent = StyleSpan(Typeface.BOLD)
                spannableString.setSpan(
                    spanCurrent,
                    spannableString.getSpanStart(urlSpan),
                    spannableString.getSpanEnd(urlSpan),
                    0
                )
            }

            val foregroundColorSpan = ForegroundColorSpan(
                ResourcesCompat.getColor(context.resources, color[colorId], context.theme)
            )

            spannableString.setSpan(
                foregroundColorSpan,
                spannableString.getSpanStart(urlSpan),
                spannableString.getSpanEnd(urlSpan),
                0
            )
            if (++colorId >= color.size) {
                colorId = 0
            }
            urlI++

            if (urlI >= makeLinkBold.size) {
                urlI = 0
            }
            underlineI++

            if (underlineI >= removeUnderline.size) {
                underlineI = 0
            }
        }

        return spannableString
    }

    /**
     * Парсит HTML-строку в Spanned-объект
     * @param source исходная HTML-строка
     * @return обработанный Spanned-объект
     */
    @JvmStatic
    fun parseHtml(source: String?): Spanned {
        val sourceString = source ?: ""
        // The separator flags give block elements a single line break instead of the legacy double
        // break. Null is parsed as empty text.
        val sourceSpanned: Spanned = Html.fromHtml(sourceString,
            Html.FROM_HTML_MODE_LEGACY or Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE or Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
        )

        return sourceSpanned
    }

    /**
     * Создает Spannable-объект с ссылкой
     * @param context контекст приложения
     * @param sourceString исходная строка с HTML-разметкой
     * @param makeLinkBold флаг для жирного шрифта ссылки
     * @param removeUnderlining флаг для удаления подчеркивания
     * @param linkColors цвет ссылки
     * @return Spannable объект с стилизованной ссылкой
     */
    fun buildLinkSpannable(
        context: Context,
        sourceString: String?,
        makeLinkBold: Boolean,
        removeUnderlining: Boolean,
        @ColorRes linkColors: IntArray?
    ): Spannable {
        // One-element flag arrays apply the same bold and underline choice to every link, while
        // colors still cycle. A null linkColors throws here.
        return applyLinkStyles(
            context,
            sourceString,
            booleanArrayOf( makeLinkBold ),
            booleanArrayOf( removeUnderlining ),
            linkColors!!
        )
    }
}

package app.orderdetails

/**
 * With all defaults, the line is UNKNOWN with no end text, no caption and no info button.
 */
data class OrderDetailsUiItemLine(
    val type: OrderDetailsLineType = OrderDetailsLineType.UNKNOWN,
    val endTextMode: EndTextMode = EndTextMode.None,
    val caption: Caption = Caption.None,
    val isInfoBtnVisible: Boolean = false
) {
    // Any mode other than None shows text at the end of the line
    val hasEndText: Boolean = endTextMode !is EndTextMode.None
}

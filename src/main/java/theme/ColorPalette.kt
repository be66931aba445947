/*
 * Fixed opaque Compose colors in Error, Neutral, Primary, Purple, Secondary and Tertiary families.
 * Each color is built from red, green and blue values between 0 and 255, and alpha defaults to
 * fully opaque. Only public entries can be used outside this object; the private ones are visible
 * only inside it. Every value is created once, when the object is first accessed, and never
 * changes.
 */
package theme

import androidx.compose.ui.graphics.Color

object ColorPalette {

    /**
     * Error0 and Error10 are both black, so they look the same.
     */
    private val Error0 = Color(0, 0, 0)
    private val Error10 = Color(0, 0, 0)
    val Error20 = Color(65, 14, 11)
    /**
     * Error30 is pure white while Error20 and Error40 are dark, so within a family the numeric
     * suffix does not follow lightness. Primary20, Purple20, Secondary20, Tertiary20 and Neutral01
     * are the same white.
     */
    val Error30 = Color(255, 255, 255)
    val Error40 = Color(96, 20, 16)
    val Error50 = Color(140, 29, 24)
    val Error60 = Color(179, 38, 30)
    private val Error70 = Color(220, 54, 46)
    private val Error80 = Color(228, 105, 98)
    private val Error90 = Color(236, 146, 142)
    val Error95 = Color(242, 184, 181)
    val Error99 = Color(249, 222, 220)
    private val Error100 = Color(252, 238, 238)
    private val ErrorBG99 = Color(255, 251, 249)

    /**
     * Neutral suffixes do not order brightness either: Neutral4 at (14, 14, 17) is darker than
     * Neutral1 at (43, 41, 45), and Neutral01 is white.
     */
    val Neutral0 = Color(0, 0, 0)
    val Neutral004 = Color(28, 27, 31)
    val Neutral01 = Color(255, 255, 255)
    val Neutral05 = Color(32, 31, 35)
    val Neutral1 = Color(43, 41, 45)
    /**
     * Neutral2, Neutral2a and Neutral2b hold the same value; they are separate fields, so editing
     * one leaves the others unchanged.
     */
    val Neutral2 = Color(49, 48, 51)
    val Neutral2a = Color(49, 48, 51)
    val Neutral2b = Color(49, 48, 51)
    private val Neutral3 = Color(72, 70, 73)
    val Neutral4 = Color(14, 14, 17)
    private val Neutral5 = Color(96, 93, 98)
    private val Neutral6 = Color(120, 117, 121)
    val NeutralC01 = Color(20, 19, 23)
    private val NeutralC02 = Color(147, 144, 148)
    private val NeutralC03 = Color(174, 170, 174)
    private val NeutralC04 = Color(201, 197, 202)
    val NeutralC05 = Color(221, 216, 221)
    val Neutral70 = Color(230, 225, 229)
    val Neutral80 = Color(236, 231, 236)
    val Neutral85 = Color(241, 236, 241)
    val Neutral90 = Color(244, 239, 244)
    val Neutral95 = Color(247, 242, 247)
    val NeutralOther = Color(253, 248, 253)
    /**
     * OtherBG99 has the same value as Primary100, Purple100 and Secondary100, while Tertiary100
     * differs only in blue (250).
     */
    val OtherBG99 = Color(255, 251, 254)

    private val Primary0 = Color(0, 0, 0)
    private val Primary10 = Color(29, 26, 34)
    private val Primary20 = Color(255, 255, 255)
    private val Primary30 = Color(50, 47, 55)
    val Primary40 = Color(73, 69, 79)
    private val Primary50 = Color(96, 93, 102)
    val Primary60 = Color(121, 116, 126)
    val Primary70 = Color(147, 143, 153)
    private val Primary80 = Color(174, 169, 180)
    val Primary90 = Color(202, 196, 208)
    val Primary95 = Color(231, 224, 236)
    private val Primary99 = Color(245, 238, 250)
    private val Primary100 = Color(255, 251, 254)

    private val Purple0 = Color(0, 0, 0)
    val Purple10 = Color(33, 0, 93)
    val Purple20 = Color(255, 255, 255)
    val Purple30 = Color(56, 30, 114)
    val Purple40 = Color(79, 55, 139)
    val Purple50 = Color(103, 80, 164)
    private val Purple60 = Color(127, 103, 190)
    private val Purple70 = Color(154, 130, 219)
    private val Purple80 = Color(182, 157, 248)
    val Purple90 = Color(208, 188, 255)
    val Purple95 = Color(234, 221, 255)
    /**
     * Purple99 and Secondary99 share the value (246, 237, 255).
     */
    private val Purple99 = Color(246, 237, 255)
    private val Purple100 = Color(255, 251, 254)

    private val Secondary0 = Color(0, 0, 0)
    val Secondary10 = Color(29, 25, 43)
    val Secondary20 = Color(255, 255, 255)
    val Secondary30 = Color(51, 45, 65)
    val Secondary40 = Color(74, 68, 88)
    val Secondary50 = Color(98, 91, 113)
    private val Secondary60 = Color(122, 114, 137)
    private val Secondary70 = Color(149, 141, 165)
    private val Secondary80 = Color(176, 167, 192)
    val Secondary90 = Color(204, 194, 220)
    val Secondary95 = Color(232, 222, 248)
    private val Secondary99 = Color(246, 237, 255)
    private val Secondary100 = Color(255, 251, 254)

    private val Tertiary0 = Color(0, 0, 0)
    val Tertiary10 = Color(49, 17, 29)
    val Tertiary20 = Color(255, 255, 255)
    val Tertiary30 = Color(73, 37, 50)
    val Tertiary40 = Color(99, 59, 72)
    val Tertiary50 = Color(125, 82, 96)
    private val Tertiary60 = Color(152, 105, 119)
    private val Tertiary70 = Color(181, 131, 146)
    private val Tertiary80 = Color(210, 157, 172)
    val Tertiary90 = Color(239, 184, 200)
    val Tertiary95 = Color(255, 216, 228)
    private val Tertiary99 = Color(255, 236, 241)
    private val Tertiary100 = Color(255, 251, 250)
    /**
     * TertiaryBG99 is pure white, the same value as Tertiary20.
     */
    private val TertiaryBG99 = Color(255, 255, 255)
}

/*
 * Singleton of font family and weight values, taken once from FontFamily.Companion and
 * FontWeight.Companion when INSTANCE is created and returned by getters.
 */
package theme;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.y_2;

public final class FontTokens {
    public static final FontTokens INSTANCE = new FontTokens();
    /**
     * brandFontFamily and plainFontFamily are both set by d(), so changing that call changes both.
     */
    private final y_2 brandFontFamily = FontFamily.Companion.d();
    private final y_2 plainFontFamily = FontFamily.Companion.d();
    private final FontWeight regularWeight = FontWeight.Companion.a();
    private final FontWeight mediumWeight = FontWeight.Companion.b();
    private final FontWeight boldWeight = FontWeight.Companion.c();

    private FontTokens() {
    }

    public final y_2 getBrandFontFamily() {
        return brandFontFamily;
    }

    public final y_2 getPlainFontFamily() {
        return plainFontFamily;
    }

    public final FontWeight getMediumWeight() {
        return mediumWeight;
    }

    public final FontWeight getBoldWeight() {
        return boldWeight;
    }
}

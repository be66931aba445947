/*
 * Carries what one popup needs: the view it anchors below, its label text, and the drawable
 * resource id that PopupHelper loads for its icon. The overridden equals and hashCode compare the
 * same three fields.
 */
package app.resources

import android.view.View

data class PopUpArgs(
    val anchorView: View,
    val title: String,
    val icon: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopUpArgs) return false
        if (anchorView != other.anchorView) return false
        if (title != other.title) return false
        if (icon != other.icon) return false

        return true
    }

    /**
     * The three field hashes are combined with multiplier 31, so args that equals treats as equal
     * also hash alike.
     */
    override fun hashCode(): Int {
        var result = anchorView.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }
}

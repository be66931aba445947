package app.resources

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes

/**
 * Strings resolve through the given Context, so they follow that context's locale and
 * configuration.
 */
class AndroidResourceProvider constructor(
    private val context: Context
) : StringResources {
    override fun getStringArray(@ArrayRes resId: Int): Array<String> {
        return context.resources.getStringArray(resId)
    }

    /**
     * Returns a string that was given a set of arguments.
     *
     * @param resId       ID of the resource to return.
     * @param formatArgs  Arguments of the string.
     * @return String.
     */
    override fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String {
        // The arguments are spread into Resources.getString, so the resource needs matching format
        // specifiers.
        return context.resources.getString(resId, *formatArgs)
    }

    /**
     * Returns a string by its ID.
     *
     * @param resId     ID of the resource to return.
     * @return String.
     */
    override fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }
}

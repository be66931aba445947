package screenshot

/**
 * Outcome of saving a screenshot to the gallery.
 */
sealed class SaveResult {

    /** The image was written to the gallery. */
    object Saved : SaveResult()
}

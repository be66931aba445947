/*
 * Tracks the current and previous source tag, plus a snapshot taken by save. push shifts current
 * into previous, and restore brings back the saved current tag. removeTag steps back only when the
 * tag is current, using the saved previous tag once if one is set.
 */
package app.analytics3

import android.text.TextUtils

class SourceTagHistory {
    private var previousTag = ""
    private var currentTag = ""
    private var savedCurrentTag = ""
    private var savedPreviousTag = ""

    fun push(tag: String) {
        previousTag = currentTag
        currentTag = tag
    }

    fun getCurrentTag(): String {
        return currentTag
    }

    fun removeTag(tag: String) {
        if (currentTag == tag) {
            if (TextUtils.isEmpty(savedPreviousTag)) {
                currentTag = previousTag
            } else {
                currentTag = savedPreviousTag
                savedPreviousTag = ""
            }
            // The removed tag becomes previous, so push(A), push(B), removeTag(B) leaves current A
            // and previous B.
            previousTag = tag
        }
    }

    /**
     * Forgets every tag, the saved snapshot included, as when the screen stack is left.
     */
    fun clear() {
        previousTag = ""
        currentTag = ""
        savedCurrentTag = ""
        savedPreviousTag = ""
    }

    fun save() {
        savedCurrentTag = currentTag
        savedPreviousTag = previousTag
    }

    fun restore() {
        previousTag = currentTag
        currentTag = savedCurrentTag
    }
}

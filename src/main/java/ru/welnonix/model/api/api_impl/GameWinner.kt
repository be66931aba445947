/*
 * Holds a winner's image and text, nullable and privately settable; toString prints both.
 */
package ru.welnonix.model.api.api_impl

class GameWinner {
    var image: String? = null
        private set
    var text: String? = null
        private set
    override fun toString(): String {
        return "GameWinner{" +
                "image='" + image + '\'' +
                ", text='" + text + '\'' +
                '}'
    }
}

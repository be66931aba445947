/*
 * Enumerates four image size variants, ordered from full size to small.
 */
package ru.welnonix.model.api.api_interface

enum class ImageSizeType {
    FULL_SIZE, LARGE_SIZE, MEDIUM_SIZE, SMALL_SIZE
}

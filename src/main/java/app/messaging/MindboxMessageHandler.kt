/*
 * Immutable pair of an image loader and an image failure handler, each set to the defaults from
 * app.messaging.image when not supplied.
 */
package app.messaging

import app.messaging.image.ImageFailureHandler
import app.messaging.image.ImageLoader
import app.messaging.image.defaultFailureHandler
import app.messaging.image.defaultImageLoader

data class MindboxMessageHandler(
    val imageFailureHandler: ImageFailureHandler = ImageFailureHandler.defaultFailureHandler(),
    val imageLoader: ImageLoader = ImageLoader.defaultImageLoader(),
)

package images

/**
 * Turns an image name from the backend into its URL, filling the {size}, {name} and {ext}
 * placeholders of the image URL format that the configuration delivers.
 */
class ImageNameFormatter {

    companion object {
        private const val PLACEHOLDER_SIZE = "{size}"
        private const val PLACEHOLDER_NAME = "{name}"
        private const val PLACEHOLDER_EXT = "{ext}"
        private const val EXTENSION = "png"

        /**
         * The size asked for when no size is given: the full-size image.
         */
        const val FULL_SIZE = "1024"

        /**
         * Replaced by the configuration once it has been loaded.
         */
        @Volatile
        @JvmStatic
        var urlFormat: String = "https://cdn.example/x{size}/mobile_image/{name}.{ext}"

        /**
         * A missing or blank name gives an empty URL, which image loaders treat as no image.
         */
        @JvmStatic
        @JvmOverloads
        fun format(imageName: String?, imageRequestType: String = FULL_SIZE): String {
            if (imageName.isNullOrBlank()) return ""
            return urlFormat
                .replace(PLACEHOLDER_SIZE, imageRequestType)
                .replace(PLACEHOLDER_NAME, imageName)
                .replace(PLACEHOLDER_EXT, EXTENSION)
        }

        @JvmStatic
        fun formatWithSize(imageName: String?, size: String): String = format(imageName, size)

        @JvmStatic
        fun formatImageName(imageName: String?): String = format(imageName)

        @JvmStatic
        fun formatImageUrl(imageName: String?): String = format(imageName)

        @JvmStatic
        fun fullUrl(imageHash: String?): String = format(imageHash)
    }
}

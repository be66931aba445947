/*
 * Reads the combo entry of a v1 catalog dish and converts it into ImageHashComboInDishV1.
 * transform swaps every null for 0, false or an empty string, and keeps only the image's name as
 * the hash, so a missing image gives "".
 */
package ru.welnonix.data.network.model.menu.catalog_v1

import com.google.gson.annotations.SerializedName
import app.network.util.DomainConvertible
import ru.welnonix.data.network.model.common.JsonImage
import ru.welnonix.domain.model.menu.v1.ImageHashComboInDishV1

class JsonComboInDishV1(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("image") val image: JsonImage? = null,
    @SerializedName("code") val code: Long? = null,
    @SerializedName("disable_code") val disableCode: Boolean? = null,
    @SerializedName("instruction") val instruction: String? = null,
) : DomainConvertible {
    /**
     * Lists all five fields and shows the image through JsonImage's own toString.
     */
    override fun toString(): String {
        return "JsonComboInDishV1(id=$id, image=$image, code=$code, disableCode=$disableCode, instruction=$instruction)"
    }

    override fun transform(): ImageHashComboInDishV1 {
        return ImageHashComboInDishV1(
            id = id ?: 0,
            code = code ?: 0,
            disableCode = disableCode ?: false,
            instruction = instruction ?: "",
            imageHash = image?.name ?: ""
        )
    }
}

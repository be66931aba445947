/*
 * Mutable snapshot of a combo dish, filled from ImageHashComboInDishV1 or left at defaults.
 */
package menu.combo

import ru.welnonix.domain.model.menu.v1.ImageHashComboInDishV1

class ComboInDishSnapshot {

    @JvmField
    var dishId = 0L
    @JvmField
    var imageHash: String? = null
    @JvmField
    var code: Long? = null
    @JvmField
    var disableCode: Boolean? = null
    @JvmField
    var instruction: String? = null

    /**
     * Leaves dishId at 0 and all other fields null.
     */
    constructor()

    constructor(comboInDish: ImageHashComboInDishV1) {
        dishId = comboInDish.id
        imageHash = comboInDish.imageHash
        code = comboInDish.code
        disableCode = comboInDish.disableCode
        instruction = comboInDish.instruction
    }
}

/*
 * Base for the combo data attached to a dish, serializable through java.io.Serializable.
 * Subclasses supply the image URL, while equality, hashing and text form use only the four
 * constructor fields.
 */
package ru.welnonix.domain.model.menu.v1

import java.io.Serializable

abstract class ComboInDishV1 (
    val id: Long,
    val code: Long,
    val disableCode: Boolean,
    val instruction: String
): Serializable {
    abstract val imageFullUrl: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so two different subclasses with equal fields are
        // never equal.
        if (javaClass != other?.javaClass) return false

        other as ComboInDishV1

        if (id != other.id) return false
        if (code != other.code) return false
        if (disableCode != other.disableCode) return false
        if (instruction != other.instruction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + disableCode.hashCode()
        result = 31 * result + instruction.hashCode()
        return result
    }

    override fun toString(): String {
        return "ComboInDishV1(id=$id, code=$code, disableCode=$disableCode, instruction='$instruction')"
    }
}

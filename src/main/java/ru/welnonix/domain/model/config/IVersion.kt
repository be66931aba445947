package ru.welnonix.domain.model.config

/**
 * Интерфейс для реализации разных способов хранения версий.
 */
interface IVersion {

    /**
     * Метод сравнения.
     */
    override fun equals(other: Any?): Boolean

    /**
     * Метод получения версии в строковом представлении.
     */
    override fun toString(): String
}

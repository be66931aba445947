/*
 * Marks a model that can be chosen, and says whether it is.
 */
package com.yandex.pay.base.core.models.contacts

interface Selectable {
    val isSelected: Boolean
}

/*
 * Groups a recommendation category's name, required flag, and its dish IDs and codes.
 */
package ru.welnonix.domain.model.recommendations

data class RecommendationItem(
    val categoryId: Long,
    val name: String,
    val required: Boolean,
    val dishIds: List<Long>,
    val dishCodes: List<Long>,
)

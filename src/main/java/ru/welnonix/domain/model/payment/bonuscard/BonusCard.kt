/*
 * Aliases: BonusCard names IBonusCard, KingClubBonusCard names KingClubCard.
 */
package ru.welnonix.domain.model.payment.bonuscard

typealias BonusCard = IBonusCard

typealias KingClubBonusCard = KingClubCard

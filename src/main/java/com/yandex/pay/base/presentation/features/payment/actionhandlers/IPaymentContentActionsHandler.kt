/*
 * Joins seven handler interfaces so one implementer receives every payment content action, adding
 * no members.
 */
package com.yandex.pay.base.presentation.features.payment.actionhandlers

internal interface IPaymentContentActionsHandler : ICartActionsHandler, ICardActionsHandler,
    IPlusCardActionsHandler, ISplitActionsHandler, ISbpActionsHandler, IBottomSheetActionsHandler,
    IBillingActionsHandler

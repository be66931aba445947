/*
 * Defines the analytics events for the payment method setup category as subclasses of the sealed
 * Event base. Each subclass fixes an event name and a description, and packs its constructor
 * arguments into a flat string map, a complex object built with buildParam, or both. Method
 * subtypes and MetricaSplitPlan turn their own state into string maps through wrapArgs. Events
 * either copy those maps into their flat params or nest them as objects and array elements. Every
 * Method subtype starts its map with the shared id and position pair from mainArgs, and all keys
 * come from the private companion constants.
 */
package com.yandex.pay.base.metrica.events

import com.yandex.pay.core.analytics.api.ComplexObjectParam
import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.core.analytics.api.buildParam
import com.yandex.pay.core.analytics.api.string

/**
 * A list of events from the category "Настройка способа оплаты" (Payment method setup)
 */
public sealed class PaymentMethodSetup(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val description: String,
    override val additionalParamsComplex: ComplexObjectParam? = null
) : Event() {

    /**
     * Событие сообщает, какие платежные методы доступны для конкретной сессии.
     */
    public class AvailablePaymentMethods(
        orderList: List<Method>
    ) :
        PaymentMethodSetup(
            name = "payment_methods_list",
            description = "Доступные способы оплаты",
            additionalParamsComplex = buildParam {
                /**
                 * Each element of orderList becomes one object built from its wrapArgs map, in
                 * list order, so the logged order matches the caller's list rather than the
                 * numberInList values.
                 */
                appendArray("payment_methods") {
                    orderList.map { toObject(it.wrapArgs()) }
                }
            }
        )

    /**
     * Logs a flat map that merges the selection kind with the chosen plan's fields.
     */
    public class SelectSplitPlan(
        plan: MetricaSplitPlan,
        selectType: SelectType,
    ) : PaymentMethodSetup(
        name = "payment_methods_select_split",
        additionalParams = mutableMapOf("type" to selectType.selectTypeKey).apply {
            // The plan's keys are name and plan_type, which never collide with type. For example,
            // a credlim plan "x" chosen by the user gives type=user_selected, name=x,
            // plan_type=credlim.
            putAll(plan.wrapArgs())
        },
        description = "Какой план сплита выбран пользователем / по дефолту",
    ) {

        // selectTypeKey is the exact string written under the type key, so renaming the constants
        // does not change the logged value.
        public enum class SelectType(val selectTypeKey: String) {
            DEFAULT("default"),
            USER_SELECTED("user_selected")
        }
    }

    /**
     * Event contains the information about Split availability.
     */
    public class AvailableSplit(
        available: Boolean,
        credlimAvailable: Boolean
    ) : PaymentMethodSetup(
        name = "payment_methods_split_available",
        additionalParams = mapOf(
            "available" to available.toString(),
            "credlim_available" to credlimAvailable.toString()
        ),
        description = "Доступен ли сплит"
    )

    /**
     * Событие показывает, какой способ оплаты был выбран
     *
     * @param selectedByUser показывает, был ли способ выбран пользователем или он подставлен по дефолту
     * @param method выбранный способ оплаты
     */
    public class PaymentMethodSelected(
        method: Method,
        selectedByUser: Boolean
    ) : PaymentMethodSetup(
        name = "payment_methods_selected",
        additionalParamsComplex = buildParam {
            /**
             * The flag is sent as the text "true" or "false", next to a nested payment_method
             * object holding the method's wrapArgs entries.
             */
            string(name = "selected_by_user", value = selectedByUser.toString())
            appendObject("payment_method") {
                toObject(method.wrapArgs())
            }
        },
        description = "Выбранный способ оплаты"
    )

    /**
     * Both arguments are optional and are reported independently.
     */
    public class ToggleSplit(
        isEnabled: Boolean? = null,
        isEnabledByDefault: Boolean? = null,
    ) : PaymentMethodSetup(
        name = "payment_methods_toggle_split",
        additionalParams = mutableMapOf<String, String>().apply {
            // A null argument leaves its key out entirely. With both null the event carries an
            // empty map, and isEnabledByDefault is logged under the key default.
            isEnabled?.let { put("is_enabled", it.toString()) }
            isEnabledByDefault?.let { put("default", it.toString()) }
        },
        description = "Cобытие включения/выключания тоггла сплита",
    )

    /**
     * Holds a split plan's name and credit limit flag only for building analytics params.
     */
    public class MetricaSplitPlan(
        /**
         * Название плана.
         */
        private val name: String,
        /**
         * Признак кредитного лимита.
         */
        private val isCredlim: Boolean,
    ) {
        // The plan type is derived from the flag: isCredlim true gives plan_type=credlim, false
        // gives plan_type=split.
        public fun wrapArgs(): Map<String, String> = mapOf(
            "name" to name,
            "plan_type" to if (isCredlim) "credlim" else "split",
        )
    }

    /**
     * Each subtype supplies a position and a MethodType, and builds its own wrapArgs map, always
     * starting from mainArgs.
     */
    public sealed class Method {

        protected abstract val numberInList: Int

        protected abstract val type: MethodType

        /**
         * The id value is the enum constant's name, for example "NEW_SBP", and the number value is
         * numberInList in decimal, so a Sbp at position 3 yields id=SBP, number=3.
         */
        protected fun mainArgs(): Array<Pair<String, String>> {
            return arrayOf(
                (ID to type.name),
                (NUMBER_IN_LIST to numberInList.toString())
            )
        }

        /**
         * These constant names are logged verbatim as the id value, so renaming one changes the
         * analytics data.
         */
        protected enum class MethodType {
            PLUS_CARD, CARD_ID, SBP, NEW_CARD, NEW_SBP
        }

        public abstract fun wrapArgs(): Map<String, String>

        /**
         * Описывает карту пользователя
         * @param numberInList порядковый номер
         * @param yaBankInfo информация по ЯБанку
         * @param issuer название банка, выдавшего карту
         * @param system платежная система (Visa, Mastercard и подобные)
         * @param isDisabled признак заблокированной карты
         */
        public data class Card(
            override val numberInList: Int,
            private val issuer: String,
            private val system: String,
            private val isDisabled: Boolean,
            private val yaBankInfo: YaBankInfo = YaBankInfo(),
        ) : Method() {

            /**
             * Тип карты. Если карта является плюсовой, то отнести ее к плюсовой
             */
            override val type: MethodType = if (yaBankInfo.isPlus) {
                // A Plus flag overrides the other bank flags, so YaBankInfo(isPlus = true) logs
                // id=PLUS_CARD. The default YaBankInfo, with all flags false, logs CARD_ID.
                // Because type is declared in the body, it is left out of the data class equals
                // and copy.
                MethodType.PLUS_CARD
            } else {
                MethodType.CARD_ID
            }

            // All five flags are emitted even when false, so every Card map carries the same key
            // set.
            private fun yabankArgs(yaBankInfo: YaBankInfo): Array<Pair<String, String>> {
                val list = buildList<Pair<String, String>> {
                    add(IS_YA_BANK to yaBankInfo.isYaBank.toString())
                    add(IS_PLUS to yaBankInfo.isPlus.toString())
                    add(IS_SPLIT to yaBankInfo.isSplit.toString())
                    add(IS_PRO to yaBankInfo.isPro.toString())
                    add(IS_OWNER to yaBankInfo.isOwner.toString())
                }
                return list.toTypedArray()
            }

            // The spreads place the id and number pairs first, then the five bank flags, then
            // issuer, system and disable, giving ten entries with no duplicate keys.
            override fun wrapArgs(): Map<String, String> = mapOf(
                *mainArgs(),
                *yabankArgs(yaBankInfo),
                CARD_ISSUER to issuer,
                CARD_SYSTEM to system,
                IS_DISABLED to isDisabled.toString()
            )
        }

        /**
         * Every flag defaults to false. This is a plain class, so two instances with equal flags
         * are not equal, which affects Card equality when a YaBankInfo is passed.
         */
        public class YaBankInfo(
            public val isPlus: Boolean = false,
            public val isPro: Boolean = false,
            public val isSplit: Boolean = false,
            public val isYaBank: Boolean = false,
            public val isOwner: Boolean = false
        )

        public data class Sbp(
            override val numberInList: Int
        ) : Method() {

            override val type: MethodType = MethodType.SBP

            /**
             * The map holds only id and number; no bank or card details are sent for this method.
             */
            override fun wrapArgs(): Map<String, String> = mapOf(
                *mainArgs()
            )
        }

        public data class NewCard(
            override val numberInList: Int
        ) : Method() {

            override val type: MethodType = MethodType.NEW_CARD

            override fun wrapArgs(): Map<String, String> = mapOf(
                *mainArgs()
            )
        }

        public data class NewSbp(
            override val numberInList: Int
        ) : Method() {

            override val type: MethodType = MethodType.NEW_SBP

            override fun wrapArgs(): Map<String, String> = mapOf(
                *mainArgs()
            )
        }

        /**
         * Logs the same id as a Plus Card, but only with id and number, none of the bank, issuer
         * or disabled keys. The position defaults to 1 when omitted.
         */
        public data class PlusCard(
            override val numberInList: Int = 1
        ) : Method() {

            override val type: MethodType = MethodType.PLUS_CARD

            override fun wrapArgs(): Map<String, String> = mapOf(
                *mainArgs()
            )
        }

        /**
         * The companion is private to Method, so these keys are usable only by Method and its
         * subtypes.
         */
        private companion object {
            /**
             * Ключ параметра, определяющего, что карта является яндексовой
             */
            @Deprecated("")
            public const val IS_YA_BANK: String = "isYabank"

            /**
             * Ключ параметра, определяющего, что карта является плюсовой
             */
            @Deprecated("")
            public const val IS_PLUS: String = "isPlus"

            /**
             * Ключ параметра, определяющего, что карта имеет сплит
             */
            @Deprecated("")
            public const val IS_SPLIT: String = "isSplit"

            /**
             * Ключ параметра, определяющего, что карта является про-подпиской
             */
            @Deprecated("")
            public const val IS_PRO: String = "isPro"

            /**
             * Ключ параметра, определяющего, что карта принадлежит пользователю
             */
            @Deprecated("")
            public const val IS_OWNER: String = "isOwner"

            /**
             * Ключ параметра, указывающего на порядковый номер метода
             */
            @Deprecated("")
            public const val NUMBER_IN_LIST: String = "number"

            /**
             * Ключ параметра, описывающего тип метода
             */
            @Deprecated("")
            public const val ID: String = "id"

            /**
             * Ключ параметра, указывающего, что метод является отключенным (заблокированным)
             */
            @Deprecated("")
            public const val IS_DISABLED: String = "disable"

            /**
             * Ключ параметра, указывающего платежную систему метода (например Visa или Mastercard)
             */
            @Deprecated("")
            public const val CARD_SYSTEM: String = "system"

            /**
             * Ключ параметра, указывающего эмитента карты
             */
            @Deprecated("")
            public const val CARD_ISSUER: String = "issuer"
        }
    }

    /**
     * Reports the available split plans as an array of objects, one per plan.
     */
    public class SplitPlans(
        plans: List<MetricaSplitPlan>
    ) : PaymentMethodSetup(
        name = "payment_methods_split_plans",
        description = "Какие планы сплита доступны",
        additionalParamsComplex = buildParam {
            appendArray("plans") {
                // The position is the zero-based list index rather than a stored field, so two
                // plans get number 0 and 1. The plan's map has no number key, so the added entry
                // never replaces one of its fields.
                plans.mapIndexed { i, plan -> toObject(plan.wrapArgs() + mapOf("number" to i.toString())) }
            }
        }
    )
}

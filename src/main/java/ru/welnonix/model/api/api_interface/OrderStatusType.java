package ru.welnonix.model.api.api_interface;

/**
 * Each status carries a numeric id. The ids are not contiguous: -1 to 19, then 100 to 102, then
 * 1001.
 */
public enum OrderStatusType {
    DUMMY (-1),
    CREATED (0),
    SENT (1),
    COOKING (2),
    READY (3),
    RECEIVED (4),
    COLLECTING (5),
    COLLECTED (6),
    START_PARK (7),
    END_PARK (8),
    TAKEN (9),
    SUCCESS_CLOSE (10),
    REFUSED (11),
    REFUSED_TIMEOUT (12),
    REFUSED_BY_OPERATOR (13),
    DELIVERING (14),
    READY_TO_COOKING (15),
    NOT_ACCEPTED_BY_DELIVERY_SERVICE(16),
    REFUSED_BY_DELIVERY_SERVICE(17),
    ACCEPTED (18),
    DELIVERY (19),
    CREATED_PAYMENT (100),
    DEFERRED (101),
    NO_FUNDS (102),
    NOT_ACCEPTED(1001);

    private Integer mId;

    OrderStatusType(Integer id) {
        this.mId = id;
    }

    /**
     * Linear scan over all constants. Returns null for an id with no match, including a null id.
     */
    public static OrderStatusType getById(Integer id){
        for(OrderStatusType e : values()) {
            if(e.mId.equals(id)) return e;
        }
        return null;
    }

    public Integer getId() {
        return mId;
    }

    /**
     * Compares ids, not declaration order: true for ids 3 to 8, READY through END_PARK. A new
     * status with an id in that range joins this group.
     */
    public boolean isOrderCompleteButNotTaken() {
        return mId >= READY.getId() && mId < TAKEN.getId();
    }

    public boolean isOrderTakenOrRefused() {
        return this.equals(OrderStatusType.TAKEN) || this.equals(OrderStatusType.REFUSED) || this.equals(OrderStatusType.REFUSED_TIMEOUT) || this.equals(OrderStatusType.REFUSED_BY_OPERATOR);
    }

    /**
     * This is an exclusion list, so every status not named here returns true, including any added
     * later.
     */
    public boolean isOrderPayed() {
        return !this.equals(OrderStatusType.CREATED) && !this.equals(CREATED_PAYMENT) && !this.equals(OrderStatusType.REFUSED) && !this.equals(OrderStatusType.REFUSED_TIMEOUT) && !this.equals(OrderStatusType.REFUSED_BY_OPERATOR);
    }

    public boolean isOrderCreatedButNotConfirmed() {
        return this.equals(OrderStatusType.CREATED) || this.equals(CREATED_PAYMENT);
    }

    /**
     * Unlike isOrderTakenOrRefused, this also includes NOT_ACCEPTED.
     */
    public boolean isOrderRefused() {
        return this.equals(OrderStatusType.REFUSED) || this.equals(OrderStatusType.REFUSED_TIMEOUT) || this.equals(OrderStatusType.REFUSED_BY_OPERATOR) || this.equals(OrderStatusType.NOT_ACCEPTED);
    }

    /**
     * Narrower than isOrderRefused: REFUSED_TIMEOUT and NOT_ACCEPTED are excluded.
     */
    public boolean isOrderRefunded() {
        return this.equals(OrderStatusType.REFUSED) || this.equals(OrderStatusType.REFUSED_BY_OPERATOR);
    }

    /**
     * Only SENT and COOKING, ids 1 and 2. DUMMY at -1 falls below the range.
     */
    public boolean isOrderCreatedButNotComplete() {
        return mId > CREATED.getId() && mId < READY.getId();
    }

    /**
     * Includes CREATED_PAYMENT, but not CREATED, READY_TO_COOKING or DEFERRED.
     */
    public boolean isOrderActive() {
        return this.equals(OrderStatusType.SENT) || this.equals(OrderStatusType.COOKING) || this.equals(OrderStatusType.READY) ||
                this.equals(OrderStatusType.RECEIVED) || this.equals(OrderStatusType.COLLECTING) || this.equals(OrderStatusType.COLLECTED) ||
                this.equals(OrderStatusType.START_PARK) || this.equals(OrderStatusType.END_PARK) || this.equals(OrderStatusType.DELIVERING)
                || this.equals(CREATED_PAYMENT);
    }

    /**
     * TAKEN does not count as closed here.
     */
    public boolean isOrderClosed() {
        return this.isOrderRefused() || this.equals(OrderStatusType.SUCCESS_CLOSE) || this.equals(OrderStatusType.NOT_ACCEPTED_BY_DELIVERY_SERVICE) || this.equals(OrderStatusType.REFUSED_BY_DELIVERY_SERVICE);
    }

    public boolean isOrderDeferred() {
        return this == DEFERRED;
    }

    public boolean isNotEnoughFunds() {
        return this.equals(OrderStatusType.NO_FUNDS);
    }

    /**
     * The order is on its way: accepted, cooking, ready or with the courier. CREATED and DEFERRED
     * are neither active nor inactive.
     */
    public boolean isActive() {
        return isOrderActive() || this.equals(OrderStatusType.ACCEPTED) || this.equals(OrderStatusType.DELIVERY);
    }

    /**
     * The order is over: handed out, closed or refused.
     */
    public boolean isInactive() {
        return this.equals(OrderStatusType.TAKEN) || isOrderClosed();
    }

    public boolean isPayed() {
        return isOrderPayed();
    }

    public boolean isRefunded() {
        return isOrderRefunded();
    }

    public boolean isRefused() {
        return isOrderRefused();
    }

    public boolean isDeferred() {
        return isOrderDeferred();
    }

    /**
     * The payment of the order is still being confirmed.
     */
    public boolean isChecking() {
        return isOrderCreatedButNotConfirmed();
    }
}

// Stands in for the Amplitude Android SDK 2.x revenue event: the fields of one purchase.
package com.amplitude.api;

public class Revenue {

    private String productId;
    private double price;
    private int quantity = 1;
    private String revenueType;

    public Revenue setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public Revenue setPrice(double price) {
        this.price = price;
        return this;
    }

    public Revenue setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public Revenue setRevenueType(String revenueType) {
        this.revenueType = revenueType;
        return this;
    }
}

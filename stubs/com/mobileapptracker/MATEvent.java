// Stand-in for Tune's MATEvent: a named event with revenue and currency.
package com.mobileapptracker;

public class MATEvent {

    private final String name;
    private double revenue;
    private String currencyCode;

    public MATEvent(String name) {
        this.name = name;
    }

    public MATEvent withRevenue(double revenue) {
        this.revenue = revenue;
        return this;
    }

    public MATEvent withCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    @Override
    public String toString() {
        return name + " " + revenue + " " + currencyCode;
    }
}

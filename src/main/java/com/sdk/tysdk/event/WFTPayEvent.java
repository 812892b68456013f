/*
 * EventBus event carrying a payment amount as a double.
 */
package com.sdk.tysdk.event;

public class WFTPayEvent {
    public double money;

    public WFTPayEvent(double money) {
        this.money = money;
    }
}

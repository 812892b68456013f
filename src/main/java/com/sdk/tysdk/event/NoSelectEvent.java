/*
 * Empty EventBus event posted by ChooseDiscountFragment when the user chooses to use no coupon.
 */
package com.sdk.tysdk.event;

public class NoSelectEvent {
}

/*
 * Empty EventBus event; its type alone carries the signal.
 */
package com.sdk.tysdk.event;

public class FinishSDKEvent {
}

/*
 * Two callbacks: OnJump gets a NewBaseF with an action and its parameter, and OnBack takes no
 * arguments.
 */
package com.sdk.tysdk.interfaces;

import com.sdk.tysdk.fragment.NewBaseF;

public interface OnFragJumpListener {
    void OnJump(NewBaseF base, String action, String actionparam);
    void OnBack();
}

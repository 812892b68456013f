package com.fentato.sample.channel;

import com.fentato.sdk.cb.IInitCB;
import com.fentato.sdk.core.TYRSDK;

/**
 * The sample channel's init: the channel is ready at once and says so.
 */
public class ChannelInit implements IInitCB {

    @Override
    public void onCall(Object o) {
        System.out.println("channel init");
        TYRSDK.getInstance().setInitResult(true, "sample channel ready");
    }
}

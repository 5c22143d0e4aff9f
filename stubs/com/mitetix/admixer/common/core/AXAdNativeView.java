package com.mitetix.admixer.common.core;

import android.content.Context;

/**
 * Stand-in for the Admixer SDK core's native ad view, which no registry serves. It answers as
 * AXAdView does, but command 3 comes with the activity as the sender and the ad content as the
 * content.
 */
public class AXAdNativeView extends AXAdView {

    public AXAdNativeView(Context context) {
        super(context);
    }

    @Override
    public Object sendCommand(int command, Object sender, Object content) {
        return super.sendCommand(command, command == 3 ? content : sender, content);
    }
}

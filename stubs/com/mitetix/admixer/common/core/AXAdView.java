package com.mitetix.admixer.common.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.mitetix.admixer.ads.BaseAdView;
import com.mitetix.admixer.server.AdServer;

import org.json.JSONObject;

import unnamed.AdResponse;

/**
 * Stand-in for the Admixer SDK core's ad view, which no registry serves. Its owner drives it
 * through sendCommand: 1 sets the owner, 2 gives the visible rect (the stand-in shows the ad
 * wherever it is placed), 3 loads the ad for the content's media_key and adunit_id from the
 * ad-server stand-in, 4 stops, 6 answers the loaded ad's data. It answers its owner as the core
 * would: a loaded ad for a configured unit, shown as a solid box of the content's width and height
 * in dp, with the load timer cancelled and the impression logged; a failure for another.
 */
public class AXAdView extends View {

    /** The error code of a request that the ad server did not fill. */
    public static final int NO_FILL = -2147483645;

    private BaseAdView owner;
    private JSONObject content;
    private JSONObject ad;

    public AXAdView(Context context) {
        super(context);
    }

    public Object sendCommand(int command, Object sender, Object content) {
        switch (command) {
            case 1:
                owner = (BaseAdView) sender;
                break;
            case 3:
                load((JSONObject) sender);
                break;
            case 4:
                ad = null;
                setVisibility(GONE);
                break;
            case 6:
                return ad;
        }
        return null;
    }

    private void load(JSONObject adContent) {
        content = adContent;
        ad = AdServer.requestAd(adContent.optString("media_key", null), adContent.optString("adunit_id"));
        if (ad == null) {
            if (owner != null) {
                owner.onLoadFailed(NO_FILL, "No ad for adUnit ID(" + adContent.optString("adunit_id") + ")");
            }
            return;
        }
        setBackgroundColor(Color.parseColor(ad.optString("color")));
        setVisibility(VISIBLE);
        requestLayout();
        if (owner != null) {
            owner.cancelLoadTimer();
            // The load is settled: the rolling reload that follows is not a failure.
            owner.loadFailed = true;
            owner.sendImpressionLog(new AdResponse(ad));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ad == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(content.optInt("width") * density), Math.round(content.optInt("height") * density));
    }
}

package com.mitetix.admixer.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Admixer ad server, which cannot be had here. It holds one account as the
 * server's dashboard would: a media key, a close delay in seconds, and the ad units with their
 * config (format type 0 banner or 1 interstitial, rolling interval in seconds, width and height in
 * dp) and their house ad; a unit without one is never filled. It answers in process, with no
 * network: the unit config for a media key, and an ad for a unit. Tracking logs do not come here:
 * they go to AdConstants.LOG_URL, a setting that points at this machine.
 */
public final class AdServer {

    private static final String ACCOUNT = "{\"media_key\":\"axs-0001-standin\",\"close_delay\":3,\"adunits\":{"
            + "\"banner_main\":{\"format_type\":0,\"rolling_interval\":30,\"width\":320,\"height\":50,"
            + "\"ad\":{\"dsp_name\":\"house\",\"color\":\"#2E7D32\"}},"
            + "\"banner_nofill\":{\"format_type\":0,\"rolling_interval\":30,\"width\":320,\"height\":50},"
            + "\"interstitial_main\":{\"format_type\":1,\"width\":300,\"height\":250,"
            + "\"ad\":{\"dsp_name\":\"house\",\"color\":\"#1565C0\"}},"
            + "\"native_main\":{\"format_type\":0,\"rolling_interval\":60,\"width\":300,\"height\":120,"
            + "\"ad\":{\"dsp_name\":\"house\",\"color\":\"#6A1B9A\"}}}}";

    private AdServer() {
    }

    private static JSONObject account() {
        try {
            return new JSONObject(ACCOUNT);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The media key the account was given, as a host copies it from the dashboard. */
    public static String getMediaKey() {
        return account().optString("media_key");
    }

    /** The ids of the account's ad units. */
    public static ArrayList<String> getAdUnitIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (Iterator<String> it = account().optJSONObject("adunits").keys(); it.hasNext(); ) {
            ids.add(it.next());
        }
        return ids;
    }

    /**
     * The config endpoint: for the account's media key, its close_delay and, under "adunits", the
     * config of each asked unit that the account has (without its ad). Null for another key.
     */
    public static JSONObject requestConfig(String mediaKey, List<String> adUnitIds) {
        JSONObject account = account();
        if (!account.optString("media_key").equals(mediaKey)) {
            return null;
        }
        try {
            JSONObject units = new JSONObject();
            for (String id : adUnitIds) {
                JSONObject unit = account.getJSONObject("adunits").optJSONObject(id);
                if (unit != null) {
                    unit.remove("ad");
                    units.put(id, unit);
                }
            }
            return new JSONObject().put("close_delay", account.optInt("close_delay")).put("adunits", units);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The ad endpoint: the ad that fills the unit (adunit_id, dsp_name, color), or null when the
     * media key or the unit is unknown or the unit has no ad.
     */
    public static JSONObject requestAd(String mediaKey, String adUnitId) {
        JSONObject account = account();
        JSONObject unit = account.optJSONObject("adunits").optJSONObject(adUnitId);
        if (!account.optString("media_key").equals(mediaKey) || unit == null || !unit.has("ad")) {
            return null;
        }
        try {
            return unit.getJSONObject("ad").put("adunit_id", adUnitId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

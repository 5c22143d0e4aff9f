package unnamed;

import org.json.JSONObject;

/**
 * An ad that the SDK core loaded and shows, as it hands it to the impression log.
 */
public class AdResponse {

    private final JSONObject ad;

    public AdResponse(JSONObject ad) {
        this.ad = ad;
    }

    public String getDescription() {
        return ad.optString("dsp_name") + " ad for " + ad.optString("adunit_id");
    }
}

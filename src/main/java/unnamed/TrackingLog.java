package unnamed;

import android.net.Uri;

/**
 * A tracking log: the log url with the log's fields as query parameters.
 */
public class TrackingLog {

    private final String url;

    private TrackingLog(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** A field set to null is left out. */
    public static class Builder {
        private final Uri.Builder uri;

        public Builder(String logUrl, String mediaKey, String adUnitId) {
            uri = Uri.parse(logUrl).buildUpon();
            put("media_key", mediaKey);
            put("adunit_id", adUnitId);
        }

        private Builder put(String name, String value) {
            if (value != null) {
                uri.appendQueryParameter(name, value);
            }
            return this;
        }

        /** As NetworkUtils.getNetworkType names it. */
        public Builder setNetworkType(String networkType) {
            return put("network", networkType);
        }

        /** "imp" or "click". */
        public Builder setAction(String action) {
            return put("action", action);
        }

        public Builder setAdFormat(String adFormat) {
            return put("format", adFormat);
        }

        public Builder setAdFormatType(int adFormatType) {
            return put("format_type", String.valueOf(adFormatType));
        }

        /** "1" when an ad was shown, "0" when none was. */
        public Builder setFilled(String filled) {
            return put("filled", filled);
        }

        public Builder setDspName(String dspName) {
            return put("dsp_name", dspName);
        }

        public TrackingLog build() {
            return new TrackingLog(uri.build().toString());
        }
    }
}

package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The "<last package segment>_open_ad" remote-config entry, read with Gson: the open ad, the
 * interstitial actions with their ad models, and the Android Go flag.
 */
class OpenAdConfig {
    @SerializedName("compatible_android_go")
    var compatibleAndroidGo: Boolean = false

    @SerializedName("open_ad")
    var openAd: OpenAd? = null

    @SerializedName("interstitial")
    var interstitial: Interstitial? = null

    class OpenAd {
        @SerializedName("ad_unit_id")
        var adUnitId: String? = null

        @SerializedName("always_open")
        var alwaysOpen: Boolean = false
    }

    class Interstitial {
        /** Comma-separated action names. */
        @SerializedName("actions")
        var actions: String? = null

        /** Used for a model whose time is negative. */
        @SerializedName("default_time")
        var defaultTime: Long = 5000L

        @SerializedName("ad_models")
        var adModels: Map<String, AdModel>? = null
    }

    class AdModel {
        @SerializedName("network")
        var network: String? = null

        @SerializedName("enabled")
        var enabled: Boolean? = null

        /** Milliseconds before the dialog can be closed; negative means defaultTime. */
        @SerializedName("time")
        var time: Long = -1L

        /** Network parameters, e.g. "ad_unit_id". */
        @SerializedName("params")
        var params: Map<String, Any?>? = null
    }
}

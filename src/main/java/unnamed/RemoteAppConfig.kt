package unnamed

import com.google.gson.annotations.SerializedName

/** The app's own remote-config entry (package name with dots as underscores), read with Gson. */
class RemoteAppConfig {
    @SerializedName("ad_time")
    var adTime: Long = 0L

    @SerializedName("crr_app_version")
    var crrAppVersion: String? = null

    @SerializedName("emergency_app_version")
    var emergencyAppVersion: String? = null

    @SerializedName("pre_ad_model")
    var preAdModel: PreAdData.PreAdModel? = null

    @SerializedName("write_history")
    var writeHistory: Boolean = false
}

package unnamed

import com.google.gson.annotations.SerializedName

/** The "delivery_configure" remote-config entry, read with Gson into the delivery_queue prefs. */
class DeliveryConfigModel {
    @SerializedName("delivery_queue")
    var deliveryQueue: String? = null

    @SerializedName("delivery_queue_enable")
    var deliveryQueueEnable: Boolean = false
}

package lib.wordbit.lockservice

/** The review-delivery alarm; the settings read and write whether review deliveries are received. */
class DeliveryAlarmReceiver {
    companion object {
        @JvmStatic
        fun getReceiveSettingKey() = "delivery_receive_setting"
    }
}

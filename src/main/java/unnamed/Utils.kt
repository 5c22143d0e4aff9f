package unnamed

import android.content.Context
import android.net.ConnectivityManager

object Utils {
    /** The Google backup needs a network connection. */
    @JvmStatic
    fun isBackupUnavailable(): Boolean {
        val cm = getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected != true
    }
}

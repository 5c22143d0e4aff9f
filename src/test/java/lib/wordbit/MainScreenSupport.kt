package lib.wordbit

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import unnamed.ItemStore
import unnamed.StudyDataManager
import java.io.File

/** Lets posted work and background tasks finish. */
fun idle() = repeat(4) { Thread.sleep(50); ShadowLooper.idleMainLooper() }

/** Starts the app at MainActivity2 with the given item as the current one. */
fun startMain(itemId: Int = 101): ActivityController<MainActivity2> {
    StudyDataManager.setCurrentItem(ItemStore.getItem(itemId))
    return Robolectric.buildActivity(MainActivity2::class.java).setup().also { idle() }
}

fun <T : View> AppCompatActivity.view(id: Int): T = findViewById(id)

/** Makes the Remote Config stand-in serve this JSON object from now on (null: none). */
fun useRemoteConfig(json: String?) {
    if (json == null) System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    else System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY,
        File.createTempFile("remote", ".json").apply { writeText(json); deleteOnExit() }.path)
    FirebaseRemoteConfig.getInstance().fetchAndActivate()
    ShadowLooper.idleMainLooper()
}

package lib.wordbit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start: launches an activity of the manifest under Robolectric the way the host does, runs it to resumed,
 * prints the texts its screen shows and writes a PNG of the screen to target/screens/.
 * `mvn test -Pstart` starts the launcher; `-Dstart.activity=<class>` another activity of the manifest,
 * `-Dstart.extras=key=value,...` its intent extras (whole numbers as int, true/false as boolean, `[1 2 3]` as a
 * list of ints, else text); `-Dstart.prefs=key=value,...` sets the app's preferences first (e.g. study_mode=2).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val name = System.getProperty("start.activity").orEmpty().ifEmpty { launcher() }
        val intent = Intent().setClassName("lib.wordbit", name)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit()
        pairs("start.prefs").forEach { (key, value) ->
            when {
                value.toIntOrNull() != null -> prefs.putInt(key, value.toInt())
                value == "true" || value == "false" -> prefs.putBoolean(key, value.toBoolean())
                else -> prefs.putString(key, value)
            }
        }
        prefs.commit()
        pairs("start.extras").forEach { (key, value) ->
            when {
                value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                value.startsWith("[") -> intent.putExtra(key, ArrayList(value.trim('[', ']').split(' ').map { it.toInt() }))
                else -> intent.putExtra(key, value)
            }
        }
        val activity = launch(name, intent).get()
        repeat(5) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
        println("== $name")
        shoot(activity.window.decorView, name.substringAfterLast('.'))
        // A dialog shown over the screen (such as the app-open ad) gets a PNG of its own.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEachIndexed { i, dialog ->
            println("== dialog ${i + 1} over the screen")
            shoot(dialog.window!!.decorView, "${name.substringAfterLast('.')}-dialog${i + 1}")
        }
    }

    /** Prints the texts the window shows and writes its PNG to target/screens/<file>.png. */
    private fun shoot(root: View, name: String) {
        printTexts(root)
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen: ${file.absolutePath}")
    }

    /** Creates the screen as a later launch on a device does: with the Remote Config of an earlier fetch active. */
    fun launch(name: String, intent: Intent): ActivityController<Activity> {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        ShadowLooper.idleMainLooper()
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
    }

    private fun pairs(property: String) =
        System.getProperty(property).orEmpty().split(',').filter { '=' in it }.map { it.split('=', limit = 2) }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun launcher(): String {
        val manifest = File("src/main/AndroidManifest.xml").readText()
        val activity = Regex("<activity[^>]*android:name=\"([^\"]+)\"(?:(?!</activity>).)*android.intent.category.LAUNCHER",
            RegexOption.DOT_MATCHES_ALL).find(manifest)!!.groupValues[1]
        return if (activity.startsWith(".")) "lib.wordbit$activity" else activity
    }
}

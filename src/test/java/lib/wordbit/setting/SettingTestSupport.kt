package lib.wordbit.setting

import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.StudyDataManager

/** Runs the main looper until [done] holds: the settings load on background threads and coroutines. */
fun waitUntil(done: () -> Boolean) {
    repeat(200) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(10)
    }
    assertTrue("condition not reached", done())
}

/** Starts the settings screen as the app does: through MainSettingActivity_'s intent builder. */
fun launchSettings(): MainSettingActivity_ {
    StudyDataManager.setAutoPlay(true)
    val intent = MainSettingActivity_.intent(RuntimeEnvironment.getApplication()).get()
    return Robolectric.buildActivity(MainSettingActivity_::class.java, intent).setup().get()
}

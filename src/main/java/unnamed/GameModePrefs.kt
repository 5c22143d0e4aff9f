package unnamed

/** Whether the study and quiz screens show the simple action bar. */
object GameModePrefs {
    private const val SIMPLE_MODE = "simple_mode"

    fun isSimpleMode() = PrefsKt.getBoolean(SIMPLE_MODE, false)
    fun setSimpleMode(simpleMode: Boolean) = PrefsKt.putBoolean(SIMPLE_MODE, simpleMode)
}

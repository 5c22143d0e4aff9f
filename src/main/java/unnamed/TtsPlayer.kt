package unnamed

import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * Speaks text with the platform's TextToSpeech in the content's language. Text asked for before the
 * engine is ready is spoken once it is.
 */
class TtsPlayer private constructor() : TextToSpeech.OnInitListener {
    private var ready = false
    private var pending: String? = null
    private val tts = TextToSpeech(getAppContext(), this)

    override fun onInit(status: Int) {
        if (status != TextToSpeech.SUCCESS) return
        tts.language = Locale.forLanguageTag(getAppContext().getString(lib.wordbit.R.string.learning_language))
        ready = true
        pending?.let { speak(it) }
        pending = null
    }

    fun speak(text: String) {
        if (ready) tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text) else pending = text
    }

    companion object {
        private var instance: TtsPlayer? = null

        @JvmStatic
        fun getInstance(): TtsPlayer = instance ?: TtsPlayer().also { instance = it }
    }
}

/*
 * Tests the generated view-binding classes: that inflate and bind fill each field with the view of
 * its id, including views inside includes, and a data-binding include inside a view-binding
 * layout. A required view that is missing fails bind with its resource name. Views that a layout
 * may lack are allowed to be absent.
 */
package lib.wordbit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import lib.wordbit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewBindingJobsTest {
    /**
     * Each test instance gets its own resumed activity, whose inflater builds the layouts.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)

    /**
     * Detaches the view with the given id from its parent; the id must exist under the receiver,
     * or the parent lookup fails.
     */
    private fun View.remove(id: Int) = findViewById<View>(id).let { (it.parent as ViewGroup).removeView(it) }

    @Test
    fun inflateAndBindHoldEveryView() {
        val popup = ActivityContentPopupBinding.inflate(inflater)
        assertSame(popup.root.findViewById<View>(R.id.container_word), popup.containerWord.root)
        assertSame(popup.root.findViewById<View>(R.id.text_main_word), popup.containerWord.textMainWord)
        // Include fields hold a binding whose root is the view that carries the include's id.
        assertSame(popup.root.findViewById<View>(R.id.learnlevel_buttons), popup.learnlevelButtons.root)

        val main = ActivityMainBinding.inflate(inflater)
        assertSame(main.root, main.layoutDrawerLayout)
        assertSame(main.root.findViewById<View>(R.id.tutorial_ad_view), main.tutorialAdView.root)

        val parent = RelativeLayout(activity)
        // attachToParent true adds the inflated root as the parent's first child.
        val setting = ActivitySetting2Binding.inflate(inflater, parent, true)
        assertSame(parent.getChildAt(0), setting.root)
        // The include's root keeps its RadioGroup type.
        assertTrue(setting.itemSelectMode.root is RadioGroup)
        assertSame(setting.root.findViewById<View>(R.id.item_tts_web), setting.itemTtsWeb.root)
        // the data-binding include inside a view-binding layout is bound by its own tag
        assertTrue(setting.popupSlideMain is PopupSlideMainBindingImpl)
        assertSame(setting.root.findViewById<View>(R.id.popup_slide_main), setting.popupSlideMain.root)

        val word = LayoutLearningWordBinding.inflate(inflater)
        val examples = listOf(word.itemExample1, word.itemExample2, word.itemExample3, word.itemExample4, word.itemExample5)
        // All five example includes resolve to five distinct root views.
        assertEquals(5, examples.map { it.root }.toSet().size)
        assertSame(examples[2].root.findViewById<View>(R.id.text_cover), examples[2].textCover)

        val quiz = LayoutQuizContentBinding.inflate(inflater)
        // This nullable field is filled when the view is present.
        assertNotNull(quiz.lottiPrevNudgeEnd)
        assertSame(quiz.root.findViewById<View>(R.id.layout_quiz_type_spelling), quiz.layoutQuizTypeSpelling.root)
        // bind(View) on an inflated root finds the same views
        assertSame(quiz.buttonGame, LayoutQuizContentBinding.bind(quiz.root).buttonGame)
        assertSame(word.textMeanWord, LayoutLearningWordBinding.bind(word.root).textMeanWord)
    }

    @Test
    fun aMissingViewFailsWithItsId() {
        val word = LayoutLearningWordBinding.inflate(inflater).root
        word.remove(R.id.text_mean_word)
        // The missing view is reported as a NullPointerException naming the full resource id.
        val missing = assertThrows(NullPointerException::class.java) { LayoutLearningWordBinding.bind(word) }
        assertEquals("Missing required view with ID: lib.wordbit:id/text_mean_word", missing.message)
        // inside an include the include's own binding reports it
        val other = LayoutLearningWordBinding.inflate(inflater).root
        // The removal is only inside the fourth example, so the message names icon_tts rather than
        // the include.
        other.findViewById<View>(R.id.item_example4).remove(R.id.icon_tts)
        val nested = assertThrows(NullPointerException::class.java) { LayoutLearningWordBinding.bind(other) }
        assertEquals("Missing required view with ID: lib.wordbit:id/icon_tts", nested.message)
    }

    @Test
    fun optionalQuizViewsMayBeAbsent() {
        val quiz = LayoutQuizContentBinding.inflate(inflater).root
        // Both removed views are ones bind tolerates; their fields become null instead of failing.
        quiz.remove(R.id.lotti_nudge_end)
        quiz.remove(R.id.button_preview_game)
        val bound = LayoutQuizContentBinding.bind(quiz)
        assertNull(bound.lottiNudgeEnd)
        assertNull(bound.buttonPreviewGame)
    }
}

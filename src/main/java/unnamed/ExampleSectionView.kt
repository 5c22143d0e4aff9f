package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.R
import lib.wordbit.data.data3.Item3
import lib.wordbit.delivery.preview.PreviewMatchingActivity
import org.greenrobot.eventbus.EventBus

class ExampleSectionView {
    lateinit var item: Item3
    val holders: MutableList<ExampleHolder> = mutableListOf()
    val examples = mutableListOf<String>()
    val ttsTexts = mutableListOf<String>()
    val covers = mutableListOf<String>()
    val pinyins = mutableListOf<String>()
    val userPinyins = mutableListOf<String>()

    // Container layouts
    lateinit var headerExample: TextView
    lateinit var itemExample1: LinearLayout
    lateinit var itemExample2: LinearLayout
    lateinit var itemExample3: LinearLayout
    lateinit var itemExample4: LinearLayout
    lateinit var itemExample5: LinearLayout

    // ExampleHolder class to hold individual example view widgets
    inner class ExampleHolder(itemView: LinearLayout) {
        val itemLayout: LinearLayout = itemView
        val iconTts: ImageView = itemView.findViewById(R.id.icon_tts)
        val textExample: TextView = itemView.findViewById(R.id.text_example)
        val textMean: TextView = itemView.findViewById(R.id.text_mean)
        val textCover: TextView = itemView.findViewById(R.id.text_cover)
        val textPinyin: TextView = itemView.findViewById(R.id.text_pinyin)
        val textUserPinyin: TextView = itemView.findViewById(R.id.text_user_pinyin)

        /**
         * Apply theme colors to this example item
         */
        fun applyTheme() {
            itemLayout.setBackgroundResource(ThemeColors.exampleBackground())
            iconTts.setImageResource(ThemeColors.ttsIcon())

            // Apply text colors based on theme
            textExample.setTextColor(ThemeColors.primaryTextColor())
            // Outside Chinese mode the meaning color is not set here, so it keeps its layout
            // color.
            if (LanguageMode.isChinese()) {
                textMean.setTextColor(ThemeColors.primaryTextColor())
            }
        }
    }

    /**
     * Bind the example section and populate all views
     * @param item The Item3 containing example data
     * @param isPreview Whether in preview mode (shows covers, adds click listener)
     */
    fun bind(
        item: Item3,
        isPreview: Boolean
    ) {
        this.item = item
        // Holders are rebuilt on every bind, so holders[0..4] always map to itemExample1..5 in
        // that order. showItems and playHighlightAnimation index into this list.
        holders.clear()

        // Initialize holders in order
        holders.add(0, ExampleHolder(itemExample1))
        holders.add(1, ExampleHolder(itemExample2))
        holders.add(2, ExampleHolder(itemExample3))
        holders.add(3, ExampleHolder(itemExample4))
        holders.add(4, ExampleHolder(itemExample5))

        // The item's detail must be a WordItemData; any other type throws a ClassCastException
        // here, before any list is filled.
        val data = item.getDetail() as WordItemData
        fillLists(data, isPreview)
    }

    /**
     * Fill the internal lists with example data based on language settings
     */
    fun fillLists(itemData: WordItemData, isPreview: Boolean) {
        val samples = itemData.getExampleRows()
        examples.clear()
        ttsTexts.clear()
        covers.clear()
        pinyins.clear()
        userPinyins.clear()

        // Each row is read by field position. In Chinese mode the order is example, cover, pinyin,
        // user pinyin, TTS. Otherwise it is example, cover, TTS. A missing field adds nothing to
        // its list, and an empty row adds nothing at all. Each list lines up with examples by
        // index only while every row carries that field.
        for (s in samples) {
            if (LanguageMode.isChinese()) {
                // Chinese mode - full examples with pinyin
                for (j in s.indices) {
                    when (j) {
                        0 -> examples.add(s[j])
                        1 -> covers.add(s[j])
                        2 -> {
                            pinyins.add(s[j])
                        }

                        3 -> userPinyins.add(s[j])
                        4 -> {
                            // TTS text - use fallback if empty
                            if (TextUtils.isEmpty(s[j])) {
                                ttsTexts.add(s[0])
                            } else {
                                ttsTexts.add(s[j])
                            }
                        }
                    }
                }
            } else {
                // Non-Chinese mode - standard 3-field format
                for (i in s.indices) {
                    when (i) {
                        0 -> examples.add(s[i])
                        1 -> covers.add(s[i])
                        2 -> {
                            // TTS text - use fallback if empty
                            if (TextUtils.isEmpty(s[i])) {
                                ttsTexts.add(s[0])
                            } else {
                                ttsTexts.add(s[i])
                            }
                        }
                    }
                }
            }
        }

        showItems(isPreview)
    }

    /**
     * Hide all example view containers
     */
    fun hideAllViews() {
        headerExample.visibility = View.GONE
        itemExample1.visibility = View.GONE
        itemExample2.visibility = View.GONE
        itemExample3.visibility = View.GONE
        itemExample4.visibility = View.GONE
        itemExample5.visibility = View.GONE
    }

    /**
     * Bind individual example item view
     *
     * @param index The index of this example item
     * @param isPreview Whether in preview mode (adds click listener for cover)
     */
    fun bindItemView(index: Int, isPreview: Boolean) {
        val exampleHolder = holders[index]
        val example = examples[index]

        // Set example text
        exampleHolder.textExample.text = TextFormatter.format(example)

        // Set cover/mean text
        var tempCover = ""
        // The cover list can be shorter than examples. With no entry, the meaning view is hidden,
        // and its text stays whatever it was before.
        if (index < covers.size) {
            tempCover = covers[index]
            exampleHolder.textMean.text = tempCover
        }
        exampleHolder.textMean.visibility = if (TextUtils.isEmpty(tempCover)) View.GONE else View.VISIBLE

        // Pinyin views are shown only for Chinese
        if (LanguageMode.isChinese()) {
            // Set system pinyin if available
            if (pinyins.size > index) {
                val tempPinyin = pinyins[index]
                if (TextUtils.isEmpty(tempPinyin)) {
                    exampleHolder.textPinyin.visibility = View.GONE
                } else {
                    exampleHolder.textPinyin.visibility = View.VISIBLE
                    exampleHolder.textPinyin.text = TextFormatter.format(tempPinyin)
                }
            } else {
                // A row without one hides the view, so an earlier item's pinyin doesn't stay
                exampleHolder.textPinyin.visibility = View.GONE
            }

            // Set user pinyin if available
            if (userPinyins.size > index) {
                val tempUserPinyin = userPinyins[index]
                if (TextUtils.isEmpty(tempUserPinyin)) {
                    exampleHolder.textUserPinyin.visibility = View.GONE
                } else {
                    exampleHolder.textUserPinyin.visibility = View.VISIBLE
                    exampleHolder.textUserPinyin.text = TextFormatter.format(tempUserPinyin)
                }
            } else {
                exampleHolder.textUserPinyin.visibility = View.GONE
            }

            exampleHolder.textPinyin.textSize = AppSettings.fontSize().toFloat()
            exampleHolder.textUserPinyin.textSize = AppSettings.fontSize().toFloat()
        } else {
            // Hide pinyin views for non-Chinese languages
            exampleHolder.textPinyin.visibility = View.GONE
            exampleHolder.textUserPinyin.visibility = View.GONE
        }

        // Set text sizes
        val textSize = AppSettings.fontSize().toFloat()
        exampleHolder.textExample.textSize = textSize
        exampleHolder.textMean.textSize = textSize

        // Configure cover behavior based on mode
        if (isPreview) {
            // Preview mode - show cover with click to reveal
            exampleHolder.textCover.visibility = View.VISIBLE
            exampleHolder.textCover.setOnClickListener {
                // Log the cover click
                EventLogger.logEvent("click_cover_mean_" + (index + 1))
                exampleHolder.textCover.visibility = View.GONE
                EventBus.getDefault().post(CoverEvent())
            }
        }

        // Apply theme colors
        exampleHolder.applyTheme()

        // Set TTS click listener
        exampleHolder.itemLayout.setOnClickListener {
            // The index is captured, but the list is read at click time. A click after a later
            // bind speaks that bind's text, and a missing entry speaks nothing.
            if (index < ttsTexts.size) {
                Logger2.logWithTag("jdoe", "TTS ::  " + ttsTexts[index])
                TtsPlayer.getInstance().speak(ttsTexts[index])
            }
        }
    }

    /**
     * Refresh header text styling based on theme
     */
    fun refresh() {
        applyHeaderStyle()
    }

    /**
     * Apply theme styling to the header
     */
    fun applyHeaderStyle() {
        ThemeColors.setHeaderStyle(headerExample)
    }

    /**
     * Show all example items based on data size
     *
     * @param isPreview Whether in preview mode
     */
    fun showItems(isPreview: Boolean) {
        hideAllViews()

        // The header appears only when there is at least one example, so an item with no examples
        // shows nothing.
        if (examples.size > 0) {
            headerExample.visibility = View.VISIBLE
        }

        // Only the first five examples get a view. Any further rows stay in the lists but are
        // never shown.
        for (i in examples.indices) {
            when (i) {
                0 -> {
                    itemExample1.visibility = View.VISIBLE
                    bindItemView(i, isPreview)
                }

                1 -> {
                    itemExample2.visibility = View.VISIBLE
                    bindItemView(i, isPreview)
                }

                2 -> {
                    itemExample3.visibility = View.VISIBLE
                    bindItemView(i, isPreview)
                }

                3 -> {
                    itemExample4.visibility = View.VISIBLE
                    bindItemView(i, isPreview)
                }

                4 -> {
                    itemExample5.visibility = View.VISIBLE
                    bindItemView(i, isPreview)
                }
            }
        }

        // Trigger highlight animation for first item in preview mode
        if (isPreview) {
            Logger2.log("111111")
            // In preview mode only the first example is highlighted and spoken.
            if (examples.size > 0) {
                playHighlightAnimation(0)
            }
        }
    }

    /**
     * Play highlight animation for an example item
     * Includes TTS playback and visual animation
     *
     * @param index The index of the example to highlight
     */
    fun playHighlightAnimation(index: Int) {
        val holder = holders[index]

        // Play TTS audio
        val ttsText = ListUtils.getOrNull(ttsTexts, index)
        Logger2.log("22222 : $ttsText")
        // Null or empty text skips speech. The preference defaults to true, so speech plays when
        // the preference was never set.
        if (ttsText != null && ttsText.isNotEmpty()) {
            // Speak only when the preference is enabled
            if (PrefsKt.getBoolean(PreviewMatchingActivity.ttsPrefKey(), true)) {
                TtsPlayer.getInstance().speak(ttsText)
            }
        }

        // Background color animation (gray to blue, played twice, then reset to gray)
        val bgColorAnimation =
            ValueAnimator.ofObject(
                ArgbEvaluator(),
                Color.parseColor("#ececec"),
                Color.parseColor("#dcf3fa")
            )
        // A 1500 ms duration with one repeat gives two passes, about 3000 ms in all. Each pass
        // restarts from the start color.
        bgColorAnimation.duration = 1500
        bgColorAnimation.repeatCount = 1

        // The cover's background is animated along with its text color
        val background = holder.textCover.background as GradientDrawable
        bgColorAnimation.addUpdateListener { animator ->
            val animatedValue = animator.animatedValue as Int
            // Both this animator and textColorAnimation write the cover's text color on every
            // frame. If either one is changed, the visible color changes too.
            holder.textCover.setTextColor(animatedValue)
            background.setColor(animatedValue)
        }
        bgColorAnimation.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    background.setColor(Color.parseColor("#ececec"))
                }
            }
        )
        bgColorAnimation.start()

        // Text color animation (gray to blue, played twice, then the normal meaning color)
        val textColorAnimation =
            ValueAnimator.ofObject(
                ArgbEvaluator(),
                Color.parseColor("#7c7c7c"),
                Color.parseColor("#4ed3f6")
            )
        textColorAnimation.duration = 1500
        textColorAnimation.repeatCount = 1
        textColorAnimation.addUpdateListener { animator ->
            val animatedValue = animator.animatedValue as Int
            holder.textCover.setTextColor(animatedValue)
        }
        textColorAnimation.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // At the end, the text color goes back to the regular meaning color rather
                    // than the animation's start gray.
                    holder.textCover.setTextColor(holder.itemLayout.context.getColor(R.color.mean_normal))
                }
            }
        )
        textColorAnimation.start()

        // Scale animation (1.0 to 1.3, played twice, then reset to 1.0)
        val scaleAnimator = ValueAnimator.ofFloat(1f, 1.3f)
        scaleAnimator.addUpdateListener { v ->
            val value = v.animatedValue as Float
            holder.textCover.scaleX = value
            holder.textCover.scaleY = value
        }
        scaleAnimator.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Scale is reset to exactly 1 so the cover doesn't stay at its last animated
                    // value.
                    holder.textCover.scaleX = 1f
                    holder.textCover.scaleY = 1f
                }
            }
        )
        scaleAnimator.duration = 1500
        scaleAnimator.repeatCount = 1
        scaleAnimator.start()
    }
}

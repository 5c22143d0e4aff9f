package lib.wordbit.setting.others

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import lib.wordbit.R
import lib.wordbit.databinding.DialogDeliverySettingBinding
import unnamed.AppSettings
import unnamed.PreferenceUtils
import unnamed.ReviewDates.DateType

/**
 * The review-delivery settings: which review date types are on (a tap on a row flips it), and how
 * many items a review holds (3, 5, 10, 20 or 100). The chosen count is stored as the review limit
 * and shown selected; done closes the dialog.
 */
class DialogDeliverySetting : DialogFragment() {
    private lateinit var binding: DialogDeliverySettingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogDeliverySettingBinding.inflate(inflater, container, false)
        val counts = mapOf(
            binding.btnReviewcount3 to 3, binding.btnReviewcount5 to 5, binding.btnReviewcount10 to 10,
            binding.btnReviewcount20 to 20, binding.btnReviewcount100 to 100
        )
        for ((button, count) in counts) {
            button.setOnClickListener {
                PreferenceUtils.setReviewLimit(count)
                showSelected(counts)
            }
        }
        showSelected(counts)
        val reviews = listOf(
            Triple(binding.itemToday, DateType.today, R.string.title_today),
            Triple(binding.itemYesterday, DateType.yesterday, R.string.review_setting_yesterday),
            Triple(binding.itemWeek, DateType.week, R.string.review_setting_week),
            Triple(binding.itemMonth, DateType.month, R.string.review_setting_month),
            Triple(binding.itemStudy, DateType.studyReview, R.string.review_setting_study)
        )
        for ((row, type, title) in reviews) {
            row.root.findViewById<TextView>(R.id.text_item_setting_title).setText(title)
            val toggle = row.root.findViewById<CheckBox>(R.id.check_item_setting_toggle)
            toggle.isChecked = AppSettings.getReview(type)?.enabled == true
            row.root.setOnClickListener {
                toggle.isChecked = !toggle.isChecked
                AppSettings.setReviewEnabled(type, toggle.isChecked)
            }
        }
        binding.btnDone.setOnClickListener { dismiss() }
        return binding.root
    }

    /** The window takes the screen's width, so that every row and count button shows whole. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun showSelected(counts: Map<Button, Int>) {
        val limit = PreferenceUtils.getReviewLimit()
        for ((button, count) in counts) button.isSelected = count == limit
    }
}

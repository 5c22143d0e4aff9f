package lib.wordbit.setting.others

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import lib.wordbit.databinding.DialogDeliverySettingBinding
import unnamed.PreferenceUtils

/**
 * The review-delivery settings: how many items a review holds (3, 5, 10, 20 or 100). The chosen
 * count is stored as the review limit and shown selected; done closes the dialog.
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
        binding.btnDone.setOnClickListener { dismiss() }
        return binding.root
    }

    private fun showSelected(counts: Map<Button, Int>) {
        val limit = PreferenceUtils.getReviewLimit()
        for ((button, count) in counts) button.isSelected = count == limit
    }
}

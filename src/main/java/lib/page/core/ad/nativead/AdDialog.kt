/*
 * A full-screen DialogFragment shows a native ad through NativeAdManager. While it waits, it shows
 * a loading animation, and a countdown keeps the user from closing it too early. The factories
 * store their settings in the arguments bundle, and initValue copies them into fields. initValue
 * runs from onCreate, or earlier from load when the ad is preloaded. onViewCreated picks the
 * loading visual, then either shows the preloaded ad or loads one by adKey. The isShow flag, set
 * by show, makes the cleanup in onDismiss (manager destroy, activity bookkeeping, listener
 * callback) run only once per show.
 */
package lib.page.core.ad.nativead

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import kotlin.jvm.internal.Ref.BooleanRef

import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.databinding.DialogNativeAdBinding

import unnamed.AdController
import unnamed.EventLogger
import unnamed.Logger2
import unnamed.NativeAdManager
import unnamed.getAppContext
import unnamed.PrefsKt

class AdDialog : DialogFragment() {
    var action: String? = null
    /**
     * A value of -1 means no Lottie animation, so onViewCreated falls back to the frame-animation
     * image.
     */
    var animation: Int = -1
    /**
     * A value of -1 means no second animation after the first loop, so no repeat listener is
     * attached.
     */
    var repeatAnimation: Int = -1
    /**
     * The countdown length in milliseconds, also passed to NativeAdManager; the default 5000 also
     * applies when the argument is missing.
     */
    var duration: Long = 5 * 1000
    var text: String? = ""
    lateinit var binding: DialogNativeAdBinding
    var admob: NativeAdManager? = null
    /**
     * While this is false and admob exists, the back-key listener consumes back-button releases.
     */
    var canClose = false
    /**
     * The show methods set this; onDismiss runs its cleanup only while it is true and then clears
     * it.
     */
    var isShow = false
    /**
     * When set, onViewCreated calls loadAndShow with this key instead of showing an already loaded
     * ad.
     */
    var adKey: String? = null
    var isInstant = false
    var isDelivery = false
    private var countdown: CountDownTimer? = null

    interface AdDialogListener {
        fun onDismiss()
        fun onFail()
    }

    var listener: AdDialogListener? = null

    companion object {
        /**
         * The bundle keys must match the ones initValue reads.
         */
        fun createWithRepeat(
            action: String?,
            duration: Long,
            animation: Int,
            repeatAnimation: Int,
            text: String
        ): AdDialog {
            val f = AdDialog()
            val args = Bundle()
            args.putString("action", action)
            args.putLong("duration", duration)
            args.putInt("animation", animation)
            args.putInt("repeatAnimation", repeatAnimation)
            args.putString("text", text)
            f.arguments = args
            return f
        }

        /**
         * This leaves out repeatAnimation, so initValue reads -1 and no repeat listener is
         * attached.
         */
        fun create(
            action: String?,
            duration: Long,
            animation: Int,
            text: String
        ): AdDialog {
            val f = AdDialog()
            val args = Bundle()
            args.putString("action", action)
            args.putLong("duration", duration)
            args.putInt("animation", animation)
            args.putString("text", text)
            f.arguments = args
            return f
        }

        /**
         * This leaves out animation, so onViewCreated takes the non-Lottie branch, where
         * isDelivery chooses lotteLoadingField over the arrow image.
         */
        fun createDelivery(
            action: String?,
            duration: Long,
            isDelivery: Boolean = false
        ): AdDialog {
            val f = AdDialog()
            val args = Bundle()
            args.putString("action", action)
            args.putLong("duration", duration)
            args.putBoolean("isDelivery", isDelivery)
            f.arguments = args
            return f
        }
    }

    /**
     * Only keys present in arguments override the fields; with no arguments at all, the fields
     * keep their current values.
     */
    fun initValue() {
        arguments?.run {
            duration = getLong("duration", 5 * 1000)
            action = getString("action")
            animation = getInt("animation", -1)
            repeatAnimation = getInt("repeatAnimation", -1)
            text = getString("text", null)
            isDelivery = getBoolean("isDelivery", false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the manager is built, so that duration and action come from the
        // arguments rather than the defaults.
        initValue()
        val act = activity
        if (act != null) {
            try {
                (act as BaseActivity2).adController?.onAdDialogCreated()
                // load may already have created the manager; reusing it keeps its preloaded ad.
                if (admob == null)
                    admob = NativeAdManager(act, this, duration, action)
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }

        setStyle(STYLE_NO_TITLE, R.style.dialog_fullscreen)
        isCancelable = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Returning true consumes the key. Only the release of back is checked, and it is
        // swallowed while the countdown has not set canClose.
        dialog.setOnKeyListener { _, keyCode, event ->
            var result = false
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event?.action == KeyEvent.ACTION_UP)
                    if (admob != null) result = !canClose // BACKKEY DISABLE
            }

            result
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setTimer and activeClose use binding without checking it, so they must run after this.
        binding = DialogNativeAdBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textField.text = text

        if (animation > -1) {
            if (repeatAnimation > -1) {
                val flag = BooleanRef()
                flag.element = true
                // The flag starts true, so the listener swaps the composition only on the first
                // repeat.
                binding.lotteAniField.addAnimatorListener(AdAnimationRepeatListener(flag, this))
            }
            binding.loadingField.visibility = View.GONE
            binding.lotteLoadingField.visibility = View.VISIBLE
            binding.lotteAniField.setAnimation(animation)
            // Infinite repeat makes onAnimationRepeat fire, which is what the repeat listener
            // waits for.
            binding.lotteAniField.repeatCount = ValueAnimator.INFINITE
            binding.lotteAniField.playAnimation()

        } else {
            val packageName = getAppContext().packageName
            // Apps whose package name starts with this prefix get the plain loading image instead
            // of the arrow image or the Lottie view.
            if (packageName.startsWith("net.example")) {
                binding.loadingField.visibility = View.VISIBLE
                binding.lotteLoadingField.visibility = View.GONE
                binding.loadingField.setImageResource(R.drawable.ad_loading_dia)
            } else {
                if (isDelivery) {
                    binding.loadingField.visibility = View.GONE
                    binding.lotteLoadingField.visibility = View.VISIBLE
                } else {
                    binding.loadingField.visibility = View.VISIBLE
                    binding.lotteLoadingField.visibility = View.GONE
                    binding.loadingField.setImageResource(R.drawable.ad_loading_dia_arrow)
                }
            }

            // In the delivery case, the drawable of the hidden loadingField is started as well.
            binding.loadingField.drawable.run {
                (this as AnimationDrawable).start()
            }
        }
        binding.progressCloseBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // adKey is set only by the keyed show, which adds the fragment without a preloaded ad.
        if (null == adKey) {
            admob?.showLoadedAd(binding.adLayout)
        } else {
            admob?.loadAndShow(adKey!!, binding.adLayout)
        }

        // The action label is shown only when the beta-testing preference is on.
        if (PrefsKt.getBoolean(AdController.getBetaTestingKey(), false)) {
            binding.txtDebugAction.visibility = View.VISIBLE
            binding.txtDebugAction.text = action
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelling here stops onTick and onFinish from touching views after dismissal.
        countdown?.cancel()

        if (isShow) {
            Logger2.debug("JDOE", "ONDISMISS")
            (activity as BaseActivity2?)?.let {
                it.adController?.onAdDialogDismissed(it)
                // This removes the activity's entry stored under this dialog's action.
                it.adDialogMap.remove(action)
            }
            admob?.destroyAd();
            listener?.onDismiss()
            isShow = false;
        }
    }

    fun destroy() {
        admob?.destroyAd();
    }

    /**
     * This preloads the ad before the fragment is added. initValue is called because onCreate has
     * not run yet; any failure is only printed.
     */
    fun load(adKey: String, baseActivity: BaseActivity2) {
        initValue()
        try {
            if (admob == null)
                admob = NativeAdManager(baseActivity, this, duration, action)
            admob?.preloadAd(adKey)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setTimer(btn: Button) {
        // For example, with duration 5000 it ticks every 100 ms. The label is
        // millisUntilFinished/1000+1, so 4950 shows "5" and 900 shows "1". With 100 or less, the
        // close button appears at once.
        if (duration > 100) {
            val timer = object : CountDownTimer(duration, 100) {
                override fun onFinish() {
                    binding.progressTime.visibility = View.GONE
                    binding.progressClose.visibility = View.GONE
                    binding.progressCloseBtn.visibility = View.VISIBLE

                    // From here on, back-button releases are no longer consumed.
                    canClose = true
                    // context is null once the fragment is detached, and then the button is left
                    // as it is.
                    context?.run {
                        Log.d("JDOE_NT_AD", "ACTIVE_CLOSE")
                        btn.setText(R.string.close)
                        btn.setTextColor(ContextCompat.getColor(this, R.color.nt_ad_enable_close))
                        btn.isEnabled = true
                    }
                    Logger2.debug("JDOE_NT_AD", "COUNTDOWN_FINISH!!")
                }

                override fun onTick(millisUntilFinished: Long) {
                    canClose = false
                    val text = (millisUntilFinished / 1000 + 1).toString()
                    binding.progressTime.text = text
                    // progress receives the remaining milliseconds directly.
                    binding.progressClose.progress = millisUntilFinished.toInt()
                    context?.run {
                        Log.d("JDOE_NT_AD", "COUNT_CLOSE")
                        btn.setTextColor(ContextCompat.getColor(this, R.color.nt_ad_disable_close))
                        btn.text = text
                        btn.isEnabled = false
                    }
                }
            }
            binding.progressTime.visibility = View.VISIBLE
            binding.progressClose.visibility = View.VISIBLE
            binding.progressCloseBtn.visibility = View.GONE
            timer.start()
            countdown = timer
        } else {
            binding.progressTime.visibility = View.GONE
            binding.progressClose.visibility = View.GONE
            binding.progressCloseBtn.visibility = View.VISIBLE
        }
    }

    /**
     * This only switches the visible views; it leaves canClose and any running countdown
     * unchanged.
     */
    fun activeClose() {
        binding.progressTime.visibility = View.GONE
        binding.progressClose.visibility = View.GONE
        binding.progressCloseBtn.visibility = View.VISIBLE
    }

    fun onLoaded(){
        EventLogger.logEvent("load_native_it_${action}")
    }

    fun onLoadFail() {
        // A failure can arrive through load before onCreateView has run, when binding is not yet
        // set.
        if (this::binding.isInitialized) {
            binding.progressTime.visibility = View.GONE
            binding.progressClose.visibility = View.GONE
            binding.progressCloseBtn.visibility = View.VISIBLE
        }

        EventLogger.logEvent("error_native_it_${action}")
    }

    fun onClick(){
        EventLogger.logEvent("click_native_it_${action}")
    }

    /**
     * Adds only when the ad is already loaded and this fragment is not added; otherwise, and with
     * admob null, the listener's onFail fires.
     */
    fun show(manager: FragmentManager, tag: String?, listener: AdDialogListener?) {
        // isShow and the listener are set before the checks, including when onFail follows.
        isShow = true
        this.listener = listener
        admob?.run {
            if (this.isAdLoaded() && !isAdded) {
                manager.beginTransaction().add(this@AdDialog, tag).commitAllowingStateLoss()
            } else {
                listener?.onFail()
            }
        } ?: listener?.onFail()
    }

    fun show(key: String, manager: FragmentManager, tag: String?, listener: AdDialogListener?) {
        this.adKey = key
        isShow = true
        this.listener = listener
        // This adds the fragment without checking whether an ad is loaded; onViewCreated then
        // loads it with adKey.
        manager.beginTransaction().add(this@AdDialog, tag).commitAllowingStateLoss()
    }
}

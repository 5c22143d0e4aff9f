package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mitetix.admixer.ads.BaseAdView;
import com.mitetix.admixer.common.core.AXAdView;

import org.json.JSONObject;

import lib.wordbit.R;

/**
 * Shows an interstitial ad for an InterstitialAdView, which drives it through sendCommand: 1 sets
 * the owner, 3 loads the ad (the sender is the activity, the content the JSON with the unit,
 * popup_option, close_delay in seconds, the ordinal of AdInfo.InterstitialAdType and
 * use_background_alpha) and shows it in a dialog over the activity, 4 closes it, 6 answers the
 * loaded ad's data. The ad comes from the SDK core's ad view, which tells the owner of the
 * impression or the failure itself. The buttons and the back key close it once the close delay
 * has passed; the right button of a Popup also finishes the activity.
 */
public class InterstitialAdController {

    private BaseAdView owner;
    private AXAdView adView;
    private Dialog dialog;

    public Object sendCommand(int command, Object sender, Object content) {
        switch (command) {
            case 1:
                owner = (BaseAdView) sender;
                break;
            case 3:
                show((Activity) sender, (JSONObject) content);
                break;
            case 4:
                close();
                break;
            case 6:
                return adView == null ? null : adView.sendCommand(6, null, null);
        }
        return null;
    }

    private void show(Activity activity, JSONObject content) {
        adView = new AXAdView(activity);
        adView.sendCommand(1, owner, null);
        adView.sendCommand(3, content, null);
        if (adView.sendCommand(6, null, null) == null || activity.isFinishing()) {
            return;
        }

        boolean popup = content.optInt("interstitial_ad_type") == AdInfo.InterstitialAdType.Popup.ordinal();
        JSONObject option = content.optJSONObject("popup_option");
        if (option == null) {
            option = new JSONObject();
        }

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setBackgroundColor(color(option, "button_frame_color", Color.BLACK));
        addButton(buttons, option.optString("left_button_text", activity.getString(R.string.admixer_close)),
                color(option, "left_button_color", 0xFF424242)).setOnClickListener(v -> close());
        if (popup && option.optBoolean("use_right_button")) {
            addButton(buttons, option.optString("right_button_text", activity.getString(R.string.admixer_exit)),
                    color(option, "right_button_color", 0xFF424242)).setOnClickListener(v -> {
                close();
                activity.finish();
            });
        }

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(adView);
        box.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(content.optBoolean("use_background_alpha") ? 0x99000000 : Color.BLACK);
        root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        Dialog shown = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog = shown;
        shown.setContentView(root);
        shown.setOnCancelListener(d -> close());
        shown.setCancelable(false);
        setEnabled(buttons, false);
        boolean backKey = !option.optBoolean("disable_backKey");
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            setEnabled(buttons, true);
            shown.setCancelable(backKey);
        }, content.optLong("close_delay") * 1000);
        shown.show();
    }

    private void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (adView != null) {
            adView.sendCommand(4, null, null);
        }
    }

    private static Button addButton(LinearLayout row, String text, int color) {
        Button button = new Button(row.getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /** A disabled button is drawn faded. */
    private static void setEnabled(LinearLayout row, boolean enabled) {
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setEnabled(enabled);
            row.getChildAt(i).setAlpha(enabled ? 1f : 0.4f);
        }
    }

    private static int color(JSONObject option, String name, int fallback) {
        try {
            return option.has(name) ? Color.parseColor(option.getString(name)) : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }
}

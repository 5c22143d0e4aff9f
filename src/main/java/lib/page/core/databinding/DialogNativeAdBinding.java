/*
 * Declares the typed view fields of dialog_native_ad and a factory that inflates it.
 * DialogNativeAdBindingImpl finds each view by id and hands it to the protected constructor, which
 * only stores it. The base declares no variables, so a binding pass changes none of these views.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;

import lib.page.core.R;

/**
 * The views of R.layout.dialog_native_ad that AdDialog drives: the loading image or animation, the
 * ad container, the countdown and the close button.
 */
public abstract class DialogNativeAdBinding extends NoVariableBinding {
  public final FrameLayout adLayout;
  public final ImageView loadingField;
  public final LottieAnimationView lotteAniField;
  public final FrameLayout lotteLoadingField;
  public final ProgressBar progressClose;
  public final Button progressCloseBtn;
  public final TextView progressTime;
  public final TextView textField;
  public final TextView txtDebugAction;

  /**
   * The implementation passes the views in this order, taken from mapBindings slots; several share
   * a type, so a swapped pair would still compile.
   */
  protected DialogNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLayout, ImageView loadingField, LottieAnimationView lotteAniField,
      FrameLayout lotteLoadingField, ProgressBar progressClose, Button progressCloseBtn,
      TextView progressTime, TextView textField, TextView txtDebugAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.loadingField = loadingField;
    this.lotteAniField = lotteAniField;
    this.lotteLoadingField = lotteLoadingField;
    this.progressClose = progressClose;
    this.progressCloseBtn = progressCloseBtn;
    this.progressTime = progressTime;
    this.textField = textField;
    this.txtDebugAction = txtDebugAction;
  }

  /**
   * With a null parent and attachToParent false, the root gets no parent layout params and the
   * caller must attach it; DataBindingUtil returns the binding class registered for this layout.
   */
  @NonNull
  public static DialogNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_native_ad, null, false);
  }
}

/*
 * Holds the asset views of view_full_admob_type_c for filling with a native ad, plus an inflate
 * factory. ViewFullAdmobTypeCBindingImpl maps the views and passes them in; nativeAdView is the
 * layout's root itself, not a child.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import lib.page.core.R;

/**
 * The asset views of R.layout.view_full_admob_type_c, whose root is the NativeAdView that
 * NativeAdManager fills with a loaded native ad.
 */
public abstract class ViewFullAdmobTypeCBinding extends NoVariableBinding {
  public final Button adClose;
  public final TextView body;
  public final Button cta;
  public final ImageView icon;
  public final MediaView mediaView;
  public final NativeAdView nativeAdView;
  public final TextView primary;
  public final TextView secondary;

  /**
   * The constructor only assigns. The implementation supplies views in this alphabetical order,
   * and because body, primary and secondary are all TextViews, a misordered call still compiles.
   */
  protected ViewFullAdmobTypeCBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button adClose, TextView body, Button cta, ImageView icon, MediaView mediaView,
      NativeAdView nativeAdView, TextView primary, TextView secondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adClose = adClose;
    this.body = body;
    this.cta = cta;
    this.icon = icon;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.secondary = secondary;
  }

  /**
   * Inflates without a parent and without attaching, so the returned root carries no layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ViewFullAdmobTypeCBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.view_full_admob_type_c, null, false);
  }
}

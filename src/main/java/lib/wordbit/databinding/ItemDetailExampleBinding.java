/*
 * Holds direct references to one example-sentence row: a TTS icon and five text views under a
 * LinearLayout root that doubles as layoutItem. Both inflate methods build the row and pass it to
 * bind. bind looks up each view by id and fails on the first one missing, and the instance keeps
 * no state beyond these references.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

/**
 * The {@link ViewBinding} class generated for R.layout.item_detail_example.
 */
public final class ItemDetailExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconTts;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView textCover;

  @NonNull
  public final TextView textExample;

  @NonNull
  public final TextView textMean;

  @NonNull
  public final TextView textPinyin;

  @NonNull
  public final TextView textUserPinyin;

  private ItemDetailExampleBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconTts,
      @NonNull LinearLayout layoutItem, @NonNull TextView textCover,
      @NonNull TextView textExample, @NonNull TextView textMean, @NonNull TextView textPinyin,
      @NonNull TextView textUserPinyin) {
    this.rootView = rootView;
    this.iconTts = iconTts;
    this.layoutItem = layoutItem;
    this.textCover = textCover;
    this.textExample = textExample;
    this.textMean = textMean;
    this.textPinyin = textPinyin;
    this.textUserPinyin = textUserPinyin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off, so a parent only supplies layout params, and adds the row by hand
    // when asked. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_detail_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailExampleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first missing view for the message below.
    missingId: {
      id = R.id.icon_tts;
      ImageView iconTts = rootView.findViewById(id);
      if (iconTts == null) {
        break missingId;
      }

      // The root itself serves as layoutItem, so the row's root must be a LinearLayout or this
      // cast throws ClassCastException; no lookup is done for it.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.text_cover;
      TextView textCover = rootView.findViewById(id);
      if (textCover == null) {
        break missingId;
      }

      id = R.id.text_example;
      TextView textExample = rootView.findViewById(id);
      if (textExample == null) {
        break missingId;
      }

      id = R.id.text_mean;
      TextView textMean = rootView.findViewById(id);
      if (textMean == null) {
        break missingId;
      }

      id = R.id.text_pinyin;
      TextView textPinyin = rootView.findViewById(id);
      if (textPinyin == null) {
        break missingId;
      }

      id = R.id.text_user_pinyin;
      TextView textUserPinyin = rootView.findViewById(id);
      if (textUserPinyin == null) {
        break missingId;
      }

      return new ItemDetailExampleBinding((LinearLayout) rootView, iconTts, layoutItem, textCover,
          textExample, textMean, textPinyin, textUserPinyin);
    }
    // Reached only by break. getResourceName turns the numeric id into its full resource name, one
    // ending in id/icon_tts for example, for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

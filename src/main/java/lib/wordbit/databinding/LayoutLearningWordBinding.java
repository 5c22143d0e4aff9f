/*
 * Holds references to the word-learning panel's views: main word, meaning, grammar and TTS rows, a
 * more-words button, an example section with five included example rows, and an included report
 * button. bind resolves every view by id from the root in one fixed order and wraps each include
 * in its own binding through ButtonReportBinding.bind or ItemDetailExampleBinding.bind. The
 * itemExample fields are therefore full row bindings, not bare views. Construction is
 * all-or-nothing: the first missing view, here or inside an include, aborts with
 * NullPointerException and no binding is returned.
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
 * The {@link ViewBinding} class generated for R.layout.layout_learning_word.
 */
public final class LayoutLearningWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is set once in the private constructor. Views inside an include are reached through
   * its binding, for example itemExample1.textExample.
   */
  @NonNull
  public final LinearLayout buttonMoreWord;

  /**
   * A binding over the report button's own views rather than a plain View.
   */
  @NonNull
  public final ButtonReportBinding buttonReportErrorWord;

  @NonNull
  public final LinearLayout containerWordInfobox;

  @NonNull
  public final TextView headerExample;

  @NonNull
  public final ImageView iconTtsWord;

  /**
   * Five separate bindings over the same row layout. Each one's layoutItem is the included root
   * itself, so for itemExample1 it is the view with id item_example1.
   */
  @NonNull
  public final ItemDetailExampleBinding itemExample1;

  @NonNull
  public final ItemDetailExampleBinding itemExample2;

  @NonNull
  public final ItemDetailExampleBinding itemExample3;

  @NonNull
  public final ItemDetailExampleBinding itemExample4;

  @NonNull
  public final ItemDetailExampleBinding itemExample5;

  @NonNull
  public final LinearLayout layoutDetailWord;

  @NonNull
  public final LinearLayout layoutExample;

  @NonNull
  public final LinearLayout layoutGrammerWord;

  @NonNull
  public final LinearLayout layoutMainWord;

  @NonNull
  public final LinearLayout layoutMeanWord;

  @NonNull
  public final LinearLayout layoutTtsWord;

  @NonNull
  public final TextView textGrammerWord;

  @NonNull
  public final TextView textMainWord;

  @NonNull
  public final TextView textMeanWord;

  @NonNull
  public final TextView textMoreWord;

  @NonNull
  public final TextView textTtsWord;

  @NonNull
  public final TextView textVoice2SymbolWord;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutLearningWordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonMoreWord, @NonNull ButtonReportBinding buttonReportErrorWord,
      @NonNull LinearLayout containerWordInfobox, @NonNull TextView headerExample,
      @NonNull ImageView iconTtsWord, @NonNull ItemDetailExampleBinding itemExample1,
      @NonNull ItemDetailExampleBinding itemExample2, @NonNull ItemDetailExampleBinding itemExample3,
      @NonNull ItemDetailExampleBinding itemExample4, @NonNull ItemDetailExampleBinding itemExample5,
      @NonNull LinearLayout layoutDetailWord, @NonNull LinearLayout layoutExample,
      @NonNull LinearLayout layoutGrammerWord, @NonNull LinearLayout layoutMainWord,
      @NonNull LinearLayout layoutMeanWord, @NonNull LinearLayout layoutTtsWord,
      @NonNull TextView textGrammerWord, @NonNull TextView textMainWord,
      @NonNull TextView textMeanWord, @NonNull TextView textMoreWord, @NonNull TextView textTtsWord,
      @NonNull TextView textVoice2SymbolWord) {
    this.rootView = rootView;
    this.buttonMoreWord = buttonMoreWord;
    this.buttonReportErrorWord = buttonReportErrorWord;
    this.containerWordInfobox = containerWordInfobox;
    this.headerExample = headerExample;
    this.iconTtsWord = iconTtsWord;
    this.itemExample1 = itemExample1;
    this.itemExample2 = itemExample2;
    this.itemExample3 = itemExample3;
    this.itemExample4 = itemExample4;
    this.itemExample5 = itemExample5;
    this.layoutDetailWord = layoutDetailWord;
    this.layoutExample = layoutExample;
    this.layoutGrammerWord = layoutGrammerWord;
    this.layoutMainWord = layoutMainWord;
    this.layoutMeanWord = layoutMeanWord;
    this.layoutTtsWord = layoutTtsWord;
    this.textGrammerWord = textGrammerWord;
    this.textMainWord = textMainWord;
    this.textMeanWord = textMeanWord;
    this.textMoreWord = textMoreWord;
    this.textTtsWord = textTtsWord;
    this.textVoice2SymbolWord = textVoice2SymbolWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in ItemDetailExampleBinding, the parent only supplies layout params during inflation and
   * the view is added afterwards. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static LayoutLearningWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_learning_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearningWordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on break it holds the first missing id. Because the checks
    // run top to bottom, this order decides which view is reported when several are absent.
    missingId: {
      id = R.id.button_more_word;
      LinearLayout buttonMoreWord = rootView.findViewById(id);
      if (buttonMoreWord == null) {
        break missingId;
      }

      id = R.id.button_report_error_word;
      View buttonReportErrorWord = rootView.findViewById(id);
      if (buttonReportErrorWord == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so any failure inside
      // ButtonReportBinding.bind surfaces here before the later lookups run.
      ButtonReportBinding binding_buttonReportErrorWord = ButtonReportBinding.bind(buttonReportErrorWord);

      id = R.id.container_word_infobox;
      LinearLayout containerWordInfobox = rootView.findViewById(id);
      if (containerWordInfobox == null) {
        break missingId;
      }

      id = R.id.header_example;
      TextView headerExample = rootView.findViewById(id);
      if (headerExample == null) {
        break missingId;
      }

      id = R.id.icon_tts_word;
      ImageView iconTtsWord = rootView.findViewById(id);
      if (iconTtsWord == null) {
        break missingId;
      }

      id = R.id.item_example1;
      View itemExample1 = rootView.findViewById(id);
      if (itemExample1 == null) {
        break missingId;
      }
      // ItemDetailExampleBinding.bind needs this included view to be a LinearLayout holding
      // icon_tts and five text views. If one is missing it throws with that inner id, so an error
      // naming text_pinyin, for example, points inside an example row rather than at this layout.
      ItemDetailExampleBinding binding_itemExample1 = ItemDetailExampleBinding.bind(itemExample1);

      id = R.id.item_example2;
      View itemExample2 = rootView.findViewById(id);
      if (itemExample2 == null) {
        break missingId;
      }
      ItemDetailExampleBinding binding_itemExample2 = ItemDetailExampleBinding.bind(itemExample2);

      id = R.id.item_example3;
      View itemExample3 = rootView.findViewById(id);
      if (itemExample3 == null) {
        break missingId;
      }
      ItemDetailExampleBinding binding_itemExample3 = ItemDetailExampleBinding.bind(itemExample3);

      id = R.id.item_example4;
      View itemExample4 = rootView.findViewById(id);
      if (itemExample4 == null) {
        break missingId;
      }
      ItemDetailExampleBinding binding_itemExample4 = ItemDetailExampleBinding.bind(itemExample4);

      id = R.id.item_example5;
      View itemExample5 = rootView.findViewById(id);
      if (itemExample5 == null) {
        break missingId;
      }
      ItemDetailExampleBinding binding_itemExample5 = ItemDetailExampleBinding.bind(itemExample5);

      id = R.id.layout_detail_word;
      LinearLayout layoutDetailWord = rootView.findViewById(id);
      if (layoutDetailWord == null) {
        break missingId;
      }

      id = R.id.layout_example;
      LinearLayout layoutExample = rootView.findViewById(id);
      if (layoutExample == null) {
        break missingId;
      }

      id = R.id.layout_grammer_word;
      LinearLayout layoutGrammerWord = rootView.findViewById(id);
      if (layoutGrammerWord == null) {
        break missingId;
      }

      id = R.id.layout_main_word;
      LinearLayout layoutMainWord = rootView.findViewById(id);
      if (layoutMainWord == null) {
        break missingId;
      }

      id = R.id.layout_mean_word;
      LinearLayout layoutMeanWord = rootView.findViewById(id);
      if (layoutMeanWord == null) {
        break missingId;
      }

      id = R.id.layout_tts_word;
      LinearLayout layoutTtsWord = rootView.findViewById(id);
      if (layoutTtsWord == null) {
        break missingId;
      }

      id = R.id.text_grammer_word;
      TextView textGrammerWord = rootView.findViewById(id);
      if (textGrammerWord == null) {
        break missingId;
      }

      id = R.id.text_main_word;
      TextView textMainWord = rootView.findViewById(id);
      if (textMainWord == null) {
        break missingId;
      }

      id = R.id.text_mean_word;
      TextView textMeanWord = rootView.findViewById(id);
      if (textMeanWord == null) {
        break missingId;
      }

      id = R.id.text_more_word;
      TextView textMoreWord = rootView.findViewById(id);
      if (textMoreWord == null) {
        break missingId;
      }

      id = R.id.text_tts_word;
      TextView textTtsWord = rootView.findViewById(id);
      if (textTtsWord == null) {
        break missingId;
      }

      id = R.id.text_voice2_symbol_word;
      TextView textVoice2SymbolWord = rootView.findViewById(id);
      if (textVoice2SymbolWord == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup succeeds, so a root of
      // another type fails with ClassCastException instead of the missing-view error.
      return new LayoutLearningWordBinding((LinearLayout) rootView, buttonMoreWord,
          binding_buttonReportErrorWord, containerWordInfobox, headerExample, iconTtsWord,
          binding_itemExample1, binding_itemExample2, binding_itemExample3, binding_itemExample4,
          binding_itemExample5, layoutDetailWord, layoutExample, layoutGrammerWord, layoutMainWord,
          layoutMeanWord, layoutTtsWord, textGrammerWord, textMainWord, textMeanWord, textMoreWord,
          textTtsWord, textVoice2SymbolWord);
    }
    // getResourceName turns the saved id into its readable resource name, for example one ending
    // in id/layout_example, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

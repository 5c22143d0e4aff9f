/*
 * Connects the popup activity to its layout and helper objects, and moves the bookmark methods
 * onto the right threads. onCreate installs its own view-change notifier while it creates the
 * helper instances and runs the parent onCreate. It then sets the layout, and the setContentView
 * override calls onViewChanged, which looks up each view, attaches click handlers and calls
 * initView. setFavoriteIcon and updateFavoriteItem run the parent logic on a background thread,
 * and the view-touching methods they call are overridden to post back to the UI thread.
 * IntentBuilder starts the activity from a context, a platform fragment or a support fragment.
 */
package lib.wordbit.editedlist;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import lib.wordbit.R;
import lib.wordbit.data.data3.Item3;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.LearnLevelButtons_;
import unnamed.PatternSub_;
import unnamed.SentenceSub_;
import unnamed.WordImageSub_;
import unnamed.WordSub_;

public final class ContentPopupActivity_
        extends ContentPopupActivity
        implements HasViews, OnViewChangedListener {

    /**
     * This notifier is made current during onCreate, so the listeners registered in that window,
     * this activity among them, are told when the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    /**
     * Lookup table keyed by class for putBean and getBean. Each class maps to at most one object,
     * and a later put replaces an earlier one.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved here and restored after super.onCreate, so registrations
        // made outside this window do not go to this activity's notifier.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Must run before super.onCreate, because the parent's initialize() calls init on the five
        // helpers, which would otherwise still be null.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after parsingData has filled the fields that initView reads when
        // onViewChanged fires.
        setContentView(R.layout.activity_content_popup);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLearnLevelButtons = LearnLevelButtons_.getInstance_(this, null);
        mWordImageSub = WordImageSub_.getInstance_(this, null);
        mWordSub = WordSub_.getInstance_(this, null);
        mSentenceSub = SentenceSub_.getInstance_(this, null);
        mPatternSub = PatternSub_.getInstance_(this, null);
    }

    /**
     * Each setContentView variant notifies the listeners once the layout is in place, and that
     * notification is what triggers onViewChanged.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ContentPopupActivity_.IntentBuilder intent(Context context) {
        return new ContentPopupActivity_.IntentBuilder(context);
    }

    public static ContentPopupActivity_.IntentBuilder intent(Fragment platformFragment) {
        return new ContentPopupActivity_.IntentBuilder(platformFragment);
    }

    public static ContentPopupActivity_.IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new ContentPopupActivity_.IntentBuilder(fragment);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Unchecked cast; returns null for a class that was never put.
     */
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null when its id is absent from the layout. initView checks only
        // dialog_lottie for null and uses the other fields directly.
        layout_title = hasViews.internalFindViewById(R.id.layout_title);
        icon = hasViews.internalFindViewById(R.id.icon);
        title = hasViews.internalFindViewById(R.id.title);
        text_extra_info = hasViews.internalFindViewById(R.id.text_extra_info);
        button_favorite = hasViews.internalFindViewById(R.id.button_favorite);
        layout_content = hasViews.internalFindViewById(R.id.layout_content);
        scroll = hasViews.internalFindViewById(R.id.scroll);
        container_word_image = hasViews.internalFindViewById(R.id.container_word_image);
        container_word = hasViews.internalFindViewById(R.id.container_word);
        container_sentence = hasViews.internalFindViewById(R.id.container_sentence);
        container_pattern = hasViews.internalFindViewById(R.id.container_pattern);
        layout_buttons = hasViews.internalFindViewById(R.id.layout_buttons);
        button_prev = hasViews.internalFindViewById(R.id.button_prev);
        button_next = hasViews.internalFindViewById(R.id.button_next);
        button_close = hasViews.internalFindViewById(R.id.button_close);
        field_close = hasViews.internalFindViewById(R.id.field_close);
        text_close = hasViews.internalFindViewById(R.id.text_close);
        dialog_lottie = hasViews.internalFindViewById(R.id.dialog_lottie);
        {
            // A listener is attached only when its view exists in the layout.
            View view = hasViews.internalFindViewById(R.id.button_prev);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContentPopupActivity_.this.onClickButtonPrev();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.button_next);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContentPopupActivity_.this.onClickButtonNext();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.button_close);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContentPopupActivity_.this.onClickClose();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.field_close);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContentPopupActivity_.this.onClickFieldClose();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.button_favorite);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContentPopupActivity_.this.onClickBookmarkButton(view);
                    }
                });
            }
        }
        // initView runs only after all the fields above are assigned, since it writes to icon,
        // title and the close views.
        initView();
    }

    /**
     * Posts to the UI thread with no delay, so the background setFavoriteIcon can reach the button
     * through it.
     */
    @Override
    public void selectFavoriteIcon(final boolean isBookmarked) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ContentPopupActivity_.super.selectFavoriteIcon(isBookmarked);
            }
        }, 0L);
    }

    /**
     * Runs the parent logic off the UI thread, where the bookmark store is queried. Its view
     * updates reach the UI thread through the showFavoriteIcon and selectFavoriteIcon overrides.
     */
    @Override
    public void setFavoriteIcon(final Item3 currentItem) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ContentPopupActivity_.super.setFavoriteIcon(currentItem);
                } catch (Throwable e) {
                    // Any throwable goes to the default uncaught exception handler instead of
                    // being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The bookmark toggle runs in the background. The parent then calls updateFavoriteIcon, which
     * posts the click animation, the icon state and the toast to the UI thread.
     */
    @Override
    public void updateFavoriteItem() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ContentPopupActivity_.super.updateFavoriteItem();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateFavoriteIcon(final boolean isFavorite) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ContentPopupActivity_.super.updateFavoriteIcon(isFavorite);
            }
        }, 0L);
    }

    @Override
    public void showFavoriteIcon(final boolean showFavorite) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ContentPopupActivity_.super.showFavoriteIcon(showFavorite);
            }
        }, 0L);
    }

    /**
     * Satisfies HasViews by searching this activity's own view tree, so ids resolve within the
     * activity_content_popup layout.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Builder for the intent that opens this activity; the fragment fields decide which object
     * starts it for a result.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<ContentPopupActivity_.IntentBuilder> {

        public Fragment platformFragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ContentPopupActivity_.class);
        }

        /**
         * The fragment's activity supplies the context, so the fragment has to be attached when
         * the builder is created.
         */
        public IntentBuilder(Fragment platformFragment) {
            super(platformFragment.getActivity(), ContentPopupActivity_.class);
            this.platformFragment = platformFragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ContentPopupActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * A support fragment takes precedence over a platform fragment, which takes precedence
         * over an Activity context, so the result returns to whichever started it. A plain
         * non-activity context starts the activity without a request code and gets no result.
         * Options are passed on every path except the support fragment.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (platformFragment != null) {
                platformFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}

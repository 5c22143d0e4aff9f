/*
 * Launches and wires the second settings screen on top of SettingActivity2, in the same notifier
 * order as MainSettingActivity_ plus one step. onCreate makes this activity's own
 * OnViewChangedNotifier current, creates the seven subs, runs the superclass onCreate, passes this
 * activity to each sub's initialize, puts the earlier notifier back and sets the activity_setting2
 * layout. That layout's notification binds this activity's views and those of every registered sub
 * through internalFindViewById. IntentBuilder_ builds the Intent that opens SettingActivity2_.
 */
package lib.wordbit.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import lib.wordbit.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import unnamed.AppInfoSubFactory;
import unnamed.GeneralSubFactory;
import unnamed.OthersSubFactory;
import unnamed.PronunciationSubFactory;
import unnamed.SupportSubFactory;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SettingActivity2_ extends SettingActivity2
    implements HasViews, OnViewChangedListener
{
    /**
     * Builds the launch Intent for SettingActivity2_ and keeps the fragment, if any, that should
     * receive the result.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        public androidx.fragment.app.Fragment supportFragment;
        public android.app.Fragment platformFragment;

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // For example, a builder from intent on an androidx Fragment takes the first branch,
            // so the result for request code i goes to that fragment. An Activity context sends it
            // to that activity instead, and any other context uses plain startActivity with no
            // request code.
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, i);
            else
            if(platformFragment != null)
            {
                platformFragment.startActivityForResult(intent, i, lastOptions);
            } else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context)
        {
            super(context, SettingActivity2_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment)
        {
            super(fragment.getActivity(), SettingActivity2_.class);
            supportFragment = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment)
        {
            super(fragment.getActivity(), SettingActivity2_.class);
            platformFragment = fragment;
        }
    }


    /**
     * The notifier and bean map belong to this instance and are ready before onCreate runs.
     */
    public SettingActivity2_()
    {
        onViewChangedNotifier_ = new OnViewChangedNotifier();
        beans_ = new HashMap<>();
    }

    /**
     * Subs built here get this activity as context; those that register themselves land on the
     * notifier onCreate has just made current.
     */
    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLearnInfoSub = LearnInfoSub_.getInstance_(this, null);
        mSelectMode = SelectModeSub_.getInstance_(this, null);
        mSupportSub = SupportSubFactory.getInstance(this, null);
        mGeneralSub = GeneralSubFactory.getInstance(this, null);
        mPronunciationSub = PronunciationSubFactory.getInstance(this, null);
        mOthersSub = OthersSubFactory.getInstance(this, null);
        mAppInfoSub = AppInfoSubFactory.getInstance(this, null);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    /**
     * Returns null when no bean was stored for the type; the cast is unchecked.
     */
    public <T> T getBean(Class<T> type)
    {
        return (T)beans_.get(type);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The notifier is swapped in before init_ so the registrations made there go to this
        // activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        // Pass activity to sub-modules, as MainSettingActivity does
        mLearnInfoSub.initialize(this);
        mSelectMode.initialize(this);
        mSupportSub.initialize(this);
        mGeneralSub.initialize(this);
        mPronunciationSub.initialize(this);
        mOthersSub.initialize(this);
        mAppInfoSub.initialize(this);
        // initialize has already run on every sub before the old notifier comes back, so any
        // registration it makes still goes to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last; its notification binds this activity and each registered sub, so
        // the sub views exist only after this line.
        setContentView(R.layout.activity_setting2);
    }

    @Override
    public void onViewChanged(HasViews viewSource)
    {
        bg = (LinearLayout)viewSource.internalFindViewById(R.id.bg);
        scroll = (ScrollView)viewSource.internalFindViewById(R.id.scroll);
        button_close = (Button)viewSource.internalFindViewById(R.id.button_close);
        popup_dim = (FrameLayout)viewSource.internalFindViewById(R.id.popup_dim);
        popup_slide_main = (RelativeLayout)viewSource.internalFindViewById(R.id.popup_slide_main);
        btn_lockscreen_container = (LinearLayout)viewSource.internalFindViewById(R.id.btn_lockscreen_container);
        btn_lockscreen = (Button)viewSource.internalFindViewById(R.id.btn_lockscreen);
        ad_layout = (RelativeLayout)viewSource.internalFindViewById(R.id.ad_layout);
        open_ad_status = (TextView)viewSource.internalFindViewById(R.id.open_ad_status);
        // The listener is attached only when the layout contains button_close.
        if(button_close != null)
            button_close.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onClickButtonClose();
                }
            });
        // initView runs after all the fields above are bound.
        initView();
    }

    /**
     * A second put for the same type replaces the earlier bean.
     */
    public <T> void putBean(Class<T> type, T bean)
    {
        beans_.put(type, bean);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Listeners are notified only after super.setContentView has built the views; the other
        // two overloads follow the same order.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private final OnViewChangedNotifier onViewChangedNotifier_;
    private final Map<Class<?>, Object> beans_;
}

/*
 * Runs the main settings screen on top of MainSettingActivity. onCreate makes this activity's own
 * OnViewChangedNotifier current, creates the seven setting subs, runs the superclass onCreate,
 * puts the earlier notifier back and then sets the activity_main_setting layout. The LearnInfoSub_
 * and SelectModeSub_ subs register with that notifier while they are built. Each setContentView
 * override then notifies every registered listener, and this activity and those subs find their
 * views through internalFindViewById. IntentBuilder_ builds the Intent that opens this screen from
 * a context or a fragment.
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

public final class MainSettingActivity_ extends MainSettingActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Builds the launch Intent for MainSettingActivity_ and keeps the fragment, if any, that
     * should receive the result.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        public androidx.fragment.app.Fragment supportFragment;
        public android.app.Fragment platformFragment;

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // The launcher is chosen in a fixed order: support fragment, then platform fragment,
            // then an Activity context, then plain startActivity. For example, a builder made from
            // an application Context falls through to the last branch, which sends no request
            // code, so no result for i comes back.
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
            super(context, MainSettingActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment)
        {
            super(fragment.getActivity(), MainSettingActivity_.class);
            supportFragment = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment)
        {
            super(fragment.getActivity(), MainSettingActivity_.class);
            platformFragment = fragment;
        }
    }


    /**
     * The notifier and bean map belong to this instance and exist before onCreate needs them.
     */
    public MainSettingActivity_()
    {
        onViewChangedNotifier_ = new OnViewChangedNotifier();
        beans_ = new HashMap<>();
    }

    /**
     * Runs while this activity's notifier is current, so the activity and the subs built here that
     * register themselves do so on it; every sub gets this activity as context and null extra
     * data.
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
     * Returns null when no bean was stored for the type; the cast is unchecked, so it depends on
     * putBean having stored an instance of that type.
     */
    public <T> T getBean(Class<T> type)
    {
        return (T)beans_.get(type);
    }

    /**
     * The activity and its subs all find views through this, so their bindings follow whatever
     * layout was last set.
     */
    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Putting this activity's notifier in place before init_ sends the registrations there;
        // the previous notifier comes back after super.onCreate, so later registrations elsewhere
        // go to it and not to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, once every listener exists; its notification runs onViewChanged
        // on this activity and on the registered subs.
        setContentView(R.layout.activity_main_setting);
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
        // button_close is null when the layout lacks that id, so the listener is attached only
        // when the button exists.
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
        // Notifying after super.setContentView means the new views already exist when listeners
        // look for them; the other two overloads follow the same order.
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

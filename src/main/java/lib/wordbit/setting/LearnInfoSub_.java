/*
 * Each constructor registers the object with whichever OnViewChangedNotifier is current at that
 * moment. The setting activities make their own notifier current while they build their subs, so
 * their later setContentView call reaches onViewChanged here. onViewChanged fills the superclass
 * view fields from the reporting HasViews, hooks clicks to superclass actions and only then calls
 * setupViews. Each update override posts a task that comes back through a static callSuper helper
 * and a private super-calling method, so the real work runs in LearnInfoSub rather than in the
 * override again.
 */
package lib.wordbit.setting;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.wordbit.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

/**
 * Wraps LearnInfoSub so its view fields are bound whenever an OnViewChangedNotifier reports new
 * content. Count updates run on a background task and text updates on the UI thread.
 */
public final class LearnInfoSub_ extends LearnInfoSub
    implements OnViewChangedListener
{

    /**
     * mExtraData stays null with this constructor.
     */
    public LearnInfoSub_(Context context)
    {
        mContext = context;
        initInjector();
    }

    /**
     * The context and extra object are stored before registering, so both are already set when
     * onViewChanged later runs; the setting activities pass null for obj.
     */
    public LearnInfoSub_(Context context, Object obj)
    {
        mContext = context;
        mExtraData = obj;
        initInjector();
    }

    public static LearnInfoSub_ getInstance_(Context context)
    {
        return new LearnInfoSub_(context);
    }

    public static LearnInfoSub_ getInstance_(Context context, Object obj)
    {
        return new LearnInfoSub_(context, obj);
    }

    // Entry points that let the posted tasks run the superclass implementations.
    public static void callSuperUpdateLearnCountText(LearnInfoSub_ sub)
    {
        sub.superUpdateLearnCountText();
    }

    public static void callSuperUpdateLearnLevelText(LearnInfoSub_ sub)
    {
        sub.superUpdateLearnLevelText();
    }

    public static void callSuperUpdateLearnCount(LearnInfoSub_ sub, boolean flag)
    {
        sub.superUpdateLearnCount(flag);
    }

    public static void callSuperUpdateLearnLevelCount(LearnInfoSub_ sub)
    {
        sub.superUpdateLearnLevelCount$LibWordBit_productRelease();
    }

    /**
     * Registers with the notifier current at call time, so when this runs decides which
     * setContentView later binds this object's views.
     */
    public final void initInjector()
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Calling super directly keeps the work from looping: calling updateLearnCount here would
     * reach the override below and post yet another background task.
     */
    private void superUpdateLearnCount(boolean flag)
    {
        super.updateLearnCount(flag);
    }

    /**
     * Same super-call route for the count text, so the UI-thread task runs the real text update
     * instead of queuing another one.
     */
    private void superUpdateLearnCountText()
    {
        super.updateLearnCountText();
    }

    private void superUpdateLearnLevelCount$LibWordBit_productRelease()
    {
        super.updateLearnLevelCount$LibWordBit_productRelease();
    }

    private void superUpdateLearnLevelText()
    {
        super.updateLearnLevelText();
    }

    @Override
    public void onViewChanged(HasViews viewSource)
    {
        // Every lookup goes through the HasViews passed in, which for the setting activities is
        // their findViewById, so a field is null when the current layout has no view with that id.
        headerDelivery = (TextView)viewSource.internalFindViewById(R.id.header_delivery);
        LinearLayout linearlayout = (LinearLayout)viewSource.internalFindViewById(R.id.review_layout);
        itemLearnedStatistics = (LinearLayout)viewSource.internalFindViewById(R.id.item_learned_statistics);
        itemReviewSetting = (LinearLayout)viewSource.internalFindViewById(R.id.item_review_setting);
        itemReviewReceiveSetting = (LinearLayout)viewSource.internalFindViewById(R.id.item_review_receive_setting);
        layoutLearnCount = (LinearLayout)viewSource.internalFindViewById(R.id.layout_learn_count);
        textTotal = (TextView)viewSource.internalFindViewById(R.id.text_total);
        textToday = (TextView)viewSource.internalFindViewById(R.id.text_today);
        textMaxCombo = (TextView)viewSource.internalFindViewById(R.id.text_maxcombo);
        layoutUnknown = (LinearLayout)viewSource.internalFindViewById(R.id.layout_unknown);
        textUnknown = (TextView)viewSource.internalFindViewById(R.id.text_unknown);
        layoutConfuse = (LinearLayout)viewSource.internalFindViewById(R.id.layout_confuse);
        textConfuse = (TextView)viewSource.internalFindViewById(R.id.text_confuse);
        layoutKnown = (LinearLayout)viewSource.internalFindViewById(R.id.layout_known);
        textKnown = (TextView)viewSource.internalFindViewById(R.id.text_known);
        textTitleTotal = (TextView)viewSource.internalFindViewById(R.id.text_title_total);
        ImageView imageview = (ImageView)viewSource.internalFindViewById(R.id.image_diamond_total);
        textTitleToday = (TextView)viewSource.internalFindViewById(R.id.text_title_today);
        textTitleMaxCombo = (TextView)viewSource.internalFindViewById(R.id.text_title_maxcombo);
        iconUnknown = (ImageView)viewSource.internalFindViewById(R.id.icon_unknown);
        iconConfuse = (ImageView)viewSource.internalFindViewById(R.id.icon_confuse);
        iconKnown = (ImageView)viewSource.internalFindViewById(R.id.icon_known);
        delimiter1 = viewSource.internalFindViewById(R.id.delimiter1);
        delimiter2 = viewSource.internalFindViewById(R.id.delimiter2);
        // Each listener only forwards to a superclass action; the null checks let one binding
        // serve layouts that leave out some of these rows.
        if(layoutUnknown != null)
            layoutUnknown.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    openEditLevelOne();
                }
            });
        if(layoutConfuse != null)
            layoutConfuse.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    openEditLevelTwo();
                }
            });
        if(layoutKnown != null)
            layoutKnown.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    openEditLevelThree();
                }
            });
        if(itemLearnedStatistics != null)
            itemLearnedStatistics.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    openLearnStatistics();
                }
            });
        if(itemReviewSetting != null)
            itemReviewSetting.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onClickReviewSetting$LibWordBit_productRelease();
                }
            });
        if(itemReviewReceiveSetting != null)
            itemReviewReceiveSetting.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onClickReviewReceiveSetting$LibWordBit_productRelease();
                }
            });
        // setupViews runs last so it sees every field above already bound and every click handler
        // attached.
        setupViews();
    }

    /**
     * Replaces the context and registers again with the notifier current at this call, so a new
     * host can bind this same object on its next setContentView.
     */
    public void rebind(Context context)
    {
        mContext = context;
        initInjector();
    }

    @Override
    public void updateLearnCount(final boolean updateLayout)
    {
        // Returns at once; the superclass count work runs later on a BackgroundExecutor thread
        // with no delay, so callers cannot expect updated counts when this method returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    callSuperUpdateLearnCount(LearnInfoSub_.this, updateLayout);
                    return;
                }
                catch(Throwable throwable)
                {
                    // A failure in the superclass work is handed to the default uncaught-exception
                    // handler, so it is reported like any uncaught error on that thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
);
    }

    @Override
    public void updateLearnCountText()
    {
        // View changes must be made on Android's main thread, so the text refresh is queued there
        // with zero delay whatever thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                callSuperUpdateLearnCountText(LearnInfoSub_.this);
            }
        }
, 0L);
    }

    @Override
    public void updateLearnLevelCount$LibWordBit_productRelease()
    {
        // Same background routing as updateLearnCount, for the per-level counts; this override
        // returns before those counts are recomputed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    callSuperUpdateLearnLevelCount(LearnInfoSub_.this);
                    return;
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
);
    }

    @Override
    public void updateLearnLevelText()
    {
        // Level text goes through the UI thread just like the count text, since it writes to
        // views.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                callSuperUpdateLearnLevelText(LearnInfoSub_.this);
            }
        }
, 0L);
    }

    /**
     * Set by both constructors and by rebind.
     */
    public Context mContext;
    /**
     * Only the two-argument constructor sets this; otherwise it stays null.
     */
    public Object mExtraData;
}

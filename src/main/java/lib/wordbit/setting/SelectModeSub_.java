/*
 * Binds the mode-choice section. Construction registers the object with the current
 * OnViewChangedNotifier. When that notifier reports a layout, onViewChanged finds the header and
 * four radio buttons, sends each button's click to its own superclass handler and then calls
 * initView$LibWordBit_productRelease.
 */
package lib.wordbit.setting;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import lib.wordbit.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SelectModeSub_ extends SelectModeSub
    implements OnViewChangedListener
{

    public SelectModeSub_(Context context)
    {
        mContext = context;
        initInjector();
    }

    /**
     * obj is kept in mExtraData; the setting activities pass null.
     */
    public SelectModeSub_(Context context, Object obj)
    {
        mContext = context;
        mExtraData = obj;
        initInjector();
    }

    public static SelectModeSub_ getInstance_(Context context)
    {
        return new SelectModeSub_(context);
    }

    public static SelectModeSub_ getInstance_(Context context, Object obj)
    {
        return new SelectModeSub_(context, obj);
    }

    /**
     * Registers with the notifier current at call time, so creating or rebinding the sub while an
     * activity's notifier is current ties it to that activity's setContentView.
     */
    public final void initInjector()
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews viewSource)
    {
        headerSelectMode = (TextView)viewSource.internalFindViewById(R.id.header_select_mode);
        radioStudy = (RadioButton)viewSource.internalFindViewById(R.id.radio_study);
        radioCover = (RadioButton)viewSource.internalFindViewById(R.id.radio_cover);
        radioQuiz = (RadioButton)viewSource.internalFindViewById(R.id.radio_quiz);
        radioRandom = (RadioButton)viewSource.internalFindViewById(R.id.radio_random);
        // The null checks skip radio buttons missing from the current layout. Because these are
        // click listeners, setting a button's checked state in code does not run the handlers.
        if(radioStudy != null)
            radioStudy.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onClickRadioStudy();
                }
            });
        if(radioCover != null)
            radioCover.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onClickRadioCover();
                }
            });
        if(radioQuiz != null)
            radioQuiz.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onClickRadioQuiz();
                }
            });
        if(radioRandom != null)
            radioRandom.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onClickRadioRandom();
                }
            });
        // Runs only after all five fields are bound and the handlers are set.
        initView$LibWordBit_productRelease();
    }

    /**
     * Replaces the context and registers again with the notifier current now, so the next
     * setContentView on that notifier binds this object.
     */
    public void rebind(Context context)
    {
        mContext = context;
        initInjector();
    }

    public Context mContext;
    public Object mExtraData;
}

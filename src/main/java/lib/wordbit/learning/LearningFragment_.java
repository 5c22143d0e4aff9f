/*
 * Ties LearningFragment to the AndroidAnnotations view notifier. onCreate builds the five sub
 * beans from the activity and this fragment, then registers this fragment on its own notifier.
 * onCreateView keeps the inflated view, and onViewCreated fires the notifier, which leads to
 * initView. internalFindViewById searches that kept view until onDestroyView drops it.
 */
package lib.wordbit.learning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.LearnLevelButtons_;
import unnamed.PatternSub_;
import unnamed.SentenceSub_;
import unnamed.WordImageSub_;
import unnamed.WordSub_;

/**
 * Creates the sub beans while this fragment's notifier is current, so they take their views from
 * this fragment's view once it is created; initView runs after them.
 */
public final class LearningFragment_ extends LearningFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is current only across init_ and super.onCreate, so listeners that register
        // meanwhile join this fragment's notifier. Restoring the previous one afterwards keeps
        // later registrations off it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        mLearnLevelButtons = LearnLevelButtons_.getInstance_(getActivity(), this);
        mWordImageSub = WordImageSub_.getInstance_(getActivity(), this);
        mWordSub = WordSub_.getInstance_(getActivity(), this);
        mSentenceSub = SentenceSub_.getInstance_(getActivity(), this);
        mPatternSub = PatternSub_.getInstance_(getActivity(), this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires after super, so the base onViewCreated has run before listeners bind. It runs
        // for each new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lookups return null until the next onCreateView.
        contentView_ = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }
}

package lib.wordbit.quiz;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The quiz fragment the app creates (LearningFragmentFactory.quizFragment()). It calls initView
 * each time the fragment's views have been created, so the action bar binds to the new views.
 */
public final class QuizFragment_ extends QuizFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}

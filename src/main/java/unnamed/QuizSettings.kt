package unnamed

/**
 * The quiz's settings. Difficulty and review mode are kept by StudyDataManager (getLevel/setLevel,
 * getMode/setMode); the quiz type is kept here.
 */
object QuizSettings {
    private const val QUIZ_TYPE = "quiz_type"

    enum class Difficulty { NON, EASY, NORMAL, HARD }

    enum class ReviewMode { NON, NORMAL, SWITCH, RANDOM }

    enum class QuizType { x1CHOICE, x1CHOICE_SWITCH, SPELLING, ORDERING_WORD_SPELLING, ORDERING_SENTENCE, ORDERING_PATTERN }

    fun getQuizType(): QuizType = QuizType.valueOf(PrefsKt.getString(QUIZ_TYPE, QuizType.x1CHOICE.name))
    fun setQuizType(type: QuizType) = PrefsKt.putString(QUIZ_TYPE, type.name)
}

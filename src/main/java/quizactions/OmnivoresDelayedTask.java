package quizactions;

import org.dallerix.animalsounds.quiz.OmnivoresQuiz;

/**
 * Runs after an answer: shows the next question, or after the fifth the result with the score.
 */
public class OmnivoresDelayedTask implements Runnable {

    public final OmnivoresQuiz quiz;

    /**
     * Mode 0 follows a right answer and 1 a wrong one; both move on the same way.
     */
    public OmnivoresDelayedTask(OmnivoresQuiz quiz, int mode) {
        // The mode is not kept.
        this.quiz = quiz;
    }

    @Override
    public void run() {
        // Raised before the check, so 5 means all five are answered; the limit must match the
        // answer tables' length.
        quiz.questionIndex++;
        if (quiz.questionIndex < 5) {
            quiz.resetViews();
            quiz.setQuestion(quiz.questionIndex);
        } else {
            quiz.showResult();
            quiz.showScore();
        }
    }
}

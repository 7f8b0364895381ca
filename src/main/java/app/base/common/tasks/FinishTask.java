package app.base.common.tasks;

import android.view.View;

import org.dallerix.animalsounds.quiz.HerbivoresQuiz;

/**
 * Runs after the fifth answer: saves the score in "quizgames" and shows it out of 5 in place of
 * the question, with the answer buttons hidden.
 */
public class FinishTask implements Runnable {

    public final HerbivoresQuiz quiz;

    public FinishTask(HerbivoresQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void run() {
        // One key holds only the latest score; each finished quiz overwrites it.
        quiz.preferencesEditor.putInt("herbivoresquiz", quiz.score).apply();
        // A score of 3 shows as "3/5".
        quiz.questionText.setText(quiz.score + "/5");
        quiz.firstButton.setVisibility(View.GONE);
        quiz.secondButton.setVisibility(View.GONE);
        quiz.thirdButton.setVisibility(View.GONE);
        quiz.fourthButton.setVisibility(View.GONE);
    }
}

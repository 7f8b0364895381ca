package quizactions;

import android.view.View;
import android.widget.Button;

import org.dallerix.animalsounds.Dashboard;
import org.dallerix.animalsounds.R;
import org.dallerix.animalsounds.quiz.CarnivoresQuiz;

import tracking.ScreenTracker;

/**
 * Id 0 is the menu button (back to the dashboard), 1 replays the quiz as a new screen, and 2 to 5
 * are the four options, checked against the right option of the question shown.
 */
public class CarnivoresClickListener implements View.OnClickListener {
    /**
     * For each question, the option (0 to 3) that is right and the animal shown once it is answered.
     */
    static final int[] RIGHT_OPTION = {1, 0, 2, 1, 2};
    /**
     * Same length and order as RIGHT_OPTION and the five questions; questionIndex must be 0 to 4
     * to index both.
     */
    static final String[] ANIMALS = {"cheetah", "lion", "tiger", "leopard", "fox"};

    public final CarnivoresQuiz quiz;
    public final int id;

    public CarnivoresClickListener(CarnivoresQuiz quiz, int id) {
        this.quiz = quiz;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        if (id == 0) {
            ScreenTracker.openScreen(quiz, Dashboard.class);
            // Finishing keeps the quiz out of the back stack under the new screen.
            quiz.finish();
        } else if (id == 1) {
            // Replay starts a new instance, so score and questionIndex begin again at 0.
            ScreenTracker.openScreen(quiz, CarnivoresQuiz.class);
            quiz.finish();
        } else {
            Button[] options = {quiz.optionOne, quiz.optionTwo, quiz.optionThree, quiz.optionFour};
            int right = RIGHT_OPTION[quiz.questionIndex];
            quiz.setImageOf(ANIMALS[quiz.questionIndex]);
            // The right option always turns green, and a wrong tap also turns red, so both show
            // together.
            options[right].setBackgroundResource(R.drawable.greens_button);
            // Ids 2 to 5 map to options 0 to 3: id 4 is the third button.
            if (id - 2 == right) {
                quiz.increaseScore();
                quiz.onCorrect();
            } else {
                view.setBackgroundResource(R.drawable.red_button);
                quiz.onIncorrect();
            }
        }
    }
}

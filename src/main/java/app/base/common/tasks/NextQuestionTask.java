package app.base.common.tasks;

import org.dallerix.animalsounds.quiz.HerbivoresQuiz;

/**
 * Runs after a wrong answer: moves on to the next question without scoring.
 */
public class NextQuestionTask implements Runnable {

    public final HerbivoresQuiz quiz;

    public NextQuestionTask(HerbivoresQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void run() {
        // Advanced first, so showQuestion is given the new index.
        quiz.currentQuestionIndex++;
        HerbivoresQuiz.resetButtons(quiz);
        quiz.showQuestion(quiz.currentQuestionIndex);
    }
}

package app.base.common.tasks;

import org.dallerix.animalsounds.quiz.HerbivoresQuiz;

/**
 * Runs after a right answer: counts it, then moves on to the next question.
 */
public class RetryTask implements Runnable {

    public final HerbivoresQuiz quiz;

    public RetryTask(HerbivoresQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void run() {
        quiz.score++;
        // Delegates, so right and wrong answers advance the same way.
        new NextQuestionTask(quiz).run();
    }
}

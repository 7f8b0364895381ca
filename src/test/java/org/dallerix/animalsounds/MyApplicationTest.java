/*
 * Checks, under Robolectric with a counting subclass installed as the application, that driving
 * the process lifecycle from stopped to started calls onMoveToForeground exactly once, and that
 * resuming afterwards adds no further call.
 */
package org.dallerix.animalsounds;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplicationTest.CountingApplication.class)
public class MyApplicationTest {
    public static class CountingApplication extends MyApplication {
        /**
         * Counts every call, including any made while the application starts up, which is why the
         * test compares against a baseline instead of zero.
         */
        int foregroundCalls;

        @Override
        public void onMoveToForeground() {
            foregroundCalls++;
            super.onMoveToForeground();
        }
    }

    @Test
    public void processStartReachesOnMoveToForegroundOnce() {
        CountingApplication app = (CountingApplication) RuntimeEnvironment.getApplication();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Stopping first makes the following ON_START a real transition, whatever state the
        // process lifecycle was left in at launch; the baseline is read only after this.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        int before = app.foregroundCalls;
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertEquals(before + 1, app.foregroundCalls);
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertEquals(before + 1, app.foregroundCalls);
    }
}

package org.dallerix.animalsounds;

import androidx.lifecycle.Lifecycle;

import java.util.HashMap;

import lifecycle.MethodCallTracker;

/**
 * Dispatches lifecycle events to MyApplication; ON_START is the only event that leads to a call.
 */
public class MyApplication_LifecycleAdapter {
    public final MyApplication mReceiver;

    public MyApplication_LifecycleAdapter(MyApplication myApplication) {
        this.mReceiver = myApplication;
    }

    /**
     * Returns at once for the any-event pass, so the receiver is called only for the specific
     * event.
     */
    public final void callMethods(Lifecycle.Event event, boolean onAny, MethodCallTracker tracker) {
        boolean hasTracker = tracker != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasTracker) {
                // Bit 1 marks that onMoveToForeground was already called for this event
                HashMap calledMethods = tracker.calledMethods;
                Integer previous = (Integer) calledMethods.get("onMoveToForeground");
                int mask = previous != null ? previous : 0;
                boolean alreadyCalled = (mask & 1) != 0;
                // The bit is set before the check, so only the first dispatch through the same
                // tracker calls the method.
                calledMethods.put("onMoveToForeground", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.mReceiver.onMoveToForeground();
        }
    }
}

/*
 * An action that can be scheduled after a delay in milliseconds, or cancelled.
 */
package app.timing;

public interface DelayedAction {

    public void schedule(long delayMillis);
    public void cancel();

}

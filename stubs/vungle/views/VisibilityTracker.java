// Stand-in for the Vungle SDK (not served): whether a visibility check is waiting to run.
package views;

public class VisibilityTracker {
    private boolean updatePending;

    public boolean isUpdatePending() { return updatePending; }

    public void setUpdatePending(boolean pending) { updatePending = pending; }
}

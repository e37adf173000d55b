// Stand-in for the Vungle SDK (not served): a state waiting to be applied.
package binding;

public class PendingUpdate {
    private boolean pending;
    private Object state;
    private Object applied;

    public boolean isPending() { return pending; }

    public void setPending(boolean pending) { this.pending = pending; }

    public Object getState() { return state; }

    public void setState(Object state) {
        this.state = state;
        pending = true;
    }

    public void applyState(Object state, boolean force) {
        if (force || applied != state) applied = state;
    }
}

/*
 * Callback that receives one PrioritizedRequest through its onResult method.
 */
package billing;

public interface ResultCallback {
    public void onResult(PrioritizedRequest request);
}

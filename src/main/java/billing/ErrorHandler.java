/*
 * Callback interface that receives one reported Exception through onError.
 */
package billing;

public interface ErrorHandler {
    public void onError(Exception error);
}

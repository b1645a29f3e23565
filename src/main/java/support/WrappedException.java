package support;

/**
 * Unchecked exception carrying a message and a cause.
 */
public class WrappedException extends RuntimeException {

	/**
	 * Unchecked, so it can pass through methods without a throws clause while keeping the cause.
	 */
	public WrappedException(String message, Throwable cause) {
		super(message, cause);
	}

}

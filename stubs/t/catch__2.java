package t;

/** Stand-in for the dependency-injection runtime's checks. */
public final class catch__2 {
  private catch__2() {}

  /** Returns reference, or throws NullPointerException with errorMessage when it is null. */
  public static <T> T typeof(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }
}

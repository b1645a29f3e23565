package t;

/** Stand-in for the dependency-injection runtime's provider type: get() gives a T. */
public interface type_2<T> {
  T get();
}

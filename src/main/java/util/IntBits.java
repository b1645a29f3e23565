package util;

public abstract class IntBits {
    /** Rotates the bits of i left by n. */
    public static int rotate(int i, int n) {
        return Integer.rotateLeft(i, n);
    }
}

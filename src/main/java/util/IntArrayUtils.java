package util;

import org.bouncycastle.util.Arrays;

public abstract class IntArrayUtils {
    public static int hashLimbs(int[] x, int off, int len) {
        return Arrays.hashCode(x, off, len);
    }

    public static int hash(int[] x) {
        return Arrays.hashCode(x);
    }

    public static int[] copy(int[] x) {
        return Arrays.clone(x);
    }

    public static boolean areEqual(int[] x, int[] y) {
        return Arrays.areEqual(x, y);
    }
}

package limb;

import org.bouncycastle.math.raw.Mod;

public abstract class LimbMath {
    /** z = x^-1 mod p; x must not be zero. */
    public static void multiplyLimbs(int[] p, int[] x, int[] z) {
        Mod.checkedModOddInverse(p, x, z);
    }
}

/*
 * Integer and floating-point helpers. The exact-arithmetic methods return the same result as plain
 * Java arithmetic but throw ArithmeticException whenever the true result does not fit the int or
 * long type. The clamp methods pin a value into a range. Every method is static, no state is
 * shared, and the private constructor keeps the class from being instantiated.
 */
package ixvafen;

public class SafeMath {
    private SafeMath() {

    }

    public static int toIntExact(long value) {
        // The narrowing cast keeps only the low 32 bits, so any value outside int range comes back
        // different. For example, 2147483648L casts to -2147483648, the comparison fails, and the
        // method throws.
        int i = (int) value;
        if (i != value) {
            throw new ArithmeticException("integer overflow");
        }
        return i;
    }

    public static int multiplyExact(int a, int b) {
        // Both operands are widened first, because the product of two ints always fits exactly in
        // a long. The overflow check then reduces to the same narrowing test as toIntExact.
        final long r = (long) a * (long) b;
        final int i = (int) r;
        if (i != r) {
            throw new ArithmeticException("integer overflow");
        }
        return i;
    }

    public static long multiplyExact(long x, long y) {
        final long r = x * y;
        final long ax = Math.abs(x);
        final long ay = Math.abs(y);
        // Only operands that need more than 31 bits can overflow
        if ((ax | ay) >>> 31 != 0) {
            // Long.MIN_VALUE * -1 passes the division check, so it is tested separately
                 if ((y != 0 && r  / y != x) ||
                    (x == Long.MIN_VALUE && y == -1L)) {
                throw new ArithmeticException("long overflow");
            }
        }
        return r;
    }

    public static int subtractExact(int num1, int num2) {
        //同号不溢出   异号 被减数符号有变 溢出
        final int r = num1 - num2;
        // Overflow happens only when the operands have different signs and the result's sign
        // differs from num1. For example, Integer.MIN_VALUE - 1 wraps to Integer.MAX_VALUE; both
        // XOR terms are negative, so the AND is negative and the method throws.
        if (((num1 ^ r) & (num2 ^ num1)) < 0) {
            throw new ArithmeticException("integer overflow");
        }
        return r;
    }

    public static long subtractExact(long num1, long num2) {
        final long r = num1 - num2;
        if (((num1 ^ r) & (num2 ^ num1)) < 0) {
            throw new ArithmeticException("long overflow");
        }
        return r;
    }

    public static int decrementExact(int num) {
        // MIN_VALUE is the only input whose decrement wraps around, so it is the only case that
        // needs rejecting.
        if (num == Integer.MIN_VALUE) {
            throw new ArithmeticException("integer overflow");
        }
        return num - 1;
    }

    public static long decrementExact(long num) {
        if (num == Long.MIN_VALUE) {
            throw new ArithmeticException("long overflow");
        }
        return num - 1;
    }

    /**
     * 同为正数结果肯定为正数，同为负数结果肯定为负数，若出现正数为负数，或者负数为正数，即位溢出。
     */
    public static int addExact(int num1, int num2) {
        // Overflow iff both arguments have the opposite sign of the result
        //Overflow 当两个数具有【与结果符号相反】的符号参数时出现溢出。
        int r = num1 + num2;
        // For example, Integer.MAX_VALUE + 1 wraps to Integer.MIN_VALUE. Both inputs are positive
        // and the result is negative, so both XORs have the sign bit set and the method throws.
        if (((num1 ^ r) & (num2 ^ r)) < 0) {
            throw new ArithmeticException("integer overflow");
        }

        return r;
    }

    /**
     * 同为正数结果肯定为正数，同为负数结果肯定为负数，若出现正数为负数，或者负数为正数，即位溢出。
     */
    public static long addExact(long num1, long num2) {
        final long r = num1 + num2;
        if (((num1 ^ r) & (num2 ^ r)) < 0) {
            throw new ArithmeticException("long overflow");
        }
        return r;
    }

    public static int incrementExact(int num) {
        if (num == Integer.MAX_VALUE) {
            throw new ArithmeticException("integer overflow");
        }
        return num + 1;
    }

    public static long incrementExact(long num) {
        if (num == Long.MAX_VALUE) {
            throw new ArithmeticException("long overflow");
        }
        return num + 1;
    }

    public static int negateExact(int num) {
        // MIN_VALUE has no positive counterpart in two's complement, so negating it would return
        // MIN_VALUE itself.
        if (num == Integer.MIN_VALUE) {
            throw new ArithmeticException("integer overflow");
        }
        return -num;
    }

    public static long negateExact(long num) {
        if (num == Long.MIN_VALUE) {
            throw new ArithmeticException("long overflow");
        }
        return -num;
    }

    /**
     * The lower bound is tested first, so if min is greater than max, any num below min returns
     * min.
     */
    public static int clampInt(int num, int min, int max) {
        if (num < min) {
            return min;
        }
        if (num > max) {
            return max;
        }
        return num;
    }

    public static float clampFloat(float num, float min, float max) {
        // A NaN num fails both comparisons and is returned unchanged, not clamped.
        if (num < min) {
            return min;
        }
        if (num > max) {
            return max;
        }
        return num;
    }

    public static long clampLong(long num, long min, long max) {
        if (num < min) {
            return min;
        }
        if (num > max) {
            return max;
        }
        return num;
    }

    public static double clampDouble(double num, double min, double max) {
        if (num < min) {
            return min;
        }
        if (num > max) {
            return max;
        }
        return num;
    }
}

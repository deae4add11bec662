/*
 * Evaluates arithmetic operators chosen by name: yb7.e maps the name to an ordinal, yb7.a receives
 * the expected operand count before any operand is read, and each operand is evaluated through
 * mj0.t before its numeric value h() is used. Results are doubles wrapped in n83, except ADD,
 * which can return a km3 string.
 */
package unnamed;

import java.util.ArrayList;

public final class ArithmeticOperators extends mp3 {
    @Override
    public final ai3 a(String string, mj0 mj0, ArrayList arrayList) {
        // Operands are always evaluated left to right, which matters when evaluation has side
        // effects.
        switch (yb7.e(string).ordinal()) {
            case 0: {
                yb7.a("ADD", 2, arrayList);
                ai3 first = ((oa1) mj0.t).b(mj0, (ai3) arrayList.get(0));
                ai3 second = ((oa1) mj0.t).b(mj0, (ai3) arrayList.get(1));
                // Strings (or values treated like them) are concatenated instead of summed.
                if (!(first instanceof ae3) && !(first instanceof km3) && !(second instanceof ae3) && !(second instanceof km3)) {
                    double firstValue = first.h();
                    Double sum = second.h() + firstValue;
                    // Example: operands evaluating to the numbers 2 and 3 give n83(5.0).
                    return new n83(sum);
                }
                return new km3(String.valueOf(first.d()).concat(String.valueOf(second.d())));
            }
            case 21: {
                yb7.a("DIVIDE", 2, arrayList);
                double dividend = ((oa1) mj0.t).b(mj0, (ai3) arrayList.get(0)).h();
                // Plain double division: dividing by zero gives Infinity or NaN rather than
                // throwing.
                Double quotient = dividend / ((oa1) mj0.t).b(mj0, (ai3) arrayList.get(1)).h();
                return new n83(quotient);
            }
            case 44: {
                yb7.a("MODULUS", 2, arrayList);
                double dividend = ((oa1) mj0.t).b(mj0, (ai3) arrayList.get(0)).h();
                // Java's double % keeps the dividend's sign: -7 % 3 gives -1.0, and any x % 0
                // gives NaN.
                Double remainder = dividend % ((oa1) mj0.t).b(mj0, (ai3) arrayList.get(1)).h();
                return new n83(remainder);
            }
            case 45: {
                yb7.a("MULTIPLY", 2, arrayList);
                double factor = ((oa1) mj0.t).b(mj0, (ai3) arrayList.get(0)).h();
                Double product = ((oa1) mj0.t).b(mj0, (ai3) arrayList.get(1)).h() * factor;
                return new n83(product);
            }
            case 46: {
                yb7.a("NEGATE", 1, arrayList);
                Double negated = -((oa1) mj0.t).b(mj0, (ai3) arrayList.get(0)).h();
                return new n83(negated);
            }
            case 52:
            case 53: {
                yb7.a(string, 2, arrayList);
                // Returns the first operand's evaluated value; the second operand is passed
                // unevaluated to mj0.a.
                ai3 value = ((oa1) mj0.t).b(mj0, (ai3) arrayList.get(0));
                mj0.a((ai3) arrayList.get(1));
                return value;
            }
            case 55:
            case 56: {
                yb7.a(string, 1, arrayList);
                // Returns the single evaluated operand unchanged.
                return ((oa1) mj0.t).b(mj0, (ai3) arrayList.get(0));
            }
            case 59: {
                yb7.a("SUBTRACT", 2, arrayList);
                ai3 minuend = ((oa1) mj0.t).b(mj0, (ai3) arrayList.get(0));
                double negatedSubtrahend = -((oa1) mj0.t).b(mj0, (ai3) arrayList.get(1)).h();
                // Computed as the first value plus the negated second: 7 and 2 give 7 + (-2) =
                // 5.0.
                Double difference = minuend.h() + negatedSubtrahend;
                return new n83(difference);
            }
            default:
                // Names without a case here are passed to b.
                b(string);
                throw null;
        }
    }
}

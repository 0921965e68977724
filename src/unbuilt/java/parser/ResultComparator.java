/*
 * Compares ParseResult positions with the arguments passed to FloatMath.compareValues in the order
 * y then x, which reverses their natural order.
 */
package parser;

import java.util.Comparator;

import util.FloatMath;

public final class ResultComparator implements Comparator<ParseResult> {
    // 按位置降序排列
    @Override
    public int compare(ParseResult x, ParseResult y) {
        return FloatMath.compareValues(y.position, x.position);
    }
}

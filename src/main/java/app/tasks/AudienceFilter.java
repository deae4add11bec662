/*
 * Evaluates audience-filter conditions against an observed value and returns TRUE, FALSE or null,
 * where null means the filter could not be applied. matchString compares a string with the h1_2
 * filter's text or value list by regular expression, prefix, suffix, substring, equality or list
 * membership. When the filter is not case-sensitive, it folds case with Locale.ENGLISH. matchLong
 * and matchDecimal compare a number with the c1_2 filter's single bound or two-bound range using
 * BigDecimal. negate applies a negation flag but keeps null as null, so an undecidable result
 * stays undecidable.
 */
package app.tasks;

import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.h1_2;

import common.EventUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceFilter{

    public final String name;
    public final int type;
    public Boolean cachedNegated;
    public Long cachedLong;
    public Boolean cachedMatch;
    public Long cachedLongAlt;

    public AudienceFilter(String name, int type){
        this.name = name;
        this.type = type;
    }

    public abstract int getMatchType();

    public abstract boolean isNegated();

    public abstract boolean isCaseSensitive();

    /**
     * Keeps null as null; otherwise flips the value when negate is true, so TRUE with negate true
     * gives FALSE and TRUE with negate false stays TRUE.
     */
    public static Boolean negate(Boolean negated, boolean negate) {
        if (negated == null) {
            return null;
        }
        return Boolean.valueOf(negated.booleanValue() != negate);
    }

    /**
     * Returns null for a null observed value, when s() is false, when A() is 1, when A() is 7 and
     * y() is zero, or when A() is not 7 and t() is false; otherwise A() picks the comparison in
     * the switch below.
     */
    public static Boolean matchString(String observed, h1_2 filter, Logger2 logger) {
        EventUtils.checkNotNull(filter);
        Boolean result = null;
        if (observed == null || !filter.s() || filter.A() == 1 || (filter.A() == 7 && filter.y() == 0)) {
            return result;
        }
        if (!(filter.A() == 7 || filter.t())) {
            return result;
        }
        int matchType = filter.A();
        boolean caseSensitive = filter.w();
        // Regex (2) and list (7) filters keep their text as written; other types are uppercased
        // when not case-sensitive, to match the uppercased observed value.
        String filterStringNormalized = (caseSensitive || matchType == 2 || matchType == 7) ? filter.u() : filter.u().toUpperCase(Locale.ENGLISH);
        List<String> filterStringList = null;
        if (filter.y() != 0) {
            List<String> values = filter.x();
            if (caseSensitive) {
                filterStringList = values;
            } else {
                // Case-insensitive list values are copied in uppercase, so the membership test
                // compares uppercase with uppercase.
                ArrayList arrayList = new ArrayList(values.size());
                for (String str : values) {
                    arrayList.add(str.toUpperCase(Locale.ENGLISH));
                }
                filterStringList = Collections.unmodifiableList(arrayList);
            }
        }
        String regex = null;
        if (matchType == 2) {
            regex = filterStringNormalized;
        }
        // A list filter needs a non-empty list; every other type needs non-null filter text.
        if (!((matchType == 7) ? filterStringList != null && !filterStringList.isEmpty() : filterStringNormalized != null)) {
            return null;
        }
        // The regex path keeps the observed value's case and relies on the pattern flag instead.
        if (!caseSensitive && matchType != 2) {
            observed = observed.toUpperCase(Locale.ENGLISH);
        }
        // Cases are offset by one from A(): case 1 is A() 2 (regex), then prefix, suffix,
        // contains, equals, and case 6 is A() 7 (list). Example: a case-insensitive prefix "ab"
        // with observed "Abc" compares "ABC" with "AB" and gives TRUE.
        switch (matchType - 1) {
            case 1:
                if (regex == null) {
                    return null;
                }
                try {
                    // Flag 66 is Pattern.CASE_INSENSITIVE (2) plus UNICODE_CASE (64); matches()
                    // requires the whole observed string to match.
                    return Boolean.valueOf(Pattern.compile(regex, caseSensitive ? 0 : 66).matcher(observed).matches());
                } catch (PatternSyntaxException e) {
                    if (logger != null) {
                        logger.warn.logWithValue(regex, "Invalid regular expression in REGEXP audience filter. expression");
                    }
                    return null;
                }
            case 2:
                return Boolean.valueOf(observed.startsWith(filterStringNormalized));
            case 3:
                return Boolean.valueOf(observed.endsWith(filterStringNormalized));
            case 4:
                return Boolean.valueOf(observed.contains(filterStringNormalized));
            case 5:
                return Boolean.valueOf(observed.equals(filterStringNormalized));
            case 6:
                return filterStringList == null ? null : Boolean.valueOf(filterStringList.contains(observed));
            default:
                return result;
        }
    }

    /**
     * Widens the long to BigDecimal with zero tolerance, so the equality case is exact.
     */
    public static Boolean matchLong(long value, c1_2 filter) {
        try {
            return matchDecimal(new BigDecimal(value), filter, (double) 0.0f);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns null when s() is false, when C() is 1, when v() is false for single-bound types,
     * when x() or z() is false for C() 5, or when a bound is not numeric. C() 5 reads the bounds
     * y() and A(); other types read the one bound w().
     */
    public static Boolean matchDecimal(BigDecimal observed, c1_2 filter, double tolerance) {
        BigDecimal filterDouble;
        BigDecimal filterLong;
        BigDecimal filterFirstNum;
        BigDecimal big;
        EventUtils.checkNotNull(filter);
        if (!filter.s() || filter.C() == 1) {
            return null;
        }
        if (filter.C() != 5) {
            if (!filter.v()) {
                return null;
            }
        } else if (!filter.x() || !filter.z()) {
            return null;
        }
        int comparisonType2 = filter.C();
        Boolean result = null;
        if (filter.C() == 5) {
            if (!MeasurementUtils.isNumeric(filter.y()) || !MeasurementUtils.isNumeric(filter.A())) {
                return null;
            }
            try {
                filterDouble = new BigDecimal(filter.y());
                filterLong = new BigDecimal(filter.A());
                filterFirstNum = null;
            } catch (NumberFormatException e) {
                return null;
            }
        } else if (!MeasurementUtils.isNumeric(filter.w())) {
            return null;
        } else {
            try {
                filterFirstNum = new BigDecimal(filter.w());
                filterDouble = null;
                filterLong = null;
            } catch (NumberFormatException e2) {
                return null;
            }
        }
        if (comparisonType2 == 5) {
            if (filterDouble == null) {
                return null;
            }
        } else if (filterFirstNum == null) {
            return null;
        }
        // i is C() minus one: 1 is less-than, 2 greater-than, 3 equality and 4 inclusive range;
        // any other value returns null.
        int i = comparisonType2 - 1;
        if (i != 1) {
            if (i == 2) {
                if (filterFirstNum == null) {
                    return null;
                }
                // Strictly greater: an observed value equal to the bound gives FALSE.
                return observed.compareTo(filterFirstNum) <= 0 ? Boolean.FALSE : Boolean.TRUE;
            } else if (i != 3) {
                if (i == 4 && filterDouble != null) {
                    // Both ends are inclusive: with bounds 1 and 5, observed 1 and 5 give TRUE and
                    // 5.1 gives FALSE.
                    if (observed.compareTo(filterDouble) >= 0 && observed.compareTo(filterLong) <= 0) {
                        result = Boolean.TRUE;
                    } else {
                        result = Boolean.FALSE;
                    }
                }
                return result;
            } else if (filterFirstNum == null) {
                return null;
            } else {
                // A non-zero tolerance turns equality into an open window of twice the tolerance
                // on each side. With bound 10 and tolerance 0.5, values strictly between 9 and 11
                // pass, so 9 gives FALSE and 10.9 gives TRUE.
                if (tolerance != 0.0d) {
                    return Boolean.valueOf((observed.compareTo(filterFirstNum.subtract(new BigDecimal(tolerance).multiply(new BigDecimal(2)))) <= 0 || observed.compareTo(filterFirstNum.add(new BigDecimal(tolerance).multiply(new BigDecimal(2)))) >= 0) ? false : true);
                }
                // compareTo ignores scale, so 10.0 counts as equal to a bound of 10.
                if (observed.compareTo(filterFirstNum) == 0) {
                    result = Boolean.TRUE;
                } else {
                    result = Boolean.FALSE;
                }
                return result;
            }
        } else if (filterFirstNum == null) {
            return null;
        } else {
            big = filterFirstNum;
        }
        // Strictly less: an observed value equal to the bound gives FALSE.
        if (observed.compareTo(big) >= 0) {
            result = Boolean.FALSE;
        } else {
            result = Boolean.TRUE;
        }
        return result;
    }
}

/*
 * Table-driven checks of the validator and check classes, each built with an int kind that selects
 * its rule. The rules helper walks triples of kind, accepted value and refused value, so each rule
 * is pinned by a pair on either side of its boundary. Other assertions cover the list forms, the
 * kind chosen by constructor overload, and the ClassCastException thrown when a value or handler
 * has the wrong type.
 */
package app.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import org.junit.Test;

public class CheckRulesTest {
    /** Each case is a kind, a value its rule takes and a value it refuses. */
    private static void rules(BiPredicate<Integer, Object> check, Object... cases) {
        // Cases must come in whole triples; a trailing partial triple would index past the array
        // and throw.
        for (int i = 0; i < cases.length; i += 3) {
            int kind = (Integer) cases[i];
            // The message names the kind and value so a failing triple can be identified.
            assertEquals("kind " + kind + ", " + cases[i + 1], true, check.test(kind, cases[i + 1]));
            assertEquals("kind " + kind + ", " + cases[i + 2], false, check.test(kind, cases[i + 2]));
        }
    }

    @Test
    public void validatorsAcceptByKind() {
        // Example triples: kind 0 takes 0L and refuses -1L, kind 4 takes 1.0 and refuses 1.01, and
        // kind 12 takes 1L but not 0L, so each value's boxed type must match what its kind casts
        // to.
        rules((k, v) -> new CountValidator(k).accepts(v), 0, 0L, -1L, 4, 1.0, 1.01, 12, 1L, 0L, 99, 5L, -5L);
        rules((k, v) -> new LimitValidator(k).accepts(v), 7, 99L, 100L, 13, 0L, -1L, 0, 100L, -1L);
        rules((k, v) -> new ProbabilityValidator(k).accepts(v), 2, 0.0, -0.1, 15, " ", "", 27, 1L, 0L, 3, 0L, -1L);
        rules((k, v) -> new RatioValidator(k).accepts(v), 17, 1.0, Double.NaN, 3, 0L, -1L);
        rules((k, v) -> new RuleDispatcher(k).isValidValue(v), 2, 1.0, 1.01, 0, 0L, -1L, 25, 7L, -7L);
        // The overload picks the kind: (Long, Int) gives 0, (Int, Long) gives 1.
        assertEquals(0, new ProbabilityValidator(new Context2(), 5L, 2).kind);
        assertEquals(1, new ProbabilityValidator(new Context2(), 5, 2L).kind);
        // A value of another type than the kind's throws rather than answering.
        assertThrows(ClassCastException.class, () -> new CountValidator(4).accepts(1L));
        assertThrows(ClassCastException.class, () -> new RuleDispatcher(0).isValidValue(1.0));
    }

    @Test
    public void checksTestByKind() {
        // Doubles and longs follow each kind's expected type; kind 15 takes longs, and the last
        // assertion shows it throws when given a double.
        rules((k, v) -> new LimitCheck(k).test(v), 0, 0.0, -0.5, 2, 1.0, 1.5, 15, 0L, -1L, 18, 0.1, 0.0);
        rules((k, v) -> new RangeCheck(k).test(v),
                3, 0L, -1L, 9, 1L, 0L, 11, 360L, 361L, 17, 0.1, 0.0, 21, 0.0, -0.1, 12, 1.0, 1.1);
        rules((k, v) -> new ValueCheck(k).test(v), 2, 0.1, 0.0, 3, 1.0, 1.1, 24, 1L, 0L, 0, 0L, -1L);
        assertThrows(ClassCastException.class, () -> new LimitCheck(15).test(1.0));
    }

    @Test
    public void listRulesAndHandlerCasts() {
        List<Object> one = Collections.singletonList(1);
        List<Predicate<List<Object>>> lists = Arrays.asList(
                new CountValidator(3)::isValid, new LimitValidator(2)::isValid, new ProbabilityValidator(14)::isValid,
                new RatioValidator(6)::isValid, new LimitCheck(0)::isValid, new ValueCheck(5)::isValid,
                new RuleDispatcher(8)::isValid, new RangeCheck(1)::isValid);
        // Every list rule built here refuses an empty list and accepts a one-element list.
        for (Predicate<List<Object>> isValid : lists) {
            assertEquals(Arrays.asList(false, true), Arrays.asList(isValid.test(Collections.emptyList()), isValid.test(one)));
        }
        // Kinds of RangeCheck other than 0 and 1 need two elements.
        assertEquals(Arrays.asList(false, true),
                Arrays.asList(new RangeCheck(12).isValid(one), new RangeCheck(12).isValid(Arrays.asList(1, 2))));
        // invoke only checks that it is handed a Handler2.
        new CountValidator(0).invoke(new Handler2());
        new RuleDispatcher(3).invoke(new Handler2());
        assertThrows(ClassCastException.class, () -> new LimitValidator(1).invoke(new Handler()));
        assertThrows(ClassCastException.class, () -> new RatioValidator(0).invoke(new Object()));
    }
}

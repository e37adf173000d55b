// Stand-in for the Chartboost SDK (not served): its comparator over a two-argument function.
package com.chartboost.sdk.impl;

import kotlin.jvm.functions.Function2;

public class f3$a {
    /**
     * Orders the two values by the number the function gives for them.
     */
    public static int a(Function2<Object, Object, Object> function, Object o1, Object o2) {
        return ((Number) function.invoke(o1, o2)).intValue();
    }
}

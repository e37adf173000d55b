// Stand-in for the Chartboost SDK (not served): hands on the app set id that Google Play services reported.
package com.chartboost.sdk.impl;

import com.google.android.gms.appset.AppSetIdInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class b2_2 {
    /** Gives the action the id of the app set id result. */
    public static void a(Function1<Object, Unit> action, Object result) {
        action.invoke(((AppSetIdInfo) result).getId());
    }
}

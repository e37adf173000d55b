/*
 * Maps each MethodToInvoke ordinal to a fixed case number from 1 to 7. The table is built in the
 * static initializer and read through the public array.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;

// Maps MethodToInvoke ordinals to switch case indices.
public abstract class MessageMethodSwitchMap2 {
    /**
     * Has one slot per enum constant present at runtime. Any constant not named below keeps the
     * default 0, which is none of the case numbers.
     */
    public static final int[] switchMap = new int[GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Guards each entry separately, so a NoSuchFieldError from a constant absent in the loaded
        // library drops only that entry. NEW_MUTABLE_INSTANCE, for example, gets 1.
        try {
            switchMap[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}

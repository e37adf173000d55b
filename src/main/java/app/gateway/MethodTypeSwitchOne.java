/*
 * Builds, in a static initializer, a table from MethodToInvoke ordinals to case numbers 1 to 7 for
 * a switch over that enum. The case number is fixed per constant, not per ordinal, so reordering
 * the enum does not change which case runs.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

// Ordinal lookup table for switches over MethodToInvoke.
public abstract class MethodTypeSwitchOne {
    /**
     * Maps each MethodToInvoke ordinal to a case number. Unset entries stay 0, which matches no case, so a
     * switch through this table falls to default.
     */
    public static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke = new int[MethodToInvoke.values().length];

    static {
        // For example, NEW_MUTABLE_INSTANCE always gets case 1 and NEW_BUILDER below gets 2,
        // whatever their ordinals are.
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Catching NoSuchFieldError for each line alone means one absent constant never stops the
        // remaining entries, or the class, from loading.
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Maps the seven protobuf MethodToInvoke constants to case numbers once, at class load, so a
 * switch can look up table[ordinal] rather than depend on ordinals fixed at build time. Each
 * mapping is written separately so one failure cannot undo the others.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

// Ordinal lookup table for switches over MethodToInvoke.
public abstract class MethodTypeSwitchThree {
    /**
     * Maps each MethodToInvoke ordinal to a case number from 1 to 7. Any slot left 0 matches no case, so
     * such a value reaches default.
     */
    public static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke = new int[MethodToInvoke.values().length];

    static {
        // If a constant is not present at run time, reading it throws NoSuchFieldError; the empty
        // catch keeps the class usable and leaves that slot at 0.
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
        // SET_MEMOIZED_IS_INITIALIZED is the last mapping, giving 7, the highest case number in
        // the table.
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}

package app.gateway;

import com.google.protobuf.n3_2;

// Ordinal lookup table for switches over n3_2.
public abstract class MethodTypeSwitchThree {
    /**
     * Maps each n3_2 ordinal to a case number from 1 to 7. Any slot left 0 matches no case, so
     * such a value reaches default.
     */
    public static final int[] $SwitchMap$com$google$protobuf$n3_2 = new int[n3_2.values().length];

    static {
        // A NoSuchFieldError for one constant is swallowed, leaving only that slot at 0, so the
        // class still initializes.
        try {
            $SwitchMap$com$google$protobuf$n3_2[n3_2.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$n3_2[n3_2.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$n3_2[n3_2.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$n3_2[n3_2.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$n3_2[n3_2.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$n3_2[n3_2.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$n3_2[n3_2.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}

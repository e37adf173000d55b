// Stand-in for the Pangle SDK (not served): a node of a dynamic ad layout, with its field's value.
package com.bytedance.sdk.component.adexpress.dynamic.model;

public class DynamicNode {
    private final Field field;

    public DynamicNode(String value) {
        field = new Field(value);
    }

    public Field getField() {
        return field;
    }

    public static class Field {
        private final String value;

        Field(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}

/*
 * Builds a developer consent protobuf message starting from its default instance. Options can only
 * be appended in bulk and are read back as a read-only list.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.DeveloperConsentOuterClass$DeveloperConsent;

import java.util.Collections;
import java.util.List;

public final class DeveloperConsentBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public DeveloperConsentBuilder() {
        super(DeveloperConsentOuterClass$DeveloperConsent.DEFAULT_INSTANCE);
    }

    public final void addAllOptions(Iterable iterable) {
        // copyOnWrite gives the builder its own mutable copy before the change, so the shared
        // default instance and any message already built stay as they were.
        copyOnWrite();
        ((DeveloperConsentOuterClass$DeveloperConsent) this.instance).addAllOptions(iterable);
    }

    public final List getOptionsList() {
        // Callers get a read-only view; options can only be added through addAllOptions.
        return Collections.unmodifiableList(((DeveloperConsentOuterClass$DeveloperConsent) this.instance).getOptionsList());
    }
}

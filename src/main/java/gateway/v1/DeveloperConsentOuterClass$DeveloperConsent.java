/*
 * Holds the developer's consent options as a repeated string field in a protobuf-lite message.
 * addAllOptions appends to a list that starts as the shared immutable empty list, copying that
 * list first. getOptionsList returns the current list. dynamicMethod supplies the runtime hooks.
 */
package gateway.v1;

import app.gateway.DeveloperConsentBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import java.util.List;

/** Gateway-protocol message (protobuf lite, proto3): the consent options the developer set. */
public final class DeveloperConsentOuterClass$DeveloperConsent extends GeneratedMessageLite {
  public static final DeveloperConsentOuterClass$DeveloperConsent DEFAULT_INSTANCE = new DeveloperConsentOuterClass$DeveloperConsent();

  static {
    registerDefaultInstance(DeveloperConsentOuterClass$DeveloperConsent.class, DEFAULT_INSTANCE);
  }

  /**
   * Starts immutable and shared, so nothing may write to it before the copy below.
   */
  private Internal.ProtobufList<String> options_ = emptyProtobufList();

  public List<String> getOptionsList() {
    return options_;
  }

  public void addAllOptions(Iterable<? extends String> values) {
    // The list is copied once: the first addAllOptions replaces the empty list, and later calls
    // append to the same copy.
    if (!options_.isModifiable()) {
      options_ = mutableCopy(options_);
    }
    addAll(values, options_);
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new DeveloperConsentOuterClass$DeveloperConsent();
      case NEW_BUILDER:
        return new DeveloperConsentBuilder();
      // options_ is the only name the schema binds by reflection.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\1\0\0\1\1\1\0\1\0\1\u021a",
            new Object[] {"options_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        return new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      default:
        return null;
    }
  }
}

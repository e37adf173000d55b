/*
 * Groups six sub-message fields: diagnostic events, four request policies and ad operations. It
 * exposes them to the protobuf lite runtime through dynamicMethod. A sender builds each
 * sub-message, passes it to a setter and then serializes the whole tree. When parsing, the runtime
 * fills each field by building the matching sub-message from its own registered default.
 */
package gateway.v1;

import app.gateway.NativeConfigurationBuilder;
import com.google.protobuf.GeneratedMessageLite;

/** Gateway-protocol message (protobuf lite, proto3): the SDK configuration: diagnostics, request policies and ad operations. */
public final class NativeConfigurationOuterClass$NativeConfiguration extends GeneratedMessageLite {
  public static final NativeConfigurationOuterClass$NativeConfiguration DEFAULT_INSTANCE = new NativeConfigurationOuterClass$NativeConfiguration();

  static {
    // The static block must run before parsing, because the runtime uses the registered default to
    // make new instances.
    registerDefaultInstance(NativeConfigurationOuterClass$NativeConfiguration.class, DEFAULT_INSTANCE);
  }

  /**
   * All six fields are message types and stay null until set or parsed; for a proto3 message
   * field, null means unset and nothing is written for it.
   */
  private NativeConfigurationOuterClass$DiagnosticEventsConfiguration diagnosticEvents_;
  /**
   * The four policy fields share the RequestPolicy type but are separate fields, so setting
   * initPolicy leaves adPolicy and the others null.
   */
  private NativeConfigurationOuterClass$RequestPolicy initPolicy_;
  private NativeConfigurationOuterClass$RequestPolicy adPolicy_;
  private NativeConfigurationOuterClass$RequestPolicy operativeEventPolicy_;
  private NativeConfigurationOuterClass$RequestPolicy otherPolicy_;
  private NativeConfigurationOuterClass$AdOperationsConfiguration adOperations_;

  /**
   * The reference is stored as given, so later changes made to the passed object through its own
   * setters also show up here.
   */
  public void setDiagnosticEvents(NativeConfigurationOuterClass$DiagnosticEventsConfiguration value) {
    diagnosticEvents_ = value;
  }

  public void setInitPolicy(NativeConfigurationOuterClass$RequestPolicy value) {
    initPolicy_ = value;
  }

  public void setAdPolicy(NativeConfigurationOuterClass$RequestPolicy value) {
    adPolicy_ = value;
  }

  public void setOperativeEventPolicy(NativeConfigurationOuterClass$RequestPolicy value) {
    operativeEventPolicy_ = value;
  }

  public void setOtherPolicy(NativeConfigurationOuterClass$RequestPolicy value) {
    otherPolicy_ = value;
  }

  public void setAdOperations(NativeConfigurationOuterClass$AdOperationsConfiguration value) {
    adOperations_ = value;
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new NativeConfigurationOuterClass$NativeConfiguration();
      case NEW_BUILDER:
        return new NativeConfigurationBuilder();
      // The six names follow the order the schema string declares the fields; adding a field means
      // extending both in step.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\6\0\0\1\6\6\0\0\0\1\11\2\11\3\11\4\11\5\11\6\11",
            new Object[] {"diagnosticEvents_", "initPolicy_", "adPolicy_", "operativeEventPolicy_", "otherPolicy_", "adOperations_"});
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

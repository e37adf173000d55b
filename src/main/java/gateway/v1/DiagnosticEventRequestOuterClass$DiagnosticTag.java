package gateway.v1;

import app.gateway.DiagnosticTagBuilder;
import com.google.protobuf.GeneratedMessageLite;

/** Gateway-protocol message (protobuf lite, proto3): a diagnostic tag (no fields set here). */
public final class DiagnosticEventRequestOuterClass$DiagnosticTag extends GeneratedMessageLite {
  public static final DiagnosticEventRequestOuterClass$DiagnosticTag DEFAULT_INSTANCE = new DiagnosticEventRequestOuterClass$DiagnosticTag();

  static {
    registerDefaultInstance(DiagnosticEventRequestOuterClass$DiagnosticTag.class, DEFAULT_INSTANCE);
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new DiagnosticEventRequestOuterClass$DiagnosticTag();
      case NEW_BUILDER:
        return new DiagnosticTagBuilder();
      // This message has no fields, so the schema is empty and the field array is null. Fields in
      // incoming bytes are kept only as unknown fields.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\0",
            null);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        return new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
      case GET_MEMOIZED_IS_INITIALIZED:
        // Always 1 because proto3 has no required fields, so every instance counts as initialized.
        return (byte) 1;
      default:
        return null;
    }
  }
}

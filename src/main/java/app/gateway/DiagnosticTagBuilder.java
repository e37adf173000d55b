/*
 * Creates a builder for a DiagnosticTag message, starting from its default instance. It declares
 * no setters, so only the inherited Builder methods can change it.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.DiagnosticEventRequestOuterClass$DiagnosticTag;

public final class DiagnosticTagBuilder extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public DiagnosticTagBuilder() {
    super(DiagnosticEventRequestOuterClass$DiagnosticTag.DEFAULT_INSTANCE);
  }
}

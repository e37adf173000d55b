/*
 * Creates a builder for a TestData message from its default instance; it adds no setters beyond
 * the inherited Builder methods.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.TestDataOuterClass$TestData;

public final class TestDataBuilder extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public TestDataBuilder() {
    super(TestDataOuterClass$TestData.DEFAULT_INSTANCE);
  }
}

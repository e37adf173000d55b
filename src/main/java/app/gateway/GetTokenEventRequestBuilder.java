/*
 * Builds a GetTokenEventRequest message from its default instance. It adds no setters of its own,
 * so only inherited builder methods can change it.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.GetTokenEventRequestOuterClass$GetTokenEventRequest;

public final class GetTokenEventRequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public GetTokenEventRequestBuilder() {
        super(GetTokenEventRequestOuterClass$GetTokenEventRequest.DEFAULT_INSTANCE);
    }
}

/*
 * Marker interface that adds no members to MessageLiteOrBuilder.
 */
package app.gateway;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GatewayMessageOrBuilder extends MessageLiteOrBuilder {
}

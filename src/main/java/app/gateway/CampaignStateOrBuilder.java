/*
 * Marker interface that adds no members to MessageLiteOrBuilder; CampaignStateBuilder implements
 * it.
 */
package app.gateway;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CampaignStateOrBuilder extends 
    MessageLiteOrBuilder {

}

/*
 * Holds a single TransactionEventRequestBuilder reference, stored as given.
 */
package app.gateway;

public final class EventSourceWrapper {
  public final TransactionEventRequestBuilder builder;

  public EventSourceWrapper(TransactionEventRequestBuilder builder) {

    this.builder = builder;
  }

}

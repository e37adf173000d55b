/*
 * Carries device info sub-messages, an app store enum number and a repeated list of transactions
 * for the protobuf lite runtime. The list starts as a shared empty list. It is replaced by a
 * modifiable copy the first time transactions are added, and the getter hands out that internal
 * list itself. For a repeated message field, dynamicMethod passes the element class right after
 * the field name in its schema objects.
 */
package gateway.v1;

import app.gateway.StoreType;
import app.gateway.TransactionEventRequestBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import java.util.List;

/** Gateway-protocol message (protobuf lite, proto3): purchase transactions with the device info and the app store. */
public final class TransactionEventRequestOuterClass$TransactionEventRequest extends GeneratedMessageLite {
  public static final TransactionEventRequestOuterClass$TransactionEventRequest DEFAULT_INSTANCE = new TransactionEventRequestOuterClass$TransactionEventRequest();

  static {
    registerDefaultInstance(TransactionEventRequestOuterClass$TransactionEventRequest.class, DEFAULT_INSTANCE);
  }

  private StaticDeviceInfoOuterClass$StaticDeviceInfo staticDeviceInfo_;
  private DynamicDeviceInfoOuterClass$DynamicDeviceInfo dynamicDeviceInfo_;
  /**
   * Stores the store type as its enum number, with 0 as the proto3 default.
   */
  private int appStore_;
  /**
   * Starts as the shared empty list from emptyProtobufList(), which cannot be modified until it is
   * replaced.
   */
  private Internal.ProtobufList<TransactionEventRequestOuterClass$TransactionData> transactionData_ = emptyProtobufList();

  public void setStaticDeviceInfo(StaticDeviceInfoOuterClass$StaticDeviceInfo value) {
    staticDeviceInfo_ = value;
  }

  public void setDynamicDeviceInfo(DynamicDeviceInfoOuterClass$DynamicDeviceInfo value) {
    dynamicDeviceInfo_ = value;
  }

  /**
   * Calls getNumber() on the argument, so a null value throws NullPointerException.
   */
  public void setAppStore(StoreType value) {
    appStore_ = value.getNumber();
  }

  /**
   * Returns the field itself, not a copy. A list fetched before the first add is the old empty
   * list: after addAll of two items, that earlier reference still has size 0 while a fresh call
   * returns both items.
   */
  public List<TransactionEventRequestOuterClass$TransactionData> getTransactionDataList() {
    return transactionData_;
  }

  public void addAllTransactionData(Iterable<? extends TransactionEventRequestOuterClass$TransactionData> values) {
    // Copy-on-write: the shared empty list, or a list made unmodifiable by the runtime, is swapped
    // for a modifiable copy before any element is added.
    if (!transactionData_.isModifiable()) {
      transactionData_ = mutableCopy(transactionData_);
    }
    // Appends in iteration order, after any transactions already present, so repeated calls
    // accumulate.
    addAll(values, transactionData_);
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new TransactionEventRequestOuterClass$TransactionEventRequest();
      case NEW_BUILDER:
        return new TransactionEventRequestBuilder();
      // The class object after transactionData_ tells the runtime which message type to build for
      // each list element.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\4\0\0\1\4\4\0\1\0\1\11\2\11\3\14\4\33",
            new Object[] {"staticDeviceInfo_", "dynamicDeviceInfo_", "appStore_", "transactionData_", TransactionEventRequestOuterClass$TransactionData.class});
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

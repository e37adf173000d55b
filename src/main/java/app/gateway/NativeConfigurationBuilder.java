/*
 * Assembles the top-level NativeConfiguration message from sub-messages that are already built.
 * These are an ad operations configuration, a diagnostic events configuration, and four
 * RequestPolicy values for init, ad, operative event and other requests. The parameter types match
 * what AdOperationsConfigurationBuilder, DiagnosticEventsConfigurationBuilder and
 * RequestPolicyBuilder build, so those parts are built first and passed in. Each setter calls
 * copyOnWrite and then stores its argument, replacing any earlier value, so the order of calls
 * does not change the result.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.NativeConfigurationOuterClass$AdOperationsConfiguration;
import gateway.v1.NativeConfigurationOuterClass$DiagnosticEventsConfiguration;
import gateway.v1.NativeConfigurationOuterClass$NativeConfiguration;
import gateway.v1.NativeConfigurationOuterClass$RequestPolicy;

public final class NativeConfigurationBuilder extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public NativeConfigurationBuilder() {
    super(NativeConfigurationOuterClass$NativeConfiguration.DEFAULT_INSTANCE);
  }

  public final void setAdOperations(NativeConfigurationOuterClass$AdOperationsConfiguration adOperations) {
    copyOnWrite();
    ((NativeConfigurationOuterClass$NativeConfiguration) instance).setAdOperations(adOperations);
  }

  /**
   * All four policy setters take the same RequestPolicy type, so one policy message can be passed
   * to several of them.
   */
  public final void setAdPolicy(NativeConfigurationOuterClass$RequestPolicy adPolicy) {
    copyOnWrite();
    ((NativeConfigurationOuterClass$NativeConfiguration) instance).setAdPolicy(adPolicy);
  }

  public final void setDiagnosticEvents(NativeConfigurationOuterClass$DiagnosticEventsConfiguration diagnosticEvents) {
    copyOnWrite();
    ((NativeConfigurationOuterClass$NativeConfiguration) instance).
        setDiagnosticEvents(diagnosticEvents);
  }

  public final void setInitPolicy(NativeConfigurationOuterClass$RequestPolicy initPolicy) {
    copyOnWrite();
    ((NativeConfigurationOuterClass$NativeConfiguration) instance).setInitPolicy(initPolicy);
  }

  public final void setOperativeEventPolicy(NativeConfigurationOuterClass$RequestPolicy operativeEventPolicy) {
    copyOnWrite();
    ((NativeConfigurationOuterClass$NativeConfiguration) instance).
        setOperativeEventPolicy(operativeEventPolicy);
  }

  public final void setOtherPolicy(NativeConfigurationOuterClass$RequestPolicy otherPolicy) {
    copyOnWrite();
    ((NativeConfigurationOuterClass$NativeConfiguration) instance).setOtherPolicy(otherPolicy);
  }
}

// Stand-in for the Vungle SDK (not served): a service definition of its container.
package com.vungle.ads;

public abstract class n2_2 extends ServiceDefinition {
    protected n2_2(c3 owner) {
        super(true);
    }
}

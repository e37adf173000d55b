// Stand-in for the DT Exchange (Fyber) SDK (not served): an ad spot, as its listeners receive it.
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdSpot {
}

// Stand-in for the Mintegral SDK (not served): an ad campaign, as its listeners receive it.
package com.mbridge.msdk.out;

public class Campaign {
}

// Stand-in for the Mintegral SDK (not served): the ids of an ad unit, as its listeners receive them.
package com.mbridge.msdk.out;

public class MBridgeIds {
}

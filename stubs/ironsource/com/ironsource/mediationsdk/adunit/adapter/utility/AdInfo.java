// Stand-in for the IronSource SDK (not served): the info of a loaded ad.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}

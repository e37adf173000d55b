// Stand-in for the IronSource SDK (not served): a placement, as the reward callback receives it.
package com.ironsource.mediationsdk.model;

public class Placement {
}

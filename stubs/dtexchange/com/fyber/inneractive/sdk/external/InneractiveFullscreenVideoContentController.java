// Stand-in for the DT Exchange (Fyber) SDK (not served): the video content of a full-screen unit; it plays nothing.
package com.fyber.inneractive.sdk.external;

public class InneractiveFullscreenVideoContentController {
}

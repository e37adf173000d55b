// Stand-in for the Vungle SDK (not served): makes the object stream its cache reads through.
package com.vungle.ads.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public interface m_2 {
    ObjectInputStream provideObjectInputStream(InputStream stream) throws IOException;
}

// Stand-in for the BIGO Ads SDK (not served): its start, and the checks of a load: 1000 before the
// start, 1001 for a slot id that is not a number (a bidding slot id is written "slot@price").
package sg.bigo.ads.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class BigoAdSdk {
    static final Handler main = new Handler(Looper.getMainLooper());
    static Context context;

    public interface InitListener {
        void onInitialized();
    }

    /** Started on the main thread. */
    public static void initialize(Context context, AdConfig config, InitListener listener) {
        main.post(() -> {
            BigoAdSdk.context = context.getApplicationContext();
            listener.onInitialized();
        });
    }

    static AdError check(String slotId) {
        if (context == null) return new AdError(1000, "Not initialized");
        if (!slotId.matches("\\d+(@\\d+(\\.\\d+)?)?")) return new AdError(1001, "Invalid slot id: " + slotId);
        return null;
    }

    static boolean isOnline() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

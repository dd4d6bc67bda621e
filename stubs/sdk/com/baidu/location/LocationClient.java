// Stand-in for the Baidu location SDK: the location client. There is no location service here:
// after start() it hands its listeners one fix, posted on the main looper (start() and a following
// requestLocation() give that one fix, not two). The fix's province and city are the system
// properties "baidu.location.province" and "baidu.location.city", empty (unknown) by default, and
// are only filled when the options ask for the address (setIsNeedAddress(true)), as with the real
// service.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean fixPending;

    private final Runnable deliverFix = new Runnable() {
        @Override
        public void run() {
            fixPending = false;
            if (!started) {
                return;
            }
            BDLocation location = option.isNeedAddress
                    ? new BDLocation(System.getProperty("baidu.location.province", ""),
                            System.getProperty("baidu.location.city", ""))
                    : new BDLocation(null, null);
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        postFix();
    }

    /** 0 when a fix is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        postFix();
        return 0;
    }

    public void stop() {
        started = false;
        fixPending = false;
        mainHandler.removeCallbacks(deliverFix);
    }

    private void postFix() {
        if (!fixPending) {
            fixPending = true;
            mainHandler.post(deliverFix);
        }
    }
}

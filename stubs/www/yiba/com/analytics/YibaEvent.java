// Stand-in for the analytics service, which is not part of this module: it only writes each
// event name to the log (tag YibaEvent) so a run can see which events were sent.
package www.yiba.com.analytics;

import android.content.Context;
import android.util.Log;

public class YibaEvent {
    private static final YibaEvent s_instance = new YibaEvent();

    public static YibaEvent getInstance() {
        return s_instance;
    }

    public void event(Context context, String name) {
        Log.i("YibaEvent", name);
    }
}

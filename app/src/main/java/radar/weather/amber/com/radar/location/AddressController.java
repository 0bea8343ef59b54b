package radar.weather.amber.com.radar.location;

import android.content.Context;

/**
 * SKELETON: to be written (issue 4).
 */
public class AddressController {

    public static void updateAddressOnNewThread(final Context context, final String from, final boolean isAuto,
                                                final LocationUpdateListener listener) {
        listener.onError(-1);
    }
}

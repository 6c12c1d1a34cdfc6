// Stand-in for the OAID library's entry point (com.github.gzuliyujiang.oaid.DeviceID): a device
// without OAID support, so every request reports the error to the IGetter.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}

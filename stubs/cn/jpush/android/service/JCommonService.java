// Stand-in for JPush's common service (cn.jpush.android.service.JCommonService), which the app
// subclasses as PushService. No push connection runs here, so the service does no work and offers
// no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

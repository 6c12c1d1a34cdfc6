package com.fenrotia.c8l8k8j;

import cn.jpush.android.service.JCommonService;

/**
 * J推送service
 */
public class PushService extends JCommonService {

}

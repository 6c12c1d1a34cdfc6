/*
 * Holds mutable static state shared between screens (current matter ID, cover, image bytes, a
 * MakeActivity reference, two boolean flags) and two string constants.
 */
package com.fenrotia.c8l8k8j.util;

import com.fenrotia.c8l8k8j.ui.fragment.tab2.activities.MakeActivity;

public class Constant {

    public static String cur_matterId = "";

    public static String cur_cover = "";

    public static boolean isAiActivity = true;

    public static byte[] cur_bytes = null;

    public static MakeActivity makeActivity;

    public static boolean isMainCamera = false;

    public static final String CAMERA_IMAGE = "camera_image";

    public static final String WX_APPID = "YOUR_WX_APPID";
}

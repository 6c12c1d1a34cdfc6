/*
 * Static helpers shared across the app: phone-number checks, JPEG encoding and downscaling, MD5
 * hex hashing, device identifiers, login state, and small file and media-scanner actions. saveInfo
 * writes the key.* preferences through SharePreferenceUtils, and isLogin reads the token back from
 * them. Many methods use AppLoader.applicationContext, which must be set before they run.
 */
package com.fenrotia.c8l8k8j.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.ui.activities.LoginActivity;
import com.fenrotia.c8l8k8j.util.dao.UsedHead;
import com.fenrotia.c8l8k8j.util.dao.UsedHeadDao;
import com.tencent.mm.opensdk.utils.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {

    public static boolean checkMobile(String mobiles) {
        // Null or empty input returns false before any pattern is built.
        if (!TextUtils.isEmpty(mobiles)) {
            // The number must be 11 digits: a 1, a second digit chosen from allowed prefix groups,
            // then 8 digits.
            Pattern p = Pattern.compile("^[1](([358][\\d])|([4][456789])|([6][2567])|([7][0-8])|([9][1589]))[\\d]{8}$");
            // matches() needs the whole string to fit, so spaces or any prefix fail. 13812345678
            // passes as 1, then 38, then eight digits, while 12345678901 fails at its second
            // digit.
            Matcher m = p.matcher(mobiles);
            return m.matches();
        }
        return false;
    }

    public static byte[] getBitmapByte(Bitmap bitmap)
    {
        // Encodes at JPEG quality 100 into memory. Closing a ByteArrayOutputStream keeps its
        // buffer, so toByteArray still returns the bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try
        {
            out.flush();
            out.close();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    public static void setStatusBarDrawable(AppCompatActivity context, int drawResId){
        final String statusBarId = "statusBarBackground";
        // The status bar view is looked up at runtime by its framework id name, and when the
        // window has no such view nothing changes.
        @SuppressLint("DiscouragedApi") int resId = context.getResources().getIdentifier(statusBarId, "id", "android");
        View statusBarView = context.getWindow().findViewById(resId);
        if (statusBarView != null) {
            statusBarView.setBackgroundResource(drawResId);
        }
    }

    public static byte[] compressBitmap(String path, float size){
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        float orgWidth = opts.outWidth;
        float orgHeight = opts.outHeight;
        float scaleWidth;
        float targetSize = size;
        // scaleWidth is the width the image would have with its longer side equal to size, and a
        // square takes the portrait branch. At size 1000, 4000x3000 gives 1000 and 3000x4000 gives
        // 750.
        if(orgWidth > orgHeight){
            scaleWidth = targetSize;
        }else{
            scaleWidth = targetSize / orgHeight * orgWidth;
        }
        // The ratio is truncated to an int, and the decoder rounds inSampleSize down to a power of
        // two. 3000x4000 gives 4, so it decodes at 750x1000, but 2400x3200 gives 3.2, then 3, used
        // as 2, so it decodes at 1200x1600.
        opts.inSampleSize = (int)(orgWidth / scaleWidth);
        opts.inJustDecodeBounds = false;
        Bitmap mBitmap = BitmapFactory.decodeFile(path, opts);
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return baos.toByteArray();
    }

    public static String getUUID() {
        // Keeps one ID across calls in /sdcard/.ani/uuid.txt: the first call writes a dash-free
        // random UUID, and later calls read it back. Any exception, such as missing storage
        // permission, returns an empty string.
        String uuid = "";
        try {
            File dir = new File("/sdcard", ".ani");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, "uuid.txt");
            if (file.exists()) {
                StringBuilder sb = new StringBuilder();
                FileInputStream is = new FileInputStream(file);
                InputStreamReader reader = new InputStreamReader(is);
                BufferedReader bufferedReader = new BufferedReader(reader);
                String str;
                while ((str = bufferedReader.readLine()) != null) {
                    sb.append(str);
                    sb.append("\n");
                }
                is.close();
                // The line break appended above is trimmed, so a stored ID reads back as written.
                uuid = sb.toString().trim();
                uuid = uuid.replace("-", "");
            } else {
                // A random UUID's 36 characters lose their four dashes, leaving 32 hex digits.
                uuid = UUID.randomUUID().toString();
                uuid = uuid.replace("-", "");
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(uuid.getBytes());
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return uuid;
    }

    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            // Hashes the UTF-8 bytes of s, so a null s throws NullPointerException. The result is
            // 32 lowercase hex digits.
            digest.update(s.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(2 * messageDigest.length);
            for (byte aMessageDigest : messageDigest) {
                // Masking gives 0..255 and short values are zero-padded, so byte -1 becomes ff and
                // 0x0A becomes 0a rather than a.
                int h = aMessageDigest & 0xFF;
                if (h < 0x10)
                    hexString.append("0");

                hexString.append(Integer.toHexString(h));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

    private static SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日");
    private static void getExpire(long timeSeconds){
        Date date = new Date(timeSeconds);
        format1.format(date);
    }

    public static void saveInfo(JSONObject data) throws JSONException {
        // Copies fields of the given JSON into preferences. A missing or mistyped key throws
        // JSONException after the earlier keys are already saved, so those keys stay written.
        SharePreferenceUtils.putString("key.uid", data.getString("id_"));
        SharePreferenceUtils.putString("key.token", data.getString("token"));
        SharePreferenceUtils.putString("key.nick", data.getString("nick_name"));
        // vip_end_time is in seconds and is scaled to milliseconds for Date. It is then stored as
        // text via format1 in the default time zone, not as a number.
        SharePreferenceUtils.putString("key.expire", format1.format(new Date(data.getLong("vip_end_time") * 1000)));
        // Any is_member above 0 counts as VIP, and 0 or a negative value does not.
        SharePreferenceUtils.putBoolean("key.isVip", data.getInt("is_member") > 0);
    }

    public static void saveUsedHead(byte[] bs) {
        // Each call writes a new file, named head plus the current milliseconds, under
        // cacheDir/head_cache and registers its path and name through UsedHeadDao. An IOException
        // is printed and skips the insert.
        File file = new File(AppLoader.applicationContext.getCacheDir(), "head_cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        String cameraHead = "head" + System.currentTimeMillis() + ".jpg";
        File cameraFile = new File(file, cameraHead);
        try {
            cameraFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(cameraFile);
            fos.write(bs, 0, bs.length);
            fos.flush();
            fos.close();
            new UsedHeadDao(AppLoader.applicationContext).insert(new UsedHead(0, cameraFile.getPath(), cameraHead));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static String getFileName(String path) {
        // Takes the text after the last slash. With no slash, lastIndexOf gives -1, so the whole
        // path is returned.
        String name = path.substring(path.lastIndexOf("/") + 1);
        Log.e("Util", "name:" + name);
        return name;
    }

    public static void refreshMedia(String path) {
        // Only the file name of path is used: the scan targets a file of that name in the first
        // external media directory, wherever path pointed.
        File mediaDir = AppLoader.applicationContext.getExternalMediaDirs()[0];
        Uri uri = Uri.fromFile(new File(mediaDir, getFileName(path)));
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        AppLoader.applicationContext.sendBroadcast(intent);
    }

    public static void refreshMedia(File mediaFile) {
        Uri uri = Uri.fromFile(mediaFile);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        AppLoader.applicationContext.sendBroadcast(intent);
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Set on every isFastClick call, accepted or not. Calls spaced 0, 500 and 1200 ms apart return
     * true, false, false, since each gap is measured from the call just before.
     */
    private static long lastClickTime;

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    // Returns true when at least MIN_CLICK_DELAY_TIME has passed since the previous call
    public static boolean isFastClick() {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentTime;
        return flag;
    }

    /**
     * 跳转登录页面
     */
    public static void openLogin(Context context, boolean isBack) {
        // The back extra carries isBack. No FLAG_ACTIVITY_NEW_TASK is added, so context should be
        // an Activity.
        Intent intent = new Intent();
        intent.putExtra("back", isBack);
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static boolean isLogin() {
        // Any nonempty key.token, as saved by saveInfo, counts as logged in, and the token is not
        // otherwise checked.
        return !TextUtils.isEmpty(SharePreferenceUtils.getString("key.token", ""));
    }

    public static String getAndroidId(){
        String androidId = Settings.Secure.getString(AppLoader.applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return md5(androidId);
    }

    public static String getOAid() {
        return SharePreferenceUtils.getString("key.oaid", "");
    }

    public static String getIMEI(){
        // Always returns an empty string.
        return "";
    }

    public static String getMacDefault(Context mContext) {
        // A null context yields an empty string, while a null WifiInfo yields null, so callers can
        // get either. The context is only null-checked, and WifiManager comes from
        // AppLoader.applicationContext.
        if (mContext == null) {
            return "";
        }
        WifiManager wifi = (WifiManager) AppLoader.applicationContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == wifiInfo) {
            return null;
        }
        String macDefault = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(macDefault)) {
            macDefault = macDefault.toUpperCase(Locale.ENGLISH);
        }
        return macDefault;
    }



    private static String getMacAddress() {
        // Reads the wlan0 sysfs address with cat and keeps the trimmed first line. No output or an
        // IOException leaves null.
        String macAddress = null;
        String macPath = "/sys/class/net/wlan0/address";
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"cat", macPath});
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // Only the first line read is used
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    macAddress = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    public static String getMacFromHardware() {
        try {
            // Only the interface named wlan0, in any letter case, is formatted. A missing
            // interface, a missing address or an exception gives an empty string.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder macBuilder = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints a byte unsigned as two uppercase hex digits, so bytes 0x0A and
                    // -86 give 0A:AA:, and the trailing colon is removed below.
                    macBuilder.append(String.format("%02X:", b));
                }
                String macDefault = "";
                if (!TextUtils.isEmpty(macBuilder)) {
                    macBuilder.deleteCharAt(macBuilder.length() - 1);
                    macDefault = macBuilder.toString();
                }
                return macDefault;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String getMac(Context context) {
        String mac = "";
        // Picks the source by API level: below 23 the WifiInfo address, exactly 23 the sysfs file,
        // and 24 and above NetworkInterface. The first two can return null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getMacDefault(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mac = getMacAddress();
        } else {
            mac = getMacFromHardware();
        }
        return mac;
    }


    /**
     * 取得指定文件大小
     */
    public static long getFileLength(String file) {
        // Returns 0 for a missing path or a directory, the same as for an empty file, so 0 alone
        // does not show that the file is absent.
        long size = 0;
        File f = new File(file);
        if (f != null && f.exists() && f.isFile()) {
            size = f.length();
        } else {
            Log.e("getFileSize", "file doesn't exist or is not a file");
        }
        return size;
    }
}

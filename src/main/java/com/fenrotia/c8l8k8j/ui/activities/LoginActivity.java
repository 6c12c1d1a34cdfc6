/*
 * Runs the phone-number login screen. The user types a mobile number, which a text watcher keeps
 * in 3-4-4 form separated by spaces, then requests an SMS code and submits number and code once
 * the agreement checkbox is ticked. Requests go through MHttp with named actions ("open",
 * "send_sms", "login"), and the RequestCallBack handlers post their view updates with
 * runOnUiThread. A TimeCount countdown locks the code button for 60 seconds after each request; it
 * is cancelled when the request fails or the activity is destroyed. On a successful login the
 * returned user data is saved, and the screen either finishes back to its caller or opens
 * HomeActivity, depending on the "back" extra. A JVerify one-key login page configuration is also
 * built here, with a custom view that reveals this form.
 */
package com.fenrotia.c8l8k8j.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;

import com.fenrotia.c8l8k8j.AppLoader;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.util.DensityUtil;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.ToastUtil;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.util.dao.UsedHeadDao;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.util.http.RequestCallBack;
import com.fenrotia.c8l8k8j.widgets.Loading;
import com.fenrotia.c8l8k8j.widgets.LoadingView;
import com.fenrotia.c8l8k8j.widgets.TipsDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Index of the first space in the formatted number. The second space sits at index 8, written
     * as a literal below, so a complete number such as "138 1234 5678" is 13 characters long.
     */
    private static final int FIRST_SEPARATOR_POSITION = 3;
    private static final int SECOND_SEPARATOR_POSITION = 7;
    private static final char SEPARATOR = ' ';

    private final String TAG = LoginActivity.class.getSimpleName();

    private EditText etPhone;
    private EditText etCode;
    private TextView tvCode;
    private Button btLogin;
    private ImageView backIv;
    private CheckBox cbLogin;
    private TextView tvTerms;
    private TextView tvPrivacy;
    private Loading loading;
    private TipsDialog tipsDialog;
    private TimeCount timeCount;
    /**
     * Set from the "back" extra. When true, the back arrow is shown and a successful login only
     * finishes this screen instead of opening HomeActivity.
     */
    private boolean backShow = false;
    private TextView cbLoginText;
    private LinearLayout cbLoginLL;
    private LinearLayout cbLoginLLRoot;

    private Loading keyLoading;
    /**
     * Package-private so AuthPageEventHandler can make the form and logo visible again.
     */
    RelativeLayout loginLayout;
    ImageView logoIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is cleared before the request is sent, so the "open" call happens once whether
        // or not it succeeds. The default of true covers the case where nothing is stored yet.
        if (SharePreferenceUtils.getBoolean("key.firstOpen", true)) {
            SharePreferenceUtils.putBoolean("key.firstOpen", false);
            openApp();
        }
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.BLACK);
        setContentView(R.layout.activity_login);
        tipsDialog = new TipsDialog(this);
        tipsDialog.setCancelable(false);
        loading = new Loading(this);
        loading.setCancelable(false);
        loading.setTitle("正在登录");

        backIv = findViewById(R.id.iv_back);
        logoIv = findViewById(R.id.iv_logo);
        loginLayout = findViewById(R.id.ll_login);
        backIv.setOnClickListener(v -> finish());
        backShow = getIntent().getBooleanExtra("back", false);
        if (backShow) backIv.setVisibility(View.VISIBLE);
        btLogin = findViewById(R.id.bt_login);
        btLogin.setOnClickListener(v -> {
            hideKeyboard();
            login();
        });
        cbLogin = findViewById(R.id.cb_login);
        cbLogin.setOnClickListener(v -> {
            if (cbLogin.isChecked()) {
                cbLogin.setChecked(true);
            } else {
                cbLogin.setChecked(false);
            }
            if (cbLogin.isChecked()) {
                // The checkbox and each of its three surrounding views toggle the agreement.
                // Whenever it ends up checked, AppLoader.GetOaidValue is called with this
                // activity.
                AppLoader.GetOaidValue(this);
            }
        });
        cbLoginText = findViewById(R.id.cb_login_text);
        cbLoginText.setOnClickListener(v -> {
            cbLogin.setChecked(!cbLogin.isChecked());
            if (cbLogin.isChecked()) {
                AppLoader.GetOaidValue(this);
            }
        });
        cbLoginLL = findViewById(R.id.cb_login_ll);
        cbLoginLL.setOnClickListener(v -> {
            cbLogin.setChecked(!cbLogin.isChecked());
            if (cbLogin.isChecked()) {
                AppLoader.GetOaidValue(this);
            }
        });
        cbLoginLLRoot = findViewById(R.id.cb_login_ll_ll);
        cbLoginLLRoot.setOnClickListener(v -> {
            cbLogin.setChecked(!cbLogin.isChecked());
            if (cbLogin.isChecked()) {
                AppLoader.GetOaidValue(this);
            }
        });
        tvCode = findViewById(R.id.tv_code);
        tvCode.setOnClickListener(v -> {
            hideKeyboard();
            getCode();
        });
        tvTerms = findViewById(R.id.tv_terms);
        tvTerms.setOnClickListener(v -> {
            Intent web = new Intent();
            web.setClass(this, WebActivity.class);
            web.putExtra("web_title", "用户协议");
            web.putExtra("web_url", "http://app.example/protocol.html");
            startActivity(web);
        });
        tvPrivacy = findViewById(R.id.tv_privacy);
        tvPrivacy.setOnClickListener(v -> {
            Intent web = new Intent();
            web.setClass(this, WebActivity.class);
            web.putExtra("web_title", "隐私政策");
            web.putExtra("web_url", "http://app.example/privacy.html");
            startActivity(web);
        });
        etCode = findViewById(R.id.et_code);
        etPhone = findViewById(R.id.et_phone);
        // Only the phone field is watched; the code field is read exactly as typed.
        etPhone.addTextChangedListener(watcher);

        onKeyLogin();
    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise keep running and updating this finished screen.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    //开屏接口
    private void openApp() {
        // Both callbacks are empty, so the result of the "open" call is ignored.
        new MHttp("open", new RequestCallBack() {
            @Override
            public void requestSuccess(String tag, JSONObject jsonObject) {
            }

            @Override
            public void requestFailed(String tag, String content, int code) {
            }
        }).request();
    }


    private void login() {
        // The input is validated before the agreement is checked, so a missing or invalid number
        // is reported first. Each failed check returns early without any network call.
        if (!checkInput(true)) return;
        if (!cbLogin.isChecked()) {
            if (!tipsDialog.isShown()) {
                tipsDialog.setContent("请先勾选用户协议和隐私条款");
                tipsDialog.show(1000);
            }
            return;
        }
        // This non-cancelable dialog stays on screen until loginBack dismisses it, on success or
        // on failure.
        loading.show();
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The spaces added by the watcher are stripped, so "138 1234 5678" is sent as
        // "13812345678".
        MParam[] params = {new MParam("mobile", phone.replace(" ", "")), new MParam("code", code)};

        new MHttp("login", loginBack, params).request();
    }

    private RequestCallBack loginBack = new RequestCallBack() {

        @Override
        public void requestSuccess(String tag, JSONObject jsonObject) {
            // Views are only touched inside runOnUiThread, because UI updates must run on the main
            // thread.
            runOnUiThread(() -> {
                try {
                    String uid_ = SharePreferenceUtils.getString("key.uid", "");
                    String id_ = jsonObject.getJSONObject("data").getString("id_");
                    // Records are cleared only when a different user logs in. An empty stored uid,
                    // meaning there was no earlier login, keeps them.
                    if (!TextUtils.isEmpty(uid_) && !uid_.equals(id_)) {
                        //切换uid清空换背景记录
                        new UsedHeadDao(LoginActivity.this).deleteAll();
                    }
                    // A JSONException here is only printed. The dialog is still dismissed and the
                    // screen still moves on below.
                    Util.saveInfo(jsonObject.getJSONObject("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                loading.dismiss();
                //登陆成功后
                if (!backShow) {
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
                finish();
            });
        }

        @Override
        public void requestFailed(String tag, String content, int code) {
            runOnUiThread(() -> {
                // The server's message in content is shown for 750 ms, and the form and logo are
                // made visible again in case they were hidden.
                loading.dismiss();
                tipsDialog.setContent(content);
                tipsDialog.show(750);
                loginLayout.setVisibility(View.VISIBLE);
                logoIv.setVisibility(View.VISIBLE);
            });

        }
    };

    private void getCode() {
        if (!checkInput(false)) return;
        // Runs 60000 ms in total and ticks every 1000 ms. The timer starts before the request so
        // the button locks at once, and it replaces any earlier TimeCount reference.
        timeCount = new TimeCount(1000 * 60, 1000);
        timeCount.start();
        // Disabling the view blocks repeat taps until onFinish, or the failure path in codeBack,
        // enables it again.
        tvCode.setEnabled(false);

        String phone = etPhone.getText().toString().trim();

        MParam[] params = {new MParam("mobile", phone.replace(" ", ""))};

        new MHttp("send_sms", codeBack, params).request();
    }

    private RequestCallBack codeBack = new RequestCallBack() {
        // No action is needed on success; the countdown keeps running until it finishes.
        @Override
        public void requestSuccess(String tag, JSONObject jsonObject) {

        }

        @Override
        public void requestFailed(String tag, String content, int code) {
            // The countdown is stopped first so that onTick and onFinish cannot overwrite the
            // label restored below.
            if (timeCount != null) {
                timeCount.cancel();
            }
            runOnUiThread(() -> {
                tvCode.setTextColor(getResources().getColor(R.color.codeColor));
                tvCode.setText("获取验证码");
                tvCode.setClickable(true);
                tvCode.setEnabled(true);
            });

        }
    };

    /**
     * Returns true only if the number, with spaces removed, is non-empty and passes
     * Util.checkMobile, and, when needCode is true, the code field is non-blank. The first check
     * that fails shows its message and returns false. getCode passes false and login passes true.
     */
    private boolean checkInput(boolean needCode) {
        String phone = etPhone.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            // The message is skipped if a tip is already on screen, so repeated taps don't show it
            // again.
            if (!tipsDialog.isShown()) {
                tipsDialog.setContent("请输入手机号码");
                tipsDialog.show(1000);
            }
            return false;
        }

        if (!Util.checkMobile(phone)) {
            if (!tipsDialog.isShown()) {
                tipsDialog.setContent("请输入合法的手机号码");
                tipsDialog.show(1000);
            }
            return false;
        }

        if (needCode) {
            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                if (!tipsDialog.isShown()) {
                    tipsDialog.setContent("请输入验证码");
                    tipsDialog.show(1000);
                }
                return false;
            }
        }
        return true;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the phone field's window token. Both fields share this activity's window, so this
        // hides the keyboard opened for either of them.
        imm.hideSoftInputFromWindow(etPhone.getWindowToken(), 0);
    }


    /**
     * Each change made through editable fires onTextChanged again. So every call fixes one
     * formatting problem, and the nested call handles the next one.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = etPhone.getEditableText();
            // A one-character deletion at index 3 or 8 is left alone. Otherwise, deleting a space
            // would leave text such as "1381234", and case 2 would put the space straight back.
            if (before != 1 || (start != FIRST_SEPARATOR_POSITION && start != 8)) {
                // Example: pasting "13812345678" hits case 2, which inserts a space at 3 to give
                // "138 12345678". The nested call finds '5' at index 8, and case 3 gives "138 1234
                // 5678", which parses as 0.
                int phoneNumberType = parsePhoneNumber(editable.toString());
                switch (phoneNumberType) {
                    case 1:
                        int index = getOneInvalidSeparatorIndex(editable.toString());
                        // Removes the first stray space, so "13 8" becomes "138".
                        editable.delete(index, index + 1);
                        break;
                    case 2:
                        editable.insert(FIRST_SEPARATOR_POSITION, String.valueOf(SEPARATOR));
                        break;
                    case 3:
                        editable.insert(8, String.valueOf(SEPARATOR));
                        break;
                    case 4:
                        // A 14th character is dropped from the end, which keeps the field at 13
                        // characters.
                        editable.delete(editable.length() - 1, editable.length());
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 解析手机号
     *
     * @return 解析后的phoneNumberType( -1:null 0:合法且不超过13位 1:非法分隔符 2:第4位缺少分隔符 3:第9位缺少分隔符 4:超过13位)
     */
    private int parsePhoneNumber(String trim) {
        // The order of checks matters. Stray spaces are reported before any missing separator, and
        // length is checked last, so a 14-character string with both spaces in place yields 4.
        if (trim == null) return -1;
        if (getOneInvalidSeparatorIndex(trim) != -1) return 1;      //非法分隔符
        if (trim.length() > FIRST_SEPARATOR_POSITION && trim.charAt(FIRST_SEPARATOR_POSITION) != SEPARATOR)
            return 2;         //第4位缺少分隔符
        if (trim.length() > 8 && trim.charAt(8) != SEPARATOR)
            return 3;        //第9位缺少分隔符
        if (trim.length() > 13) return 4;     //超过13位
        return 0;
    }

    /**
     * 获取字符串错误分隔符的位置
     *
     * @return 位置
     */
    private int getOneInvalidSeparatorIndex(String trim) {
        // Indices 3 and 8 are the only places a space is allowed. Returns the first other index
        // that holds a space, or -1 if there is none.
        if (trim == null) return -1;
        for (int i = 0; i < trim.length(); i++)
            if (i != FIRST_SEPARATOR_POSITION && i != 8 && trim.charAt(i) == SEPARATOR)
                return i;
        return -1;
    }

    /**
     * Drives the code button's countdown label, using tvCode from the enclosing activity.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label, colour and clickability once the 60 seconds run out.
            if (tvCode != null) {
                tvCode.setText("获取验证码");
                tvCode.setTextColor(getResources().getColor(R.color.codeColor));
                tvCode.setClickable(true);
                tvCode.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvCode != null) {
                // Integer division drops the fraction, so 42500 ms remaining shows "42秒后获取".
                tvCode.setText(millisUntilFinished / 1000 + "秒后获取");
                tvCode.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
            }
        }
    }

    //以下一键登录配置
    private void setCustomerView() {
        // A custom "切换账号" text view, placed 274 dp from the top after DensityUtil converts dp to
        // pixels.
        TextView mtextView = new TextView(this);
        mtextView.setText("切换账号");
        mtextView.setTextColor(0xff99999a);
        mtextView.setTextSize(16);
        mtextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = DensityUtil.dip2px(this, 274);
        mtextView.setLayoutParams(params);

        // Passed to enableHintToast below as the hint that asks the user to tick the agreement.
        Toast mToast = Toast.makeText(this, "请勾选用户协议和隐私条款", Toast.LENGTH_SHORT);

        LoadingView loadingView = new LoadingView(this);
        loadingView.setTitle("正在登录");
        RelativeLayout.LayoutParams loadingLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(loadingLP);

        // Lays out the one-key page from top to bottom: the logo at offset 115, the number at 233,
        // the login button at 335 and the privacy text at 413. The custom view's 274 dp margin
        // places it between the number and the button.
        new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("fragment_normal_bg")
                .setNavHidden(true)
                .setStatusBarTransparent(true)
                .setStatusBarColorWithNav(true)
                .setLogoWidth(79)
                .setLogoHeight(79)
                .setLogoHidden(false)
                .setLogoOffsetY(115)
                .setLogoImgPath("login_logo_key")
                .setNumberColor(Color.WHITE)
                .setNumFieldOffsetY(233)
                .setNumberTextBold(true)
                .setNumberSize(20)
                .setLogBtnText("一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath("button_zhizuo")
                .setLogBtnTextSize(14)
                .setLogBtnHeight(44)
                .setLogBtnTextBold(true)
                .setLogBtnOffsetY(335)
                .setAppPrivacyOne("《用户协议》", "http://app.example/protocol.html")
                .setAppPrivacyTwo("《隐私条款》", "http://app.example/privacy.html")
                .setAppPrivacyColor(0xff666666, 0xff666666)//APP隐私条款颜色，基准色，协议名称颜色
                .setPrivacyText("登录即代表同意", "", "", "")
                .setPrivacyTopOffsetY(413)
                .setPrivacyCheckboxSize(16)
                .setPrivacyTextSize(14)
                .enableHintToast(true, mToast)
                .setUncheckedImgPath("one_key_login_rb_n")
                .setCheckedImgPath("one_key_login_rb_s")
                .setSloganHidden(true)
                .setPrivacyNavColor(Color.BLACK)
                .setLoadingView(loadingView, null)
                .addCustomView(mtextView, true, (context, view) -> {
                    // Tapping the custom view reveals this activity's own phone-and-code form and
                    // logo.
                    loginLayout.setVisibility(View.VISIBLE);
                    logoIv.setVisibility(View.VISIBLE);
                }).build();
    }

    private void onKeyLogin() {
        // Ends with the form and logo visible and a short "请登录" toast prompting the user to log
        // in.
        loginLayout.setVisibility(View.GONE);
        logoIv.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
        logoIv.setVisibility(View.VISIBLE);
        ToastUtil.toastShortMessage("请登录");
    }

}

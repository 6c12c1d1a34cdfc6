/*
 * Builds a full-screen, title-less consent dialog whose message carries two tappable links, each
 * opening WebActivity with a page title and address in its extras. The constructor builds the
 * dialog only when given a context; without one, show and setCancelable return without effect.
 * Callers attach their agree and not-agree actions through the two setters once the dialog is
 * built.
 */
package com.fenrotia.c8l8k8j.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.databinding.DialogUserProtocolBinding;
import com.fenrotia.c8l8k8j.ui.activities.WebActivity;

/**
 * First-use consent dialog with agree and not-agree buttons; each closes the dialog before
 * running the caller's listener.
 */
public class UserPrivacyDialog {

    private Context mContext;
    private Dialog mDialog;
    private DialogUserProtocolBinding binding;
    private boolean mCanDialogShow;

    public UserPrivacyDialog(Context context) {
        if (context == null) {
            mCanDialogShow = false;
        } else {
            mContext = context;
            initView();
            mCanDialogShow = true;
        }
    }

    private void initView() {
        mDialog = new Dialog(mContext, R.style.full_dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogUserProtocolBinding.inflate(LayoutInflater.from(mContext));
        mDialog.setContentView(binding.getRoot());
        // The message is assembled piece by piece so each link's span range can be taken from the
        // builder's length as it is appended.
        SpannableStringBuilder content = new SpannableStringBuilder("欢迎使用！请您在使用前仔细阅读");
        appendLink(content, "《用户协议》", "用户协议", "http://app.example/protocol.html");
        content.append("和");
        appendLink(content, "《隐私政策》", "隐私政策", "http://app.example/privacy.html");
        content.append("，点击“同意”即表示您已阅读并同意上述条款。");
        binding.tvContent.setText(content);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // MATCH_PARENT on both sides makes the window fill the screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Appends a link that opens WebActivity with the page's title and url, as LoginActivity does.
     */
    private void appendLink(SpannableStringBuilder content, String text, String title, String url) {
        // start is the length before the append, so the span covers exactly the appended text: the
        // first 6-character link, appended to the 15-character opening, spans 15 to 21.
        int start = content.length();
        content.append(text);
        // EXCLUSIVE_EXCLUSIVE keeps text appended right after the link, such as the joining word,
        // out of the span, so it is not clickable.
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Extras keyed web_title and web_url carry the title and address captured from
                // this appendLink call.
                Intent web = new Intent(mContext, WebActivity.class);
                web.putExtra("web_title", title);
                web.putExtra("web_url", url);
                mContext.startActivity(web);
            }
        }, start, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setAgreeClick(View.OnClickListener listener) {
        // Each call replaces the button's listener; only the last one set runs.
        binding.tvAgree.setOnClickListener(view -> {
            dismissDialog();
            listener.onClick(view);
        });
    }

    public void setNotAgreeClick(View.OnClickListener listener) {
        binding.tvNoAgree.setOnClickListener(view -> {
            dismissDialog();
            listener.onClick(view);
        });
    }

    /**
     * Returns true when the dialog must NOT be used: no context was given, or onDestroy() has
     * cleared mDialog.
     */
    private boolean cannotShow() {
        return !mCanDialogShow || mDialog == null;
    }

    public boolean isShown() {
        return mDialog != null && mDialog.isShowing();
    }

    public void show() {
        if (cannotShow()) return;
        mDialog.show();
    }

    public void dismissDialog() {
        // Checking isShowing lets the agree and not-agree wrappers call this even when the dialog
        // is already closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setCancelable(boolean cancelable) {
        if (cannotShow()) return;
        mDialog.setCancelable(cancelable);
    }
}

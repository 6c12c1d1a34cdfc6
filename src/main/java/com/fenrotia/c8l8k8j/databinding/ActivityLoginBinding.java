/*
 * Binds the activity_login layout, whose root here is a FrameLayout and not a RelativeLayout, and
 * keeps thirteen typed views from it, including a CheckBox and two EditTexts. The inflate
 * overloads build the tree and pass it to bind, which can also be called directly on an existing
 * tree. bind walks the required ids in field order, builds the binding only when every lookup
 * succeeds, and otherwise throws with the resource name of the first missing id. All references
 * are final, so each binding refers to exactly one tree.
 */
package com.fenrotia.c8l8k8j.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.c8l8k8j.R;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btLogin;

    @NonNull
    public final CheckBox cbLogin;

    /**
     * cb_login_ll and cb_login_ll_ll are separate ids, each checked on its own, and both must be
     * LinearLayouts.
     */
    @NonNull
    public final LinearLayout cbLoginLl;

    @NonNull
    public final LinearLayout cbLoginLlLl;

    @NonNull
    public final TextView cbLoginText;

    /**
     * Both EditText fields must resolve to EditText or a subclass; a plain TextView under et_code
     * or et_phone fails the typed assignment in bind.
     */
    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivLogo;

    /**
     * Declared as RelativeLayout; the layout's view under ll_login must match that class.
     */
    @NonNull
    public final RelativeLayout llLogin;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvTerms;

    /**
     * Private, so instances come only from bind, which reaches it once all thirteen views are
     * non-null.
     */
    private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull Button btLogin,
            @NonNull CheckBox cbLogin, @NonNull LinearLayout cbLoginLl,
            @NonNull LinearLayout cbLoginLlLl, @NonNull TextView cbLoginText,
            @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivBack,
            @NonNull ImageView ivLogo, @NonNull RelativeLayout llLogin, @NonNull TextView tvCode,
            @NonNull TextView tvPrivacy, @NonNull TextView tvTerms) {
        this.rootView = rootView;
        this.btLogin = btLogin;
        this.cbLogin = cbLogin;
        this.cbLoginLl = cbLoginLl;
        this.cbLoginLlLl = cbLoginLlLl;
        this.cbLoginText = cbLoginText;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.ivBack = ivBack;
        this.ivLogo = ivLogo;
        this.llLogin = llLogin;
        this.tvCode = tvCode;
        this.tvPrivacy = tvPrivacy;
        this.tvTerms = tvTerms;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no attaching and no layout params taken from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater uses the parent only for layout params; a manual
        // addView follows, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing; its id is reported below.
        int id;
        missingId: {
            // Lookups run in field order: if cb_login_text and tv_terms are both absent, the error
            // names cb_login_text, because the block is left before tv_terms is reached.
            id = R.id.bt_login;
            Button btLogin = rootView.findViewById(id);
            if (btLogin == null) {
                break missingId;
            }

            id = R.id.cb_login;
            CheckBox cbLogin = rootView.findViewById(id);
            if (cbLogin == null) {
                break missingId;
            }

            id = R.id.cb_login_ll;
            LinearLayout cbLoginLl = rootView.findViewById(id);
            if (cbLoginLl == null) {
                break missingId;
            }

            id = R.id.cb_login_ll_ll;
            LinearLayout cbLoginLlLl = rootView.findViewById(id);
            if (cbLoginLlLl == null) {
                break missingId;
            }

            id = R.id.cb_login_text;
            TextView cbLoginText = rootView.findViewById(id);
            if (cbLoginText == null) {
                break missingId;
            }

            id = R.id.et_code;
            EditText etCode = rootView.findViewById(id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ll_login;
            RelativeLayout llLogin = rootView.findViewById(id);
            if (llLogin == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = rootView.findViewById(id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView tvPrivacy = rootView.findViewById(id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_terms;
            TextView tvTerms = rootView.findViewById(id);
            if (tvTerms == null) {
                break missingId;
            }

            // The cast is to FrameLayout; a root of another class fails with ClassCastException
            // after all lookups pass.
            return new ActivityLoginBinding((FrameLayout) rootView, btLogin, cbLogin, cbLoginLl,
                    cbLoginLlLl, cbLoginText, etCode, etPhone, ivBack, ivLogo, llLogin, tvCode,
                    tvPrivacy, tvTerms);
        }
        // Reached only by a break, so id is the first absent view's id, resolved to its
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

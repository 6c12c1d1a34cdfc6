/*
 * Builds the mine tab from the fragment's root view: initView binds it, wires the login, my
 * videos, membership and customer service entries, and draws the account state from shared
 * preferences. Each onResume asks HomeActivity to refresh the account info and passes showInfo as
 * the callback to redraw with, so the stored values show first.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab3;

import android.content.Intent;
import android.view.View;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.databinding.FragmentMineBinding;
import com.fenrotia.c8l8k8j.ui.activities.HomeActivity;
import com.fenrotia.c8l8k8j.ui.fragment.BaseFragment;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.activities.MemberActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab3.activities.MyVideoActivity;
import com.fenrotia.c8l8k8j.util.SharePreferenceUtils;
import com.fenrotia.c8l8k8j.util.Util;
import com.fenrotia.c8l8k8j.widgets.addWechatDialog;

/**
 * Mine tab: the signed-in user and membership state, my videos, membership and customer service.
 */
public class ThirdFragment extends BaseFragment {
    private FragmentMineBinding binding;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // Binds the existing root view instead of inflating a new one.
        binding = FragmentMineBinding.bind(mRootView);
        binding.tvLogin.setOnClickListener(v -> Util.openLogin(getActivity(), true));
        binding.flVideo.setOnClickListener(v -> {
            // Started from the activity so that MyVideoActivity's result 100 reaches HomeActivity.
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyVideoActivity.class);
            getActivity().startActivityForResult(intent, 101);
        });
        binding.flOpen.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getContext(), MemberActivity.class);
            startActivity(intent);
        });
        binding.flCustomer.setOnClickListener(v -> {
            addWechatDialog dialog = new addWechatDialog(getContext());
            dialog.setClick(view -> {
            });
            dialog.show();
        });
        showInfo();
    }

    @Override
    public void onResume() {
        // The host must be HomeActivity; the cast below throws ClassCastException otherwise.
        super.onResume();
        ((HomeActivity) getActivity()).refreshInfo(this::showInfo);
    }

    private void showInfo() {
        if (Util.isLogin()) {
            binding.tvLogin.setVisibility(View.GONE);
            binding.tvPhone.setVisibility(View.VISIBLE);
            // A missing nick shows as empty text.
            binding.tvPhone.setText(SharePreferenceUtils.getString("key.nick", ""));
            binding.llVip.setVisibility(View.VISIBLE);
            // A missing flag counts as not VIP.
            if (SharePreferenceUtils.getBoolean("key.isVip", false)) {
                binding.ivVipTag.setVisibility(View.VISIBLE);
                binding.ivVipTagText.setText("VIP会员");
                // Without a stored expiry date only the fixed suffix is shown.
                binding.tvExpire.setText(SharePreferenceUtils.getString("key.expire", "") + "到期");
            } else {
                binding.ivVipTag.setVisibility(View.GONE);
                binding.ivVipTagText.setText("普通用户");
                binding.tvExpire.setText("未开通会员");
            }
        } else {
            // Logged out: the texts set earlier stay in the hidden views and are replaced on the
            // next logged-in draw.
            binding.tvLogin.setVisibility(View.VISIBLE);
            binding.tvPhone.setVisibility(View.GONE);
            binding.llVip.setVisibility(View.GONE);
        }
    }
}

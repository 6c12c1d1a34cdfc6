package com.fenrotia.c8l8k8j.ui.fragment.tab3;

import android.os.Bundle;

import com.fenrotia.c8l8k8j.databinding.ActivityMemberProtocolBinding;
import com.fenrotia.c8l8k8j.ui.activities.BaseActivity;

/**
 * Purchase terms page opened from MemberActivity; the terms are the layout's own text.
 */
public class MemberProtocolActivity extends BaseActivity {
    private ActivityMemberProtocolBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMemberProtocolBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The back text is the only control; it closes the page and returns to the caller.
        binding.tvBack.setOnClickListener(v -> finish());
    }
}

/*
 * Shows a photo-stage screen whose categories come from the server. On creation it shows a
 * non-cancelable loading dialog and requests "classify" with parent_id 2. The callback turns each
 * category into an ItemTypeModel and an ItemFragment, then on the UI thread puts the fragments in
 * an EffectFragmentAdapter on the ViewPager. It links the TabLayout and gives each tab a custom
 * title view. The selected tab gets a gradient title and a visible underline, unselected tabs turn
 * grey without a line, and a failed request or parse dismisses the loading dialog and shows a
 * toast.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab1.activities;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.activities.BaseActivity;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.ItemFragment;
import com.fenrotia.c8l8k8j.ui.fragment.tab2.adapter.EffectFragmentAdapter;
import com.fenrotia.c8l8k8j.ui.model.ItemTypeModel;
import com.fenrotia.c8l8k8j.util.BackgroundTasks;
import com.fenrotia.c8l8k8j.util.ToastUtil;
import com.fenrotia.c8l8k8j.util.http.MHttp;
import com.fenrotia.c8l8k8j.util.http.MParam;
import com.fenrotia.c8l8k8j.util.http.RequestCallBack;
import com.fenrotia.c8l8k8j.widgets.Loading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写真舞台
 */
public class PhotoSingActivity extends BaseActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    EffectFragmentAdapter fragmentAdapter;
    /**
     * typeList and fragments are filled together, so index i in each, and tab i, refer to the same
     * category.
     */
    List<ItemTypeModel> typeList = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    Loading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sing_photo);
        initViews();
    }

    private void initViews() {
        View backView = findViewById(R.id.tv_back);
        backView.setOnClickListener(v -> finish());

        loading = new Loading(this);
        loading.setCancelable(false);
        loading.setTitle("正在加载");

        tabLayout = findViewById(R.id.tab_type);
        viewPager = findViewById(R.id.view_pager);
        // ViewPager treats limits below 1 as 1, so one neighboring page on each side is still kept
        // alive.
        viewPager.setOffscreenPageLimit(0);

        getClassify();
    }

    private void getClassify() {
        loading.show();
        MParam param = new MParam("parent_id", "2");
        new MHttp("classify", classifyBack, param).request();
    }

    private RequestCallBack classifyBack = new RequestCallBack() {
        @Override
        public void requestSuccess(String tag, JSONObject response) {
            try {
                // Each item must carry "id_" and "classify_name". A missing field throws, and the
                // catch reports it through requestFailed with code -1; items parsed before the
                // failure stay in both lists.
                JSONArray jsonArray = response.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ItemTypeModel typeModel = new ItemTypeModel();
                    typeModel.setId(jsonObject.getString("id_"));
                    // Only the first category starts out selected.
                    typeModel.setSelected(i == 0);
                    typeModel.setName(jsonObject.getString("classify_name"));
                    typeList.add(typeModel);

                    // Each fragment gets its category id and its position in the list.
                    ItemFragment itemFragment = new ItemFragment(typeModel.getId(), i);
                    fragments.add(itemFragment);
                }

                BackgroundTasks.getInstance().runOnUiThread(() -> {
                    loading.dismiss();
                    fragmentAdapter = new EffectFragmentAdapter(getSupportFragmentManager(), fragments);

                    viewPager.setAdapter(fragmentAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                    // getTabAt(i) is expected to return a tab for every index of typeList, which
                    // holds when the adapter reports one page per fragment.
                    for (int i = 0; i < typeList.size(); i++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        tab.setCustomView(R.layout.item_fenlei);
                        TextView textView = tab.getCustomView().findViewById(R.id.tv_title);
                        textView.setText(typeList.get(i).getName());
                        // The first tab is styled by hand because the listener is attached only
                        // after this loop, so selecting it here triggers no onTabSelected
                        // callback.
                        if (i == 0) {
                            tab.select();
                            setGradientTextColor(textView, true);
                            tab.getCustomView().findViewById(R.id.v_line).setVisibility(View.VISIBLE);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        }
                    }
                    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            TextView textView = tab.getCustomView().findViewById(R.id.tv_title);
                            setGradientTextColor(textView, true);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            tab.getCustomView().findViewById(R.id.v_line).setVisibility(View.VISIBLE);
                            // Picking a tab also moves the pager to the matching fragment.
                            viewPager.setCurrentItem(tab.getPosition());
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            TextView textView = tab.getCustomView().findViewById(R.id.tv_title);
                            // Grey is set before the shader is cleared, so once the gradient is
                            // removed the text draws in plain grey.
                            textView.setTextColor(Color.parseColor("#808080"));
                            setGradientTextColor(textView, false);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            tab.getCustomView().findViewById(R.id.v_line).setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                });

            } catch (JSONException e) {
                e.printStackTrace();
                requestFailed(tag, e.getMessage(), -1);
            }
        }

        @Override
        public void requestFailed(String tag, String error, int errorCode) {
            BackgroundTasks.getInstance().runOnUiThread(() -> {
                loading.dismiss();
                ToastUtil.toastShortMessage("加载失败,请稍后重试");
            });
        }
    };

    /**
     * 设置字体渐变色
     */
    final void setGradientTextColor(TextView textView, boolean selected) { //文本宽度
        // Gradient length is estimated as text size in pixels times character count; for example,
        // 15sp at density 3 is 45px, and four characters give a 180px span. CLAMP holds the end
        // colors past that span.
        float width = textView.getPaint().getTextSize() * textView.getText().length();
        LinearGradient linearGradient;
        if (selected) {
            float x0 = 0f, y0 = 0f;
            float x1 = width, y1 = 0f;
            //水平渐变
            linearGradient = new LinearGradient(x0, y0, x1, y1
                    , Color.parseColor("#FF8A8A")
                    , Color.parseColor("#3F5EFF")
                    , Shader.TileMode.CLAMP);
            textView.getPaint().setShader(linearGradient);
        } else {
            textView.getPaint().setShader(null);
        }
        // Redraws the text so that the new or cleared shader takes effect at once.
        textView.invalidate();
    }

}

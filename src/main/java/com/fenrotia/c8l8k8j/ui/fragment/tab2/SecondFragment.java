/*
 * Hosts the category tabs: on resume it fetches the category list from the "classify" endpoint
 * with parent_id 1, builds one ItemFragment per category and attaches them to a ViewPager driven
 * by a TabLayout with custom tab views. initView runs first and creates the loading dialog that
 * onResume checks to avoid sending a second request. classifyBack fills typeList and fragments,
 * then installs the adapter and tab styling on the UI thread. Selected tabs get a gradient, bold
 * title and visible underline, and unselected ones lose them.
 */
package com.fenrotia.c8l8k8j.ui.fragment.tab2;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.activities.HomeActivity;
import com.fenrotia.c8l8k8j.ui.fragment.BaseFragment;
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

public class SecondFragment extends BaseFragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * typeList and fragments are filled side by side, so index i in one matches index i in the
     * other and the tab at position i.
     */
    List<ItemTypeModel> typeList = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    EffectFragmentAdapter fragmentAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_second;
    }

    Loading loading;

    @Override
    protected void initView() {
        loading = new Loading(getContext());
        loading.setCancelable(false);
        tabLayout = findRootViewById(R.id.tab_type);
        viewPager = findRootViewById(R.id.view_pager);
        // Keeps up to two pages on each side of the current one, so switching between nearby
        // categories does not rebuild their ItemFragments.
        viewPager.setOffscreenPageLimit(2);
    }

    private void getClassify() {
        // The dialog also serves as an in-flight flag: onResume skips the request while it is
        // showing.
        loading.show();
        MParam param = new MParam("parent_id", "1");
        new MHttp("classify", classifyBack, param).request();
    }

    private RequestCallBack classifyBack = new RequestCallBack() {

        @Override
        public void requestSuccess(String tag, JSONObject json) {
            try {
                JSONArray classifyList = json.getJSONArray("data");
                for (int i = 0; i < classifyList.length(); i++) {
                    JSONObject classifyJson = classifyList.getJSONObject(i);
                    ItemTypeModel typeModel = new ItemTypeModel();
                    typeModel.setId(classifyJson.getString("id_"));
                    // Only the first category starts selected, matching the tab styled as selected
                    // below.
                    typeModel.setSelected(i == 0);
                    typeModel.setName(classifyJson.getString("classify_name"));
                    typeList.add(typeModel);
                    // The position i is passed on so that the first page loads on creation and the
                    // rest load when shown.
                    ItemFragment fragment = new ItemFragment(typeModel.getId(), i);
                    fragments.add(fragment);
                }
                BackgroundTasks.getInstance().runOnUiThread(() -> {
                    loading.dismiss();
                    // The reply can arrive after the fragment has been detached, and
                    // getChildFragmentManager requires it to be attached, so the pages are
                    // installed only in that case.
                    if (isAdded()){
                        fragmentAdapter = new EffectFragmentAdapter(getChildFragmentManager(), fragments);
                        viewPager.setAdapter(fragmentAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        for (int i = 0; i < typeList.size(); i++) {
                            TabLayout.Tab tab = tabLayout.getTabAt(i);
                            // setupWithViewPager has created one tab per page, so getTabAt(i)
                            // exists for each category.
                            tab.setCustomView(R.layout.item_fenlei);
                            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                            tvTitle.setText(typeList.get(i).getName());
                            // The first tab is styled by hand here because the listener below is
                            // not yet registered when it is selected.
                            if (i==0){
                                tab.select();
                                setGradientTextColor(tvTitle, true);
                                tvTitle.getPaint().setFakeBoldText(true);
                                tab.getCustomView().findViewById(R.id.v_line).setVisibility(View.VISIBLE);
                                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            }
                        }
                        // The two callbacks differ only in styling. Selection sets the gradient,
                        // 15 sp bold title and underline, and moves the pager; unselection sets
                        // grey text, removes the shader and hides the underline.
                        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                                setGradientTextColor(tvTitle, true);
                                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                tvTitle.getPaint().setFakeBoldText(true);

                                tab.getCustomView().findViewById(R.id.v_line).setVisibility(View.VISIBLE);
                                viewPager.setCurrentItem(tab.getPosition());
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                                // The grey color shows only once setGradientTextColor removes the
                                // shader, since a paint shader overrides the text color.
                                tvTitle.setTextColor(Color.parseColor("#808080"));
                                setGradientTextColor(tvTitle, false);

                                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                View view = tab.getCustomView().findViewById(R.id.v_line);
                                tvTitle.getPaint().setFakeBoldText(false);
                                view.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                    }else {
                        // Not shown, so the next resume asks again.
                        typeList.clear();
                        fragments.clear();
                    }


                });

            } catch (JSONException e) {
                e.printStackTrace();
                // Categories read before the bad one are dropped, so the next resume asks again.
                typeList.clear();
                fragments.clear();
                BackgroundTasks.getInstance().runOnUiThread(() -> {
                    loading.dismiss();
                    ToastUtil.toastShortMessage("加载失败,请稍后重试");
                });
            }
        }

        @Override
        public void requestFailed(String tag, String message, int code) {
            BackgroundTasks.getInstance().runOnUiThread(() -> {
                loading.dismiss();
                ToastUtil.toastShortMessage("加载失败,请稍后重试");
            });
        }
    };

    /**
     * The gradient spans an estimated width of text size times character count. For a 45 px text
     * size and a 4-character title it runs from x = 0 to 180 px, and CLAMP holds the end color
     * past that. Passing false removes the shader so the plain text color shows again.
     */
    final void setGradientTextColor(TextView view, boolean isGradient) {
        float width = view.getPaint().getTextSize() * view.getText().length();
        if (isGradient) {
            Shader shader = new LinearGradient(0, 0, width, 0,
                    new int[]{Color.parseColor("#FF8A8A"), Color.parseColor("#3F5EFF")}, null, Shader.TileMode.CLAMP);
            view.getPaint().setShader(shader);
        } else {
            view.getPaint().setShader(null);
        }
        view.invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getActivity()).refreshInfo(() -> {
        });
        // Categories are fetched only while no pages exist and no request is pending. After a
        // failed request, fragments stays empty, so the next resume retries.
        if (fragments.size() == 0 && !loading.isShowing()) {
            getClassify();
        }
    }

}

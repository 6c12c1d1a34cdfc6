/*
 * Builds a full-screen dialog on a BaseActivity that shows prices from an ItemPackageModel, lets
 * the user choose between two check images, keeping the choice as "1" or "2" in curSelect, and
 * runs a three-minute countdown into three TextViews. The constructor builds the views and then
 * starts TimeCount, so the countdown runs from construction, not from show(). ivClose dismisses
 * the dialog and finishes the activity. An openIv click dismisses the dialog and passes the click
 * to the caller, who can read getPayType(). onDestroy() dismisses the dialog and cancels the
 * timer.
 */
package com.fenrotia.c8l8k8j.widgets;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrotia.c8l8k8j.R;
import com.fenrotia.c8l8k8j.ui.activities.BaseActivity;
import com.fenrotia.c8l8k8j.ui.model.ItemPackageModel;
import com.fenrotia.c8l8k8j.util.DensityUtil;

public class VipRetainDialog {

    private BaseActivity mContext;
    private Dialog mDialog;
    private ImageView openIv;
    private ImageView wxCheck,zfbCheck,ivClose;
    private FrameLayout wxCheckFL,zfbCheckFL;
    private TextView tvTime1,tvTime2,tvTime3;
    private TextView tvZhongshen,tvZhijiang,tvLeftPrice,tvRightPrice,tvDazhe;
    /**
     * Selection code read by getPayType(). It starts at "1", matching the first option, and is set
     * to "1" or "2" by the two frame clicks, or to any string by setPayType().
     */
    private String curSelect = "1";
    private boolean mCanDialogShow;
    private ItemPackageModel model;
    private TimeCount  timeCount;

    public VipRetainDialog(BaseActivity context, ItemPackageModel itemPackageModel) {
        if (context == null) {
            mCanDialogShow = false;
        } else {
            model = itemPackageModel;
            mContext = context;
            initView();
            mCanDialogShow = true;
            // 180000 ms is 3 minutes; the 1 ms interval asks CountDownTimer for onTick as often as
            // it can deliver, which the millisecond view tvTime3 relies on.
            timeCount = new TimeCount(180000,1);
            timeCount.start();
        }
    }


    private void initView() {
        mDialog = new Dialog(mContext, R.style.full_dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_vip_retain);
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        tvZhongshen = mDialog.findViewById(R.id.tv_zhongshen);
        tvZhijiang = mDialog.findViewById(R.id.tv_zhiiang);
        tvLeftPrice = mDialog.findViewById(R.id.tv_left_price);
        tvRightPrice = mDialog.findViewById(R.id.tv_right_price);
        tvDazhe = mDialog.findViewById(R.id.tv_dazhe);
        openIv = mDialog.findViewById(R.id.iv_open);
        wxCheck = mDialog.findViewById(R.id.iv_wx_check);
        zfbCheck = mDialog.findViewById(R.id.iv_zfb_check);
        wxCheckFL = mDialog.findViewById(R.id.iv_wx_check_fl);
        zfbCheckFL = mDialog.findViewById(R.id.iv_zfb_check_fl);
        tvTime1 = mDialog.findViewById(R.id.tv_time1);
        tvTime2 = mDialog.findViewById(R.id.tv_time2);
        tvTime3 = mDialog.findViewById(R.id.tv_time3);
        ivClose = mDialog.findViewById(R.id.iv_close);
        // Closing also finishes the host activity, so leaving this dialog leaves the screen behind
        // it too.
        ivClose.setOnClickListener(v -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mContext.finish();
        });

        // The two frames act as a radio pair: each click swaps the selected and unselected images
        // between wxCheck and zfbCheck and records its own code.
        wxCheckFL.setOnClickListener(v -> {
            wxCheck.setBackgroundResource(R.mipmap.vip_rb_s);
            zfbCheck.setBackgroundResource(R.mipmap.vip_rb_n);
            curSelect = "1";
        });

        zfbCheckFL.setOnClickListener(v -> {
            wxCheck.setBackgroundResource(R.mipmap.vip_rb_n);
            zfbCheck.setBackgroundResource(R.mipmap.vip_rb_s);
            curSelect = "2";
        });


        // The texts are filled from model once, during construction, so the model must be ready
        // before the dialog is created; later changes to the model are not shown.
        tvDazhe.setText(model.getDiscount()+"折");
        tvZhongshen.setText(model.getCost());
        String left = model.getOriginalCost();
        // The whole original-cost string, index 0 to its length, gets a 14 dp size and bold style,
        // and the same Spannable is set on both price views.
        int lenL = model.getOriginalCost().length();
        Spannable wordLeft = new SpannableString(left);
        wordLeft.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 14)), 0, lenL, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordLeft.setSpan(new StyleSpan(Typeface.BOLD), 0, lenL, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLeftPrice.setText(wordLeft);
        tvRightPrice.setText(wordLeft);

        String zhijiang = model.getCoupon()+"元";
        int lenZ = model.getCoupon().length();
        Spannable wordZhijiang = new SpannableString(zhijiang);
        // Only the appended suffix character is resized: for a coupon of "20", zhijiang has length
        // 3 and lenZ is 2, so the span covers index 2 to 3, the last character, at 10 dp.
        wordZhijiang.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 10)), lenZ, lenZ+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvZhijiang.setText(wordZhijiang);



    }

    public String getPayType() {
        return curSelect;
    }

    public void setPayType(String type) {
        curSelect = type;
        // Any value other than "1" selects the second image, so an unknown code shows as the
        // second option while getPayType() still returns that code.
        if (curSelect.equals("1")){
            wxCheck.setBackgroundResource(R.mipmap.vip_rb_s);
            zfbCheck.setBackgroundResource(R.mipmap.vip_rb_n);
        }else {
            wxCheck.setBackgroundResource(R.mipmap.vip_rb_n);
            zfbCheck.setBackgroundResource(R.mipmap.vip_rb_s);
        }
    }

    public void setClick(View.OnClickListener listener) {
        // Dismisses the dialog before calling the caller's listener, which can then call
        // getPayType() for the choice made in the dialog.
        openIv.setOnClickListener(view -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            listener.onClick(view);
        });

    }



    private boolean cannotShow() {
        return !mCanDialogShow || mDialog == null;
    }

    public void show() {
        if (cannotShow()) return;
        mDialog.show();

    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setCancelable(boolean cancelable) {
        if (cannotShow()) return;
        mDialog.setCancelable(cancelable);
    }

    public void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Cancelling stops further onTick and onFinish calls from writing to the views of a
        // dismissed dialog.
        if (timeCount != null){
            timeCount.cancel();
        }
    }


    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            tvTime1.setText("00");
            tvTime2.setText("00");
            tvTime3.setText("00");
        }

        @Override
        public void onTick(long millisUntilFinished) { // 计时过程显示
            // Both the null check and a positive remaining time must hold before any view is
            // written; the modulo 60 on minutes drops whole hours, which the 3-minute total never
            // reaches.
            if (tvTime2 != null && millisUntilFinished > 0){
                // Worked example for 125430 ms left: second is 125, min is 2, second becomes 5 and
                // mill is 430, giving "02", "05" and "430".
                long second = millisUntilFinished / 1000;
                long min = second / 60 % 60;
                second = second % 60;
                long mill = millisUntilFinished % 1000;
                tvTime1.setText("0"+min);
                tvTime2.setText("" + ((second < 10)? ("0"+second):second));
                // Milliseconds are padded to three digits, so 7 ms shows "007" and 50 ms "050".
                tvTime3.setText("" + ((mill < 10)? ("00"+mill):(mill < 100)? ("0"+mill):mill));
            }
        }

    }

}

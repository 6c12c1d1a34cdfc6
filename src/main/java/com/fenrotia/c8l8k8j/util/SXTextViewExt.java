/*
 * Draws its text through a five-color linear gradient that slides sideways one step per second.
 * onSizeChanged builds the shader and matrix on the first positive width. onDraw then shifts the
 * matrix, applies it to the gradient and schedules the next redraw, so no animation runs before a
 * size is known.
 */
package com.fenrotia.c8l8k8j.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SXTextViewExt extends AppCompatTextView {

    private int mViewWidth;
    private int mTransalte;
    private Paint mPaint;
    private LinearGradient mLinearGradient;
    private Matrix mGradientMatrix;
    public Context m_ctxMain = null;

    public SXTextViewExt(Context ctxMain) {
        super(ctxMain);
        m_ctxMain = ctxMain;
    }

    public SXTextViewExt(Context ctxMain, @Nullable AttributeSet attrs) {
        super(ctxMain, attrs);
        m_ctxMain = ctxMain;
    }

    public SXTextViewExt(Context ctxMain, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(ctxMain, attrs, defStyleAttr);
        m_ctxMain = ctxMain;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mViewWidth stays 0 until a positive width appears, so later size changes keep the first
        // gradient and its width.
        if(mViewWidth == 0){
            mViewWidth = getMeasuredWidth();
            int mViewHeight = getMeasuredHeight();
            if(mViewWidth > 0){
                mPaint = getPaint();
                mLinearGradient = new LinearGradient(0,0,mViewWidth,mViewHeight,
                        new int[]{0xff331133,0xff77dd88,0xff77ee77,0xff5511ff,0xffddee88},
                        null,Shader.TileMode.MIRROR);
                mPaint.setShader(mLinearGradient);
                mGradientMatrix = new Matrix();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mGradientMatrix != null){
            // Each frame moves a fifth of the width, and past twice the width it steps back one
            // width. With width 100 the offset goes 20, 40, ..., 200, then 220 becomes 120. MIRROR
            // tiling keeps the shifted gradient continuous.
            mTransalte += mViewWidth/5 ;
            if(mTransalte > 2 * mViewWidth){
                mTransalte -=   mViewWidth;
            }
            mGradientMatrix.setTranslate(mTransalte,0);
            mLinearGradient.setLocalMatrix(mGradientMatrix);
            postInvalidateDelayed(1000);
        }
    }
}

package com.fenrotia.c8l8k8j.widgets.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Crop view: shows a bitmap fitted into the view with a crop frame over it. The frame is moved by
 * dragging inside it and resized by dragging a corner (or pinching, when multi-touch is on); with a
 * fixed aspect ratio it keeps that ratio. {@link #getCroppedImage()} returns the part of the bitmap
 * under the frame.
 */
public class CropImageView extends View {

    public enum ScaleType {
        /** The bitmap is scaled up or down to fit the view. */
        FIT_CENTER,
        /** Like FIT_CENTER, but a bitmap smaller than the view is not scaled up. */
        CENTER_INSIDE
    }

    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * A finished crop: the cropped bitmap.
     */
    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private static final int DRAG_NONE = -1;
    /**
     * 4 lies outside the corner indices 0-3, which mDragMode holds while a corner is being
     * dragged.
     */
    private static final int DRAG_MOVE = 4;

    private Bitmap mBitmap;
    // Maps bitmap pixels to view pixels, flips included.
    private final Matrix mImageMatrix = new Matrix();
    /**
     * The bitmap's bounds in view pixels. It stays empty until both a bitmap and a non-zero size
     * are known.
     */
    private final RectF mImageRect = new RectF();
    /**
     * The frame in view pixels. Move, resize and pinch keep it inside mImageRect, within half a
     * pixel.
     */
    private final RectF mCropRect = new RectF();

    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    private CropShape mCropShape = CropShape.RECTANGLE;
    private Guidelines mGuidelines = Guidelines.ON_TOUCH;
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;
    private boolean mFixAspectRatio;
    private boolean mMultiTouchEnabled;
    private boolean mShowCropOverlay = true;
    private boolean mShowProgressBar = true;
    private boolean mAutoZoomEnabled = true;
    private int mMaxZoom = 4;
    private boolean mFlipHorizontally;
    private boolean mFlipVertically;

    private OnSetImageUriCompleteListener mOnSetImageUriCompleteListener;
    private OnCropImageCompleteListener mOnCropImageCompleteListener;

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mDimPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidelinePaint = new Paint();
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mDimPath = new Path();
    private final float mTouchRadius;
    private final float mMinCropSize;
    private final float mCornerRadius;

    private final ScaleGestureDetector mScaleDetector;
    private int mDragMode = DRAG_NONE;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // dp turned into pixels; at density 3 this gives a 72px touch radius and a 126px minimum
        // frame side.
        mTouchRadius = 24 * density;
        mMinCropSize = 42 * density;
        mCornerRadius = 5 * density;
        mDimPaint.setColor(0xAA000000);
        // With EVEN_ODD, the area covered by both the image rectangle and the frame becomes a
        // hole, so only the image outside the frame is dimmed.
        mDimPath.setFillType(Path.FillType.EVEN_ODD);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(2 * density);
        mGuidelinePaint.setColor(0xAAFFFFFF);
        mGuidelinePaint.setStrokeWidth(density);
        mCornerPaint.setColor(Color.WHITE);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event; 1.1 grows the frame by 10%.
                scaleCropRect(detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        // Images arrive through setImageBitmap only; there is no URI load to report yet.
        mOnSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mOnCropImageCompleteListener = listener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // Order matters: resetCropRect reads mImageRect, which updateImageMatrix sets. Before the
        // first layout both return early, and onSizeChanged does the work instead.
        updateImageMatrix();
        resetCropRect();
        invalidate();
    }

    /**
     * Crops the bitmap region under the frame (flipped like the display, and masked to an oval for
     * the oval shape). Returns null when no bitmap is set or the frame covers no pixels. A crop
     * listener, if set, receives the same result.
     */
    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        // The inverse maps view pixels back to bitmap pixels, flip included, so the frame lands on
        // the pixels shown under it.
        mImageMatrix.invert(inverse);
        RectF bitmapRect = new RectF(mCropRect);
        inverse.mapRect(bitmapRect);
        // Clamped to the bitmap because the half-pixel slack and rounding can reach just past its
        // edges.
        Rect rect = new Rect(Math.max(0, Math.round(bitmapRect.left)), Math.max(0, Math.round(bitmapRect.top)),
                Math.min(mBitmap.getWidth(), Math.round(bitmapRect.right)),
                Math.min(mBitmap.getHeight(), Math.round(bitmapRect.bottom)));
        if (rect.width() <= 0 || rect.height() <= 0) {
            return null;
        }
        Matrix flip = new Matrix();
        flip.setScale(mFlipHorizontally ? -1 : 1, mFlipVertically ? -1 : 1);
        // The region is read unflipped from the bitmap; the flip matrix mirrors it so the result
        // looks as it did on screen.
        Bitmap cropped = Bitmap.createBitmap(mBitmap, rect.left, rect.top, rect.width(), rect.height(), flip, true);
        if (mCropShape == CropShape.OVAL) {
            // ARGB_8888 keeps an alpha channel for the transparent area outside the oval.
            Bitmap oval = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(oval);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawOval(new RectF(0, 0, oval.getWidth(), oval.getHeight()), paint);
            // SRC_IN keeps bitmap pixels only where the oval was drawn.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(cropped, 0, 0, paint);
            cropped = oval;
        }
        if (mOnCropImageCompleteListener != null) {
            // Runs synchronously, before this method returns the same bitmap.
            mOnCropImageCompleteListener.onCropImageComplete(this, new CropResult(cropped));
        }
        return cropped;
    }

    public ScaleType getScaleType() {
        return mScaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        if (scaleType != mScaleType) {
            mScaleType = scaleType;
            updateImageMatrix();
            resetCropRect();
            invalidate();
        }
    }

    public CropShape getCropShape() {
        return mCropShape;
    }

    public void setCropShape(CropShape cropShape) {
        // The frame is kept; only the drawing and the oval mask in getCroppedImage change.
        mCropShape = cropShape;
        invalidate();
    }

    public Guidelines getGuidelines() {
        return mGuidelines;
    }

    public void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    public Pair<Integer, Integer> getAspectRatio() {
        return new Pair<>(mAspectRatioX, mAspectRatioY);
    }

    /**
     * The ratio is applied only while the aspect ratio is fixed; a new ratio then resets the frame.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX != mAspectRatioX || aspectRatioY != mAspectRatioY) {
            mAspectRatioX = aspectRatioX;
            mAspectRatioY = aspectRatioY;
            // While the ratio is not fixed, the new values are only stored. They take effect when
            // setFixedAspectRatio(true) resets the frame.
            if (mFixAspectRatio) {
                resetCropRect();
                invalidate();
            }
        }
    }

    public boolean isFixAspectRatio() {
        return mFixAspectRatio;
    }

    /**
     * Turning the fixed ratio on resets the frame to that ratio; turning it off keeps the frame.
     */
    public void setFixedAspectRatio(boolean fixAspectRatio) {
        if (fixAspectRatio != mFixAspectRatio) {
            mFixAspectRatio = fixAspectRatio;
            if (fixAspectRatio) {
                resetCropRect();
                invalidate();
            }
        }
    }

    /**
     * Enables resizing the frame with a two-finger pinch.
     */
    public void setMultiTouchEnabled(boolean multiTouchEnabled) {
        mMultiTouchEnabled = multiTouchEnabled;
    }

    public boolean isMultiTouchEnabled() {
        return mMultiTouchEnabled;
    }

    public boolean isShowCropOverlay() {
        return mShowCropOverlay;
    }

    /**
     * Hides or shows the frame; while hidden it cannot be dragged, but it still sets the crop.
     */
    public void setShowCropOverlay(boolean showCropOverlay) {
        mShowCropOverlay = showCropOverlay;
        invalidate();
    }

    public boolean isShowProgressBar() {
        return mShowProgressBar;
    }

    /**
     * Kept as an option only: bitmaps are set synchronously, so there is no loading to show.
     */
    public void setShowProgressBar(boolean showProgressBar) {
        mShowProgressBar = showProgressBar;
    }

    public boolean isAutoZoomEnabled() {
        return mAutoZoomEnabled;
    }

    /**
     * Kept as an option only: the bitmap always stays fitted to the view and is not zoomed.
     */
    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        mAutoZoomEnabled = autoZoomEnabled;
    }

    public int getMaxZoom() {
        return mMaxZoom;
    }

    /**
     * Kept as an option only, like {@link #setAutoZoomEnabled(boolean)}.
     */
    public void setMaxZoom(int maxZoom) {
        mMaxZoom = maxZoom;
    }

    public boolean isFlippedHorizontally() {
        return mFlipHorizontally;
    }

    public void setFlippedHorizontally(boolean flipHorizontally) {
        if (flipHorizontally != mFlipHorizontally) {
            mFlipHorizontally = flipHorizontally;
            // No frame reset: a mirror in place leaves mImageRect unchanged.
            updateImageMatrix();
            invalidate();
        }
    }

    public boolean isFlippedVertically() {
        return mFlipVertically;
    }

    public void setFlippedVertically(boolean flipVertically) {
        if (flipVertically != mFlipVertically) {
            mFlipVertically = flipVertically;
            updateImageMatrix();
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageMatrix();
        // A size change re-fits the image and discards the user's frame.
        resetCropRect();
    }

    /**
     * Centres the bitmap in the view, scaled to fit; a flip mirrors it in place, so the displayed
     * bounds do not change.
     */
    private void updateImageMatrix() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            // Width and height are zero before the first layout; onSizeChanged calls this again
            // then.
            return;
        }
        float bw = mBitmap.getWidth();
        float bh = mBitmap.getHeight();
        float scale = Math.min(getWidth() / bw, getHeight() / bh);
        if (mScaleType == ScaleType.CENTER_INSIDE) {
            // Example: a 500x500 bitmap in a 1000x1000 view keeps scale 1 and sits at (250, 250,
            // 750, 750).
            scale = Math.min(scale, 1f);
        }
        // The flip pivots on the bitmap centre, then the scale and the translation are applied
        // after it. Example: a 2000x1000 bitmap in a 1000x1000 view gets scale 0.5, is shown
        // 1000x500 and shifted down 250, so mImageRect is (0, 250, 1000, 750).
        mImageMatrix.setScale(mFlipHorizontally ? -1 : 1, mFlipVertically ? -1 : 1, bw / 2f, bh / 2f);
        mImageMatrix.postScale(scale, scale);
        mImageMatrix.postTranslate((getWidth() - bw * scale) / 2f, (getHeight() - bh * scale) / 2f);
        mImageRect.set(0, 0, bw, bh);
        mImageMatrix.mapRect(mImageRect);
    }

    /**
     * Puts the frame over the middle 80% of the image, or the largest frame of the fixed ratio
     * that fits there.
     */
    private void resetCropRect() {
        if (mBitmap == null || mImageRect.isEmpty()) {
            return;
        }
        float width = mImageRect.width() * 0.8f;
        float height = mImageRect.height() * 0.8f;
        if (mFixAspectRatio) {
            float ratio = (float) mAspectRatioX / mAspectRatioY;
            // Example: a 1000x500 image gives 800x400. With 1:1, the ratio 2 exceeds 1, so width
            // shrinks to 400 and the frame is 400x400.
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float cx = mImageRect.centerX();
        float cy = mImageRect.centerY();
        mCropRect.set(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        // The bitmap is drawn even while the overlay is hidden.
        canvas.drawBitmap(mBitmap, mImageMatrix, mBitmapPaint);
        if (!mShowCropOverlay) {
            return;
        }
        mDimPath.reset();
        mDimPath.addRect(mImageRect, Path.Direction.CW);
        if (mCropShape == CropShape.OVAL) {
            mDimPath.addOval(mCropRect, Path.Direction.CW);
        } else {
            mDimPath.addRect(mCropRect, Path.Direction.CW);
        }
        canvas.drawPath(mDimPath, mDimPaint);
        // ON_TOUCH shows the thirds only while a corner or move drag is active.
        if (mGuidelines == Guidelines.ON || (mGuidelines == Guidelines.ON_TOUCH && mDragMode != DRAG_NONE)) {
            float thirdW = mCropRect.width() / 3f;
            float thirdH = mCropRect.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(mCropRect.left + thirdW * i, mCropRect.top, mCropRect.left + thirdW * i, mCropRect.bottom, mGuidelinePaint);
                canvas.drawLine(mCropRect.left, mCropRect.top + thirdH * i, mCropRect.right, mCropRect.top + thirdH * i, mGuidelinePaint);
            }
        }
        if (mCropShape == CropShape.OVAL) {
            canvas.drawOval(mCropRect, mBorderPaint);
        } else {
            canvas.drawRect(mCropRect, mBorderPaint);
        }
        for (int corner = 0; corner < 4; corner++) {
            canvas.drawCircle(cornerX(corner), cornerY(corner), mCornerRadius, mCornerPaint);
        }
    }

    // Corners: 0 left-top, 1 right-top, 2 right-bottom, 3 left-bottom.
    private float cornerX(int corner) {
        return corner == 0 || corner == 3 ? mCropRect.left : mCropRect.right;
    }

    private float cornerY(int corner) {
        return corner == 0 || corner == 1 ? mCropRect.top : mCropRect.bottom;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || !mShowCropOverlay) {
            return false;
        }
        if (mMultiTouchEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragMode = DRAG_NONE;
                // Corners are tested before the inside test, so a touch near a corner resizes
                // rather than moves. When the circles overlap on a small frame, the
                // lowest-numbered corner wins.
                for (int corner = 0; corner < 4; corner++) {
                    if (Math.hypot(x - cornerX(corner), y - cornerY(corner)) <= mTouchRadius) {
                        mDragMode = corner;
                        break;
                    }
                }
                if (mDragMode == DRAG_NONE && mCropRect.contains(x, y)) {
                    mDragMode = DRAG_MOVE;
                }
                if (mDragMode == DRAG_NONE) {
                    // Returning false on down gives up the whole gesture; none of its later events
                    // arrive here.
                    return false;
                }
                // Once a drag has started on the frame, a scrolling parent cannot take it.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // While two fingers are down the pinch resizes the frame instead.
                if (event.getPointerCount() > 1 && mMultiTouchEnabled) {
                    return true;
                }
                if (mDragMode == DRAG_MOVE) {
                    // The move uses the delta since the last event, so the frame keeps its offset
                    // from the finger.
                    moveCropRect(x - mLastX, y - mLastY);
                } else if (mDragMode != DRAG_NONE) {
                    // A resize uses the absolute position; the opposite corner stays anchored.
                    resizeCropRect(mDragMode, x, y);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on with the finger that stays down.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(index);
                mLastY = event.getY(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so ON_TOUCH guidelines disappear with the redraw.
                mDragMode = DRAG_NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the frame, stopping at the image edges.
     */
    private void moveCropRect(float dx, float dy) {
        // Example: frame left 10 and image left 0 turn dx -30 into -10, so the frame stops at the
        // edge while the finger goes on.
        dx = Math.max(mImageRect.left - mCropRect.left, Math.min(mImageRect.right - mCropRect.right, dx));
        dy = Math.max(mImageRect.top - mCropRect.top, Math.min(mImageRect.bottom - mCropRect.bottom, dy));
        mCropRect.offset(dx, dy);
    }

    /**
     * Moves one corner to (x, y) while the opposite corner stays put. A fixed ratio shrinks the
     * longer side to match. Sizes that leave the image are not applied.
     */
    private void resizeCropRect(int corner, float x, float y) {
        boolean left = corner == 0 || corner == 3;
        boolean top = corner == 0 || corner == 1;
        float anchorX = left ? mCropRect.right : mCropRect.left;
        float anchorY = top ? mCropRect.bottom : mCropRect.top;
        x = Math.max(mImageRect.left, Math.min(mImageRect.right, x));
        y = Math.max(mImageRect.top, Math.min(mImageRect.bottom, y));
        // The finger is clamped first, then the minimum size is applied. The minimum can push a
        // side past the image, which the check below rejects, leaving the frame unchanged.
        float width = Math.max(mMinCropSize, left ? anchorX - x : x - anchorX);
        float height = Math.max(mMinCropSize, top ? anchorY - y : y - anchorY);
        if (mFixAspectRatio) {
            float ratio = (float) mAspectRatioX / mAspectRatioY;
            // Example: ratio 1 with 300x200 gives 1.5 > 1, so width drops to 200.
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        RectF rect = new RectF(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
        if (isInsideImage(rect)) {
            mCropRect.set(rect);
        }
    }

    /**
     * Containment with half a pixel of slack, so float rounding at the edges does not block a
     * frame that lies on them.
     */
    private boolean isInsideImage(RectF rect) {
        return rect.left >= mImageRect.left - 0.5f && rect.top >= mImageRect.top - 0.5f
                && rect.right <= mImageRect.right + 0.5f && rect.bottom <= mImageRect.bottom + 0.5f;
    }

    /**
     * Scales the frame about its centre, keeping its ratio and staying inside the image.
     */
    private void scaleCropRect(float factor) {
        float width = mCropRect.width() * factor;
        float height = mCropRect.height() * factor;
        // Checked before applying, so a pinch never shrinks the frame below the minimum. A result
        // too large for the image is dropped by the containment check.
        if (Math.min(width, height) < mMinCropSize) {
            return;
        }
        float cx = mCropRect.centerX();
        float cy = mCropRect.centerY();
        RectF rect = new RectF(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f);
        if (isInsideImage(rect)) {
            mCropRect.set(rect);
            invalidate();
        }
    }
}

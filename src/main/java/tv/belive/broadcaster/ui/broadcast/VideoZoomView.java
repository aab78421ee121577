/*
 * Vertical zoom slider that draws a rounded gray track with plus and minus bitmaps near its two
 * ends and a thumb bitmap whose vertical position follows normalizedValue, where 0 sits at the
 * plus center and 1 at the minus center. init reads the integer range and optional drawables from
 * XML attributes and falls back to bundled bitmaps. onTouchEvent turns touches into new normalized
 * positions through screenToNormalized, and normalizedToValue maps a position back into the
 * integer range. VideoZoomListener receives those integers on each change and when a thumb drag
 * starts or stops. onDraw computes the symbol centers that the touch mapping reads, so touch
 * positions map to 0 until the view has drawn once.
 */
package tv.belive.broadcaster.ui.broadcast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import tv.belive.broadcaster.R;
import tv.belive.broadcaster.util.BitmapUtil;
import tv.belive.broadcaster.util.PixelUtil;

public class VideoZoomView extends View {

    /**
     * Marks that no pointer is tracked: trackTouchEvent ignores events while activePointerId holds
     * it, and ACTION_UP and ACTION_CANCEL reset activePointerId to it.
     */
    public static final int INVALID_POINTER_ID = 255;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This bitmap and the three below come from the XML drawables when given, else from bundled
     * resources, so after init none is null. onDraw scales the thumb, plus and minus bitmaps into
     * computed rectangles, while barImage only contributes its height to viewHeight.
     */
    private Bitmap thumbImage = null;

    private Bitmap minusImage = null;
    private Bitmap plusImage = null;
    private Bitmap barImage = null;

    private float halfWidth;

    /**
     * Preferred size reported by onMeasure for an UNSPECIFIED dimension: the thumb bitmap's width,
     * and its height plus the bar bitmap's height.
     */
    private float viewWidth;
    private float viewHeight;

    private float thumbWidth;
    private float thumbHeight;
    /**
     * Height the thumb is drawn at, independent of the bitmap's own height; thumbHalfHeight, taken
     * from the bitmap, still drives the hit test and the symbol positions.
     */
    private float thumbDrawHeight;

    private float thumbHalfWidth;
    private float thumbHalfHeight;

    /**
     * Symbol geometry, recomputed from the current size on every onDraw; plusCenterY and
     * minusCenterY are the screen ends of the 0..1 range used by normalizedToScreen and
     * screenToNormalized.
     */
    private float plusHalfSize;
    private float plusTop;
    private float plusBottom;
    private float plusCenterY;

    private float minusSymbolHeight;
    private float minusTop;
    private float minusBottom;
    private float minusCenterY;
    private float bottomPadding;

    private float startPoint;

    private float barWidth;
    private float barRadius;

    private int width;
    private int height;
    private float halfHeight;

    /**
     * The Integer range and current value change as the thumb moves, but the absolutePrim doubles
     * below, which all conversions use, are only written by setValuePrim.
     */
    protected Integer absoluteMinValue;
    protected Integer absoluteMaxValue;
    protected Integer absoluteValue;

    protected double absolutePrimMinValue;
    protected double absolutePrimMaxValue;
    protected double absolutePrimValue;

    /**
     * Positions in the 0..1 range; setNormalizedValue clamps normalizedValue between the other
     * two, and onSaveInstanceState keeps all three.
     */
    protected double normalizedMinValue = 0d;
    protected double normalizedMaxValue = 1d;
    protected double normalizedValue = 0d;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, each ACTION_MOVE
     * tracks the finger without checking the touch slop.
     */
    private boolean isDragging = false;

    /**
     * The y of ACTION_DOWN, which ACTION_MOVE compares against scaledTouchSlop when no drag is in
     * progress. onDownOffsetY is the distance from that touch to the thumb center, kept during
     * tracking so the thumb does not jump to center under the finger.
     */
    private float downMotionY;
    private float onDownOffsetY = 0;

    /**
     * Set when ACTION_DOWN lands within the thumb's hit band; only then do move and up events move
     * the thumb and fire drag callbacks, otherwise they go to the gesture detector.
     */
    private boolean pressedThumb = false;

    private int scaledTouchSlop;

    private int activePointerId = INVALID_POINTER_ID;

    private VideoZoomListener listener;

    private GestureDetector gestureListener;

    public VideoZoomView(Context context) {
        super(context);
        init(context, null);
    }

    public VideoZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VideoZoomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setListener(VideoZoomListener listener) {
        this.listener = listener;
    }

    /**
     * peekValue returns null for an absent attribute, so that case yields defaultValue; a present
     * one is read with getInteger.
     */
    private Integer extractNumericValueFromAttributes(TypedArray attributes, int index, Integer defaultValue) {

        TypedValue tv = attributes.peekValue(index);
        if (tv == null) {
            return defaultValue;
        }
        return attributes.getInteger(index, defaultValue);
    }

    /**
     * The order matters: attribute parsing may leave any bitmap null, the fallback decodes fill
     * those gaps, and only then are sizes read from the bitmaps. Without attributes,
     * setRangeToDefaultValues only sets the range and leaves normalizedValue at its initial 0.
     */
    private void init(Context context, AttributeSet attrs) {

        if (attrs == null) {
            setRangeToDefaultValues();
        } else {
            // The TypedArray is released by recycle in the finally block once every drawable has
            // been read.
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VideoZoomView, 0, 0);

            setRangeValues(extractNumericValueFromAttributes(a, R.styleable.VideoZoomView_zoomMinValue, 0),
                    extractNumericValueFromAttributes(a, R.styleable.VideoZoomView_zoomMaxValue, 1),
                    extractNumericValueFromAttributes(a, R.styleable.VideoZoomView_zoomValue, 1));
            try {
                setRangeValues(extractNumericValueFromAttributes(a, R.styleable.VideoZoomView_zoomMinValue, 0),
                        extractNumericValueFromAttributes(a, R.styleable.VideoZoomView_zoomMaxValue, 1),
                        extractNumericValueFromAttributes(a, R.styleable.VideoZoomView_zoomValue, 1));

                Drawable thumb = a.getDrawable(R.styleable.VideoZoomView_zoomThumbDrawable);

                if (thumb != null) {
                    thumbImage = BitmapUtil.drawableToBitmap(thumb);
                }

                Drawable plus = a.getDrawable(R.styleable.VideoZoomView_zoomPlusDrawable);

                if (plus != null) {
                    plusImage = BitmapUtil.drawableToBitmap(plus);
                }

                Drawable minus = a.getDrawable(R.styleable.VideoZoomView_zoomMinusDrawable);

                if (minus != null) {
                    minusImage = BitmapUtil.drawableToBitmap(minus);
                }

                Drawable bar = a.getDrawable(R.styleable.VideoZoomView_zoomBarDrawable);

                if (bar != null) {
                    barImage = BitmapUtil.drawableToBitmap(bar);
                }

            } finally {
                a.recycle();
            }
        }

        if (thumbImage == null) {
            thumbImage = BitmapFactory.decodeResource(getResources(), R.drawable.record_screen_zoom_button);
        }

        if (barImage == null) {
            barImage = BitmapFactory.decodeResource(getResources(), R.drawable.record_screen_zoom_bar);
        }

        if (plusImage == null) {
            plusImage = BitmapFactory.decodeResource(getResources(), R.drawable.record_screen_plus_symbol);
        }

        if (minusImage == null) {
            minusImage = BitmapFactory.decodeResource(getResources(), R.drawable.record_screen_minus_symbol);
        }

        thumbWidth = thumbImage.getWidth();
        thumbHeight = thumbImage.getHeight();

        thumbHalfWidth = 0.5f * thumbWidth;
        thumbHalfHeight = 0.5f * thumbHeight;

        viewWidth = thumbWidth;
        viewHeight = thumbHeight + barImage.getHeight();

        // onDraw draws the plus symbol 10dp square (twice plusHalfSize) and the minus symbol 10dp
        // wide by 2.5dp tall, since it halves minusSymbolHeight; the 12dp bar with 6dp corners
        // gets fully rounded ends.
        bottomPadding = PixelUtil.dpToPx(getContext(), 7);
        plusHalfSize = PixelUtil.dpToPx(getContext(), 5);
        minusSymbolHeight = PixelUtil.dpToPx(getContext(), 5);
        thumbDrawHeight = PixelUtil.dpToPx(getContext(), 23);
        barWidth = PixelUtil.dpToPx(getContext(), 12);
        barRadius = PixelUtil.dpToPx(getContext(), 6);

        setFocusable(true);
        setFocusableInTouchMode(true);

        // Pixel distance a finger must travel before a move counts as a drag.
        scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        gestureListener = new GestureDetector(context, new GestureListener());
    }

    /**
     * Each of the three setters writes normalizedValue, so the last call leaves the thumb at
     * absoluteValue's position, e.g. range 0..10 with value 4 ends at 0.4. The min and max fields
     * are read back from normalizedMinValue and normalizedMaxValue.
     */
    public void resetSelectedValues() {
        setSelectedMinValue(absoluteMinValue);
        setSelectedMaxValue(absoluteMaxValue);
        setSelectedProgressValue(absoluteValue);
    }

    /**
     * setValuePrim must run before resetSelectedValues, because the conversions there read the
     * double copies.
     */
    public void setRangeValues(Integer minValue, Integer maxValue, Integer value) {
        this.absoluteMinValue = minValue;
        this.absoluteMaxValue = maxValue;
        this.absoluteValue = value;
        setValuePrim();
        resetSelectedValues();
    }

    private void setRangeToDefaultValues() {
        this.absoluteMinValue = 0;
        this.absoluteValue = this.absoluteMaxValue = 1;
        setValuePrim();
    }

    /**
     * Later changes to the Integer fields by the setters below do not reach these doubles, so the
     * conversion range stays as set here.
     */
    private void setValuePrim() {
        absolutePrimMinValue = absoluteMinValue.doubleValue();
        absolutePrimMaxValue = absoluteMaxValue.doubleValue();
        absolutePrimValue = absoluteValue.doubleValue();
    }

    public Integer getAbsoluteMinValue() {
        return absoluteMinValue;
    }

    public Integer getAbsoluteMaxValue() {
        return absoluteMaxValue;
    }

    public Integer getAbsoluteProgressValue() {
        return absoluteValue;
    }

    public Integer getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    /**
     * With an empty range (max equal to min) the position is fixed at 0 here, 1 in
     * setSelectedMaxValue and 0 in setSelectedProgressValue instead of dividing; otherwise the
     * value is normalized and clamped, and absoluteMinValue is then read back from
     * normalizedMinValue.
     */
    public void setSelectedMinValue(Integer value) {
        if (0d == (absolutePrimMaxValue - absolutePrimMinValue)) {
            setNormalizedValue(0d);
        } else {
            setNormalizedValue(valueToNormalized(value));
        }
        absoluteMinValue = getSelectedMinValue();
    }

    public Integer getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    public void setSelectedMaxValue(Integer value) {
        if (0d == (absolutePrimMaxValue - absolutePrimMinValue)) {
            setNormalizedValue(1d);
        } else {
            setNormalizedValue(valueToNormalized(value));
        }
        absoluteMaxValue = getSelectedMaxValue();
    }

    public Integer getSelectedProgressValue() {
        return normalizedToValue(normalizedValue);
    }

    /**
     * Reading back after the clamp stores the value actually reached, e.g. range 0..10 and value
     * 15 normalize to 1.5, clamp to 1 and store 10.
     */
    public void setSelectedProgressValue(Integer value) {
        if (0d == (absolutePrimMaxValue - absolutePrimMinValue)) {
            setNormalizedValue(0d);
        } else {
            setNormalizedValue(valueToNormalized(value));
        }
        absoluteValue = getSelectedProgressValue();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Returning false leaves the events unhandled, so a disabled slider does not consume them.
        if (!isEnabled())
            return false;

        int pointerIndex;

        final int action = event.getAction();
        // Masking strips the pointer index bits; only down, move, cancel and up are handled, and
        // any other action falls through to return true.
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                if (!pressedThumb) {
                    // For ACTION_DOWN there is a single pointer, so this records the first
                    // finger's id.
                    activePointerId = event.getPointerId(event.getPointerCount() - 1);
                    pointerIndex = event.findPointerIndex(activePointerId);
                    downMotionY = event.getY(pointerIndex);

                    pressedThumb = evalPressedThumb(downMotionY);


                    // a touch outside the thumb jumps straight to that position
                    if (!pressedThumb) {
                        boolean isTouch = true;
                        // A jump applies the touch y with no offset and fires onZoomChanged but no
                        // drag start, since pressedThumb stays false; the rest of the gesture then
                        // goes to the gesture detector.
                        if ((activePointerId != INVALID_POINTER_ID) && (pointerIndex >= 0)) {
                            setNormalizedValue(screenToNormalized(event.getY(pointerIndex)));
                            absoluteValue = getSelectedProgressValue();
                            if (listener != null) {
                                listener.onZoomChanged(getSelectedProgressValue());
                            }
                        } else {
                            isTouch = gestureListener.onTouchEvent(event);
                        }
                        return isTouch;
                    }
                    // On the thumb, tracking starts at once: trackTouchEvent with isDown only
                    // records onDownOffsetY without moving the thumb, and the parent is asked not
                    // to take over the gesture.
                    setPressed(true);
                    invalidate();
                    onStartTrackingTouch();
                    trackTouchEvent(event, true);
                    attemptClaimDrag();
                    if (listener != null && pressedThumb) {
                        listener.onZoomStartDragging(getSelectedProgressValue());
                    }
                } else {
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While the thumb is pressed, onZoomChanged fires on every move event, including
                // ones that leave the value unchanged.
                if (pressedThumb) {
                    if (isDragging) {
                        trackTouchEvent(event, false);
                    } else {
                        // start dragging once the touch slop is exceeded
                        pointerIndex = event.findPointerIndex(activePointerId);
                        final float y = event.getY(pointerIndex);

                        if (Math.abs(y - downMotionY) > scaledTouchSlop) {
                            setPressed(true);
                            invalidate();
                            onStartTrackingTouch();
                            trackTouchEvent(event, false);
                            attemptClaimDrag();
                        }
                    }

                    if (listener != null && pressedThumb) {
                        listener.onZoomChanged(getSelectedProgressValue());
                    }
                } else {
                    invalidate();
                    return gestureListener.onTouchEvent(event);
                }
                break;
            // Clears the press like ACTION_UP, but applies no final position and sends no
            // onZoomStopDragging.
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    onStopTrackingTouch();
                    setPressed(false);
                }
                activePointerId = INVALID_POINTER_ID;
                pressedThumb = false;
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // The final position is applied before onZoomStopDragging, so the listener gets
                // the value at release.
                if (pressedThumb) {
                    if (isDragging) {
                        trackTouchEvent(event, false);
                        onStopTrackingTouch();
                        setPressed(false);
                    } else {       // Touch up when we never crossed the touch slop threshold
                        // should be interpreted as a tap-seek to that location.
                        onStartTrackingTouch();
                        trackTouchEvent(event, false);
                        onStopTrackingTouch();
                    }

                    if (listener != null && pressedThumb) {
                        listener.onZoomStopDragging(getSelectedProgressValue());
                    }

                    activePointerId = INVALID_POINTER_ID;
                    pressedThumb = false;
                    invalidate();
                } else {
                    invalidate();
                    return gestureListener.onTouchEvent(event);
                }
                break;

        }
        return true;
    }

    /**
     * Clamps into [normalizedMinValue, normalizedMaxValue] and requests a redraw, e.g. 1.2 becomes
     * 1 with the default bounds.
     */
    private void setNormalizedValue(double value) {
        normalizedValue = Math.max(normalizedMinValue, Math.min(value, normalizedMaxValue));
        invalidate();
    }

    /**
     * With isDown only the finger-to-center offset is recorded; later calls keep that offset, e.g.
     * grabbing 10px below the center and moving to y = 200 puts the center at 190. Events whose
     * tracked pointer is absent are ignored.
     */
    private void trackTouchEvent(MotionEvent event, boolean isDown) {
        if (activePointerId == INVALID_POINTER_ID) return;

        final int pointerIndex = event.findPointerIndex(activePointerId);
        if (pointerIndex < 0) return;

        final float y = event.getY(pointerIndex);

        if (isDown) {
            if (pressedThumb) {
                onDownOffsetY = y - normalizedToScreen(normalizedValue);
            }
        } else {
            if (pressedThumb) {
                setNormalizedValue(screenToNormalized(y - onDownOffsetY));
                absoluteValue = getSelectedProgressValue();
            }
        }
    }

    @Override
    protected synchronized void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int measuredWidth, measuredHeight;
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            measuredWidth = (int) viewWidth;
        } else {
            measuredWidth = widthSize;
        }

        if (heightMode == MeasureSpec.UNSPECIFIED) {
            measuredHeight = (int) viewHeight;
        } else {
            measuredHeight = heightSize;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected synchronized void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        width = getWidth();
        halfWidth = width / 2f;
        height = getHeight();
        halfHeight = height / 2f;

        // Layout comes from the current height on each draw. With an 80px thumb bitmap,
        // plusHalfSize and minusSymbolHeight of 10px and height 300: plusTop 45, plusCenterY 55,
        // minusTop 240, minusCenterY 242.5.
        plusTop = thumbHalfHeight + plusHalfSize/2;
        plusBottom = plusTop + 2 * plusHalfSize;
        plusCenterY = plusTop + plusHalfSize;

        minusTop = height - thumbHalfHeight - 2 * plusHalfSize;
        minusBottom = minusTop + minusSymbolHeight/2;
        minusCenterY = minusTop + minusSymbolHeight/4;

        float barCenterX = width/2;
        // The bar spans from topPoint down to the same distance above the bottom, behind both
        // symbols; with the numbers above, 35 to 265.
        float topPoint = thumbHalfHeight - plusHalfSize/2;
        float thumbDrawCenter = thumbDrawHeight/2;

        paint.setColor(Color.GRAY);
        RectF roundRect = new RectF(barCenterX - barWidth/2, topPoint, barCenterX + barWidth/2, height - topPoint);
        canvas.drawRoundRect(roundRect, barRadius, barRadius, paint);

        paint.setColor(Color.WHITE);

        RectF plusDrawRect = new RectF(halfWidth - plusHalfSize, plusTop, halfWidth + plusHalfSize, plusBottom);
        canvas.drawBitmap(plusImage, null, plusDrawRect, paint);

        RectF minusDrawRect = new RectF(halfWidth - plusHalfSize, minusTop, halfWidth + plusHalfSize, minusBottom);
        canvas.drawBitmap(minusImage, null, minusDrawRect, paint);

        // The thumb spans the full width and thumbDrawHeight, centered at plusCenterY plus
        // normalizedValue times the span; with the numbers above and 0.5, its center is at 148.75.
        RectF innercircleDrawRect = new RectF(0, (float)normalizedValue * (minusCenterY - plusCenterY) + plusCenterY - thumbDrawCenter, width, (float)normalizedValue * (minusCenterY - plusCenterY) + plusCenterY - thumbDrawCenter + thumbDrawHeight);
        canvas.drawBitmap(thumbImage, null, innercircleDrawRect, paint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the normalized positions are saved, under fixed keys; the range and bitmaps come
        // from init when the view is created again.
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMinValue);
        bundle.putDouble("MAX", normalizedMaxValue);
        bundle.putDouble("PROGRESS", normalizedValue);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcel) {
        // The cast expects the Bundle built by onSaveInstanceState.
        Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMinValue = bundle.getDouble("MIN");
        normalizedMaxValue = bundle.getDouble("MAX");
        normalizedValue = bundle.getDouble("PROGRESS");
    }

    private boolean evalPressedThumb(float screenCoord) {
        return isInThumbRange(screenCoord, normalizedValue);
    }

    private boolean isInThumbRange(float screenCoord, double normalizedValue) {
        // The hit band is thumbHalfHeight * 2, a whole bitmap height on each side of the center,
        // e.g. a center at 148.75 and an 80px bitmap accept y from 68.75 to 228.75.
        return Math.abs(screenCoord - normalizedToScreen(normalizedValue)) <= thumbHalfHeight * 2;
    }

    /**
     * Range 0..5 and position 0.5 give 2.5, which stays 2.5 after rounding and is cut to 2;
     * position 0.9999 gives 4.9995, which rounds to 5.0 and returns 5.
     */
    protected Integer normalizedToValue(double normalizedValue) {
        double v = normalizedValue * (absolutePrimMaxValue - absolutePrimMinValue) + absolutePrimMinValue;
        // round to two decimal places, then truncate to an integer
        v = Math.round(v * 100);
        v /= 100;
        return (int) v;
    }

    /**
     * Maps linearly into 0..1 without clamping, e.g. 3 in 1..5 gives 0.5 and 7 gives 1.5;
     * setNormalizedValue clamps the result.
     */
    protected double valueToNormalized(Integer value) {
        if (0d == (absolutePrimMaxValue - absolutePrimMinValue)) {
            return 0d;
        }
        return (value.doubleValue() - absolutePrimMinValue) / (absolutePrimMaxValue - absolutePrimMinValue);
    }

    /**
     * Reads the centers stored by the last onDraw, so before the first draw every position maps to
     * 0.
     */
    private float normalizedToScreen(double normalizedCoord) {
        return (float) (plusCenterY + normalizedCoord * ((minusCenterY - plusCenterY)));
    }

    private double screenToNormalized(float screenCoord) {
        // The inverse of normalizedToScreen: with 45 and 252.5, y = 148.75 gives 0.5. A span of 0
        // or less, as before the first draw, returns 0 instead of dividing.
        float span = minusCenterY - plusCenterY;
        if (span <= 0) {
            return 0d;
        }

        final double ret = (screenCoord - plusCenterY) / span;
        return Math.min(1d, Math.max(0d, ret));
    }

    void onStartTrackingTouch() {
        isDragging = true;
    }

    void onStopTrackingTouch() {
        isDragging = false;
    }

    /**
     * Asks the parent chain not to intercept the rest of this gesture, so a scrolling container
     * cannot take over a vertical drag.
     */
    private void attemptClaimDrag() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }


    /**
     * Values come from normalizedToValue: onZoomChanged for jumps and for each move while the
     * thumb is pressed, onZoomStartDragging on a press on the thumb, and onZoomStopDragging on
     * ACTION_UP after such a press.
     */
    public interface VideoZoomListener {
        void onZoomChanged(int value);
        void onZoomStartDragging(int value);
        void onZoomStopDragging(int value);
    }

    /**
     * Receives events that did not start on the thumb; onDown returning true makes the detector
     * report ACTION_DOWN as handled, and the other callbacks decline their gestures.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}

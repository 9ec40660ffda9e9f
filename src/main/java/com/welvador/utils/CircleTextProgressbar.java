/*
 * Draws a square TextView as four layers: a filled inner circle, an outer ring, the centered text,
 * and a progress arc whose sweep is progress percent of a full turn. start() drives progress with
 * a ValueAnimator, from 0 to 100 for COUNT or from 100 to 0 for COUNT_BACK, over timeMillis. Each
 * animation frame calls invalidate so onDraw repaints the arc. Setters store their value and
 * invalidate; setProgressType and reStart first move progress back to the starting end of the
 * current direction. onMeasure turns the text's measured size into a square, enlarged by the line
 * widths.
 */
package com.welvador.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welvador.R;

public class CircleTextProgressbar extends TextView {
	/**
	 * 外边框颜色
	 */
	private int outLineColor = 0xFF000000;
	/**
	 * 外边框宽度
	 */
	private int outLineWidth = 2;
	/**
	 * 内圆默认颜色
	 */
	private ColorStateList inCircleColors = ColorStateList.valueOf(0x00000000);
	/**
	 * 当前内圆颜色
	 */
	private int circleColor;
	/**
	 * 进度条颜色(默认蓝色圆圈)
	 */
	private int progressLineColor = 0xFF0000FF;
	/**
	 * 进度条宽度
	 */
	private int progressLineWidth = 8;

	private Paint mPaint = new Paint();
	private RectF mArcRect = new RectF();
	/**
	 * 进度 0 --- 100
	 */
	private int progress = 100;
	/**
	 * 进度类型 COUNT 正计时 COUNT_BACK 倒计时
	 */
	private ProgressType mProgressType = ProgressType.COUNT_BACK;
	/**
	 * 执行时间
	 */
	private long timeMillis = 4000;
	/**
	 * Kept so a later start() can cancel the animation that is still running.
	 */
	private ValueAnimator valueAnimator;

	private OnCountdownProgressListener mCountdownProgressListener;

	public enum ProgressType {
		COUNT, // 正计时
		COUNT_BACK;// 倒计时
	}

	public void setOutLineColor(int outLineColor) {
		this.outLineColor = outLineColor;
		invalidate();
	}

	public void setOutLineWidth(int outLineWidth) {
		this.outLineWidth = outLineWidth;
		invalidate();
	}

	public void setInCircleColor(int color) {
		inCircleColors = ColorStateList.valueOf(color);
		invalidate();
	}

	/**
	 * Called on every drawable-state change; it invalidates only when the state-dependent color
	 * actually differs, for example on press.
	 */
	private void validateCircleColor() {
		int newColor = inCircleColors.getColorForState(getDrawableState(), 0);
		if (circleColor != newColor) {
			circleColor = newColor;
			invalidate();
		}
	}

	public void setProgressColor(int progressLineColor) {
		this.progressLineColor = progressLineColor;
		invalidate();
	}

	public void setProgressLineWidth(int progressLineWidth) {
		this.progressLineWidth = progressLineWidth;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = validateProgress(progress);
		invalidate();
	}

	public int getProgress() {
		return this.progress;
	}

	public void setTimeMillis(long timeMillis) {
		this.timeMillis = timeMillis;
		invalidate();
	}

	public long getTimeMillis() {
		return this.timeMillis;
	}

	/**
	 * Changing direction also resets progress, so COUNT shows an empty arc and COUNT_BACK a full
	 * one until start() runs.
	 */
	public void setProgressType(ProgressType progressType) {
		this.mProgressType = progressType;
		resetProgress();
		invalidate();
	}

	private void resetProgress() {
		switch (mProgressType) {
		case COUNT:
			progress = 0;
			break;
		case COUNT_BACK:
			progress = 100;
			break;
		}
	}

	/**
	 * Cancelling the old animator first ensures only one animator writes progress. With the
	 * default 4000 ms, COUNT_BACK sweeps from 100 to 0 in four seconds.
	 */
	public void start() {
		if (valueAnimator != null) {
			valueAnimator.cancel();
		}
		valueAnimator = mProgressType == ProgressType.COUNT ? ValueAnimator.ofInt(0, 100) : ValueAnimator.ofInt(100, 0);
		valueAnimator.setDuration(timeMillis);
		// A repeat count of zero plays the animation once, leaving progress at 100 or 0.
		valueAnimator.setRepeatCount(0);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				// The animator runs from 0 up to 100 for COUNT and from 100 down to 0 for
				// COUNT_BACK, and overwrites the value that resetProgress set.
				progress = (Integer) valueAnimator.getAnimatedValue();
				invalidate();
			}
		});
		valueAnimator.start();
	}

	/**
	 * Resets before starting so the first frame already shows the starting end.
	 */
	public void reStart() {
		resetProgress();
		start();
	}

	/**
	 * Reused on each draw so no Rect is allocated per animation frame.
	 */
	final Rect bounds = new Rect();

	@Override
	protected void onDraw(Canvas canvas) {
		getDrawingRect(bounds);
		// Half of the shorter side, in integer division: a 101 by 120 rect gives a radius of 50.
		float radius = bounds.height() > bounds.width() ? bounds.width() / 2 : bounds.height() / 2;
		int color = inCircleColors.getColorForState(getDrawableState(), 0);

		// 内圆
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(color);
		// Shrunk by the full border width so the fill stays inside the ring.
		canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - outLineWidth, mPaint);

		// 外边框
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(outLineWidth);
		mPaint.setColor(outLineColor);
		// A stroke is centered on its path, so it is inset by half its width. With radius 50 and
		// width 2, the ring spans 48 to 50.
		canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - outLineWidth / 2, mPaint);

		// 文字
		Paint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		// ascent is negative and descent positive, so subtracting their half-sum puts the baseline
		// where the glyphs center on centerY.
		float y = bounds.centerY() - (paint.descent() + paint.ascent()) / 2;
		canvas.drawText(getText().toString(), bounds.centerX(), y, paint);

		// 进度条
		mPaint.setColor(progressLineColor);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(progressLineWidth);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		int offect = outLineWidth + progressLineWidth;
		// Inset by half the combined widths: 2 plus 8 gives 10, so each edge moves in by 5 and the
		// round-capped arc stays inside the view.
		mArcRect.set(bounds.left + offect / 2, bounds.top + offect / 2, bounds.right - offect / 2, bounds.bottom - offect / 2);
		// The sweep starts at 0 degrees (three o'clock) and runs clockwise; a progress of 25
		// sweeps 90 degrees.
		canvas.drawArc(mArcRect, 0, progress * 360 / 100.0F, false, mPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// With the default widths, (2 + 8) × 4 = 40 pixels are added to each side of the square.
		int addition = (outLineWidth + progressLineWidth) * 4;

		// 强制为正方形
		int measureWidth = getMeasuredWidth();
		int measuredHeight = getMeasuredHeight();
		// The larger measured side is used, so text that fits in one direction also fits in the
		// other.
		int measureSize = measureWidth > measuredHeight ? measureWidth : measuredHeight;

		setMeasuredDimension(measureSize + addition, measureSize + addition);
	}

	public CircleTextProgressbar(Context context) {
		this(context, null);
	}

	public CircleTextProgressbar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context, attrs);
	}

	public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initialize(context, attrs);
	}

	private void initialize(Context context, AttributeSet attrs) {
		mPaint.setAntiAlias(true);
		// Only inCircleColor is read from XML; without it the inner circle is transparent. The
		// TypedArray is recycled once read.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleTextProgressbar);
		if (a.hasValue(R.styleable.CircleTextProgressbar_inCircleColor)) {
			inCircleColors = a.getColorStateList(R.styleable.CircleTextProgressbar_inCircleColor);
		} else {
			inCircleColors = ColorStateList.valueOf(0x00000000);
		}
		circleColor = inCircleColors.getColorForState(getDrawableState(), 0);
		a.recycle();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		validateCircleColor();
	}

	/**
	 * 进度有效性检查，规定进度0~100
	 * 
	 * @param progress
	 * @return
	 */
	private int validateProgress(int progress) {
		// Clamps to 0..100: 150 becomes 100 and -5 becomes 0.
		if (progress > 100) {
			progress = 100;
		} else if (progress < 0) {
			progress = 0;
		}
		return progress;
	}

	public interface OnCountdownProgressListener {
		/**
		 * 进度监听
		 * 
		 * @param progress
		 *            %
		 * @param timemillis
		 *            millisecond
		 */
		public void onProgress(int progress, int timemillis);
	}

	private int listenerWhat = 0;
}

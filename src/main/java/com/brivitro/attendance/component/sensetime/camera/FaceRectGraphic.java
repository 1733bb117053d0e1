/*
 * Draws one face rectangle, with an optional text label, onto a GraphicOverlay above the camera
 * preview. Callers pass coordinates in preview-frame space through setFaceRect, which stores them
 * and requests a redraw. draw then maps that space onto the view by scaling, rotating and, for the
 * front camera, mirroring the canvas according to the SenseCamera's rotation and facing. The label
 * is turned back upright around the rectangle's centre and placed at its top-right corner, or
 * shifted left of that corner when it would leave the preview bounds.
 */
package com.brivitro.attendance.component.sensetime.camera;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;

public class FaceRectGraphic extends GraphicOverlay.AbstractGraphic {

	private final Paint mPaint;
	private final Rect mRect;
	/**
	 * Label size in pixels before counter-scaling; the paint's size is recomputed from it on every
	 * draw.
	 */
	private int mTextSize;
	private int mTextBackgroundColor;
	private String mTextInfo;
	private Paint mTextPaint;
	private SenseCamera mSenseCamera;

	public FaceRectGraphic(SenseCamera senseCamera, GraphicOverlay overlay) {
		super(overlay);
		this.mSenseCamera = senseCamera;
		mPaint = new Paint();

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2.0f);
		mRect = new Rect();
		// 14sp in pixels, e.g. 28px at density 2 with normal font scale.
		mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				14, mContext.getResources().getDisplayMetrics());
		initTextPaint();
	}

	/**
	 * 图形数据更新
	 */
	public void setFaceRect(int left, int top, int right, int bottom, int rectColor) {
		mRect.set(left, top, right, bottom);
		mPaint.setColor(rectColor);
		// Clears any earlier label so a plain update draws no stale text.
		mTextInfo = null;
		postInvalidate();
	}

	/**
	 * 图形数据更新
	 */
	public void setFaceRect(int left, int top, int right, int bottom, int rectColor, String textInfo, int textBackgroundColor) {
		mRect.set(left, top, right, bottom);
		mPaint.setColor(rectColor);
		mTextInfo = textInfo;
		mTextBackgroundColor = textBackgroundColor;
		postInvalidate();
	}

	private void initTextPaint() {
		mTextPaint = new Paint();
		mTextPaint.setTextSize(mTextSize);
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setStrokeWidth(2.0f);
		// Default label background, kept until the overload with text sets another.
		mTextBackgroundColor = Color.parseColor("#009900");
	}

	/**
	 * 绘制矩形以及相关信息
	 */
	@Override
	public void draw(Canvas canvas) {
		// Every transform below is undone by the matching restore on both exit paths.
		canvas.save();
		boolean isFlipNeeded = this.mSenseCamera.getCameraFacing() == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
		// Maps preview-frame coordinates onto the overlay's size.
		canvas.scale(scaleX(1.0f), scaleY(1.0f));
		// 坐标点转换
		Size size = this.mSenseCamera.getPreviewSize();
		switch (this.mSenseCamera.getRotationDegrees()) {
		case 90: {
			// After this translate and rotate, a frame point (x, y) lands at (h - y, x), keeping
			// the rotated frame in positive view space.
			canvas.translate(size.getHeight(), 0);
			canvas.rotate(this.mSenseCamera.getRotationDegrees());
			if (isFlipNeeded) {
				// With the frame turned, its y axis runs horizontally, so mirroring y about the
				// frame centre mirrors the image left to right.
				canvas.scale(1.0f, -1.0f, size.getWidth() / 2.0f, size.getHeight() / 2.0f);
			}
			break;
		}
		case 180: {
			// Maps (x, y) to (w - x, h - y).
			canvas.translate(size.getWidth(), size.getHeight());
			canvas.rotate(this.mSenseCamera.getRotationDegrees());
			if (isFlipNeeded) {
				canvas.scale(-1.0f, 1.0f, size.getWidth() / 2.0f, size.getHeight() / 2.0f);
			}
			break;
		}
		case 270: {
			// Maps (x, y) to (y, w - x).
			canvas.translate(0, size.getWidth());
			canvas.rotate(this.mSenseCamera.getRotationDegrees());
			if (isFlipNeeded) {
				canvas.scale(1.0f, -1.0f, size.getWidth() / 2.0f, size.getHeight() / 2.0f);
			}
			break;
		}
		// Any other rotation value, including 0, gets no rotation, only the front-camera mirror.
		default:
			if (isFlipNeeded) {
				canvas.scale(-1.0f, 1.0f, size.getWidth() / 2.0f, size.getHeight() / 2.0f);
			}
		}

		// 绘制矩形框
		canvas.drawRect(mRect, mPaint);

		// 绘制相关信息
		if (!TextUtils.isEmpty(mTextInfo)) {
			int recWidth = (mRect.right - mRect.left);
			int recHeight = (mRect.bottom - mRect.top);
			Paint.FontMetrics fm = new Paint.FontMetrics();
			// 抵消画布缩放，保持文字大小
			mTextPaint.setTextSize(mTextSize / this.scaleX(1.0f));
			// 获取FontMetrics对象，矫正画笔高度
			mTextPaint.getFontMetrics(fm);
			Rect previewSquareRect;
			// Bounds used to test whether the label fits; width and height swap according to
			// rotation and facing.
			if (this.mSenseCamera.getRotationDegrees() == 90 || this.mSenseCamera.getRotationDegrees() == 270) {
				if (!isFlipNeeded) {
					previewSquareRect = new Rect(0, 0, size.getWidth(), size.getHeight());
				} else {
					previewSquareRect = new Rect(0, 0, size.getHeight(), size.getWidth());
				}
			} else {
				if (!isFlipNeeded) {
					previewSquareRect = new Rect(0, 0, size.getHeight(), size.getWidth());
				} else {
					previewSquareRect = new Rect(0, 0, size.getWidth(), size.getHeight());
				}
			}
			// 右上角
			int paddingSize = (int) (4.0f * scaleX(1.0f) );
			// Starts at the rectangle's top-right corner, one text width wide; fm.top is negative,
			// so the height is the ascent plus two paddings.
			Rect targetRect = new Rect(mRect.right, mRect.top, (int) (mRect.right + mTextPaint.measureText(mTextInfo)),
					(int) ((mRect.top - fm.top) + paddingSize * 2));

			// Mirrored view: undo both rotation and mirror around the rectangle centre so the text
			// reads normally.
			if (isFlipNeeded) {
				canvas.rotate(-this.mSenseCamera.getRotationDegrees(), (mRect.left + recWidth / 2), (mRect.top + recHeight / 2));
				canvas.scale(-1, 1, (mRect.left + recWidth / 2), (mRect.top + recHeight / 2));
				// If the label would overflow, it is drawn ending at the rectangle's right edge
				// instead of starting there.
				if (previewSquareRect.contains(targetRect)) {
					mTextPaint.setColor(mTextBackgroundColor);
					canvas.drawRect(targetRect, mTextPaint);
					mTextPaint.setColor(Color.WHITE);
					canvas.drawText(mTextInfo, mRect.right, (mRect.top - fm.top), mTextPaint);
				} else {
					mTextPaint.setColor(mTextBackgroundColor);
					canvas.drawRect((mRect.right - mTextPaint.measureText(mTextInfo)), targetRect.top, mRect.right,
							targetRect.bottom, mTextPaint);
					mTextPaint.setColor(Color.WHITE);
					canvas.drawText(mTextInfo, (mRect.right - mTextPaint.measureText(mTextInfo)), (mRect.top - fm.top), mTextPaint);
				}
				// Restores before the early return so the canvas state stays balanced.
				canvas.restore();
				return;
			}

			// Unmirrored view needs only the rotation undone.
			canvas.rotate(-this.mSenseCamera.getRotationDegrees(), (mRect.left + recWidth / 2), (mRect.top + recHeight / 2));
			// 判断UI绘制是否越界
			if (previewSquareRect.contains(targetRect)) {
				mTextPaint.setColor(mTextBackgroundColor);
				canvas.drawRect(targetRect, mTextPaint);
				mTextPaint.setColor(Color.WHITE);
				canvas.drawText(mTextInfo, targetRect.left, (targetRect.top - fm.top), mTextPaint);
			} else {
				mTextPaint.setColor(mTextBackgroundColor);
				canvas.drawRect((mRect.right - mTextPaint.measureText(mTextInfo)), targetRect.top, mRect.right,
						targetRect.bottom, mTextPaint);
				mTextPaint.setColor(Color.WHITE);
				canvas.drawText(mTextInfo, (mRect.right - mTextPaint.measureText(mTextInfo)), (mRect.top - fm.top), mTextPaint);
			}
		}
		canvas.restore();
	}
}

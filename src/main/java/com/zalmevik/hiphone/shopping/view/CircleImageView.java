/*
 * Clips the picture to a centred circle and then draws an optional ring on top, all in onDraw. The
 * ring's width, colour and overlay flag come from XML attributes, and the constructor fixes them
 * once.
 */
package com.zalmevik.hiphone.shopping.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalmevik.hiphone.shopping.R;

/**
 * An ImageView drawn as a circle, with an optional ring (attributes border_color, border_width
 * and border_overlay: whether the ring lies over the picture or around it).
 */
public class CircleImageView extends ImageView {

	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mClipPath = new Path();
	private int mBorderWidth;
	private boolean mBorderOverlay;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		mBorderOverlay = a.getBoolean(R.styleable.CircleImageView_border_overlay, false);
		mBorderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK));
		a.recycle();
		mBorderPaint.setStyle(Paint.Style.STROKE);
		// The stroke is centred on its circle, so onDraw places the circle half a border inside
		// the edge.
		mBorderPaint.setStrokeWidth(mBorderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float outer = Math.min(cx, cy);
		// Example: a 100×80 view with a border of 4 gives outer 40. The picture radius is 36 with
		// a ring around it, or 40 when the ring lies over it.
		float picture = mBorderOverlay ? outer : outer - mBorderWidth;
		mClipPath.reset();
		// A border wider than the radius would give a negative radius, so it is clamped to 0.
		mClipPath.addCircle(cx, cy, Math.max(picture, 0), Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mClipPath);
		// Only the drawing of the image itself is clipped. The ring is drawn after restore,
		// outside the clip.
		super.onDraw(canvas);
		canvas.restore();
		if (mBorderWidth > 0) {
			// Example: with outer 40 and border 4, the circle has radius 38 and its stroke covers
			// 36 to 40, so it meets the picture edge when the ring is not overlaid.
			canvas.drawCircle(cx, cy, outer - mBorderWidth / 2f, mBorderPaint);
		}
	}
}

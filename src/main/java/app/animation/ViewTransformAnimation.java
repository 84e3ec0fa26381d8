/*
 * Moves, rotates, scales and fades a view by attaching a zero-length, fill-after Animation whose
 * transformation is rebuilt from stored properties on each draw. of() keeps one instance per view
 * in a weak map. Each transform setter first captures the old on-screen bounds, then stores the
 * new value, then invalidates the parent over the union of old and new bounds, so both areas
 * repaint.
 */
package app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {

	/**
	 * True when the SDK level read from Build.VERSION.SDK is below 11.
	 */
	public static final boolean legacySdk = Integer.valueOf(Build.VERSION.SDK) < 11;
	/**
	 * Weak keys let a detached view be collected together with its instance.
	 */
	public static final WeakHashMap<View, ViewTransformAnimation> instances = new WeakHashMap<>();

	public final WeakReference<View> viewRef;
	/**
	 * Scratch Camera reused by applyMatrix; save and restore keep its state from carrying over
	 * between calls.
	 */
	public final Camera camera = new Camera(); // temp instance

	/*
	 * These defaults match the defaults that a view will have.
	 */

	public float alpha = 1;
	public float pivotX;
	public float pivotY;
	public float rotationX;
	public float rotationY;
	public float rotationZ;
	public float scaleX = 1;
	public float scaleY = 1;
	public float translationX;
	public float translationY;
	/**
	 * Until a pivot setter runs, applyMatrix uses the view's centre. Setting either pivot marks
	 * both as set, so the other coordinate then reads its stored value, which is 0 by default.
	 */
	public boolean pivotSet;


	/**
	 * Bounds in parent coordinates before the latest change, filled by captureBounds.
	 */
	public final RectF preRect = new RectF();
	public final RectF rect = new RectF();
	public final Matrix matrix = new Matrix();


	public ViewTransformAnimation(View view) {
		// Zero duration with fill-after keeps the transformation applied for good once the
		// animation starts.
		setDuration(0);
		setFillAfter(true);
		// Replaces any animation already on the view.
		view.setAnimation(this);
		viewRef = new WeakReference<>(view);
	}

	/**
	 * Gets an instance of the ViewTransformAnimation for the specified view.
	 *
	 * @param view View for which animation instance is desired.
	 * @return ViewTransformAnimation instance for the specified view.
	 */
	public static ViewTransformAnimation of(View view) {

		ViewTransformAnimation instance = instances.get(view);

		// A cached instance is reused only while it is still the view's animation; if something
		// replaced it, a new one with default values is created and attached.
		if ((instance == null) || (instance != view.getAnimation())) {
			instance = new ViewTransformAnimation(view);
			instances.put(view, instance);
		}


		return instance;
	}


	/**
	 * Applies rotation about the pivot, then scale, then translation. When no rotation is set, the
	 * matrix's incoming contents are kept and built upon, so computeBounds resets it first.
	 */
	public final void applyMatrix(Matrix _M, View view) {

		final float w = view.getWidth();
		final float h = view.getHeight();

		final float px = pivotSet ? pivotX : (w / 2f);
		final float py = pivotSet ? pivotY : (h / 2f);

		final float degX = rotationX;
		final float degY = rotationY;
		final float degZ = rotationZ;


		if (degX != 0 || degY != 0 || degZ != 0) {

			Camera camera_ = camera;
			camera_.save();
			camera_.rotateX(degX);
			camera_.rotateY(degY);
			camera_.rotateZ(-degZ);
			// getMatrix overwrites _M with the camera rotation, which turns about the origin.
			camera_.getMatrix(_M);
			camera_.restore();

			// Moving the pivot to the origin before the rotation and back after it makes the view
			// rotate about the pivot.
			_M.preTranslate(-px, -py);
			_M.postTranslate(px, py);
		}

		final float sX = scaleX, sY = scaleY;
		if (sX != 1 || sY != 1) {

			_M.postScale(sX, sY);
			// Shifts back so the pivot stays in place. Example: w=100, px=50, sX=2: the point at
			// 50 scales to 100, and the shift of -(0.5*100) = -50 returns it to 50.
			_M.postTranslate(-((px / w) * (sX * w - w)), -((py / h) * (sY * h - h)));
		}

		_M.postTranslate(translationX, translationY);
	}

	public final void computeBounds(RectF rect, View view) {

		rect.set(0, 0, view.getWidth(), view.getHeight());

		Matrix _M = matrix;
		_M.reset();
		applyMatrix(_M, view);
		_M.mapRect(rect);

		// The matrix maps in view-local space; offsetting by left and top gives the parent
		// coordinates that invalidate expects.
		rect.offset(view.getLeft(), view.getTop());

		// Straighten coords if rotations flipped them
		final float r = rect.right;
		final float l = rect.left;
		final float b = rect.bottom;
		final float t = rect.top;
		if (r < l) {
			rect.right = l;
			rect.left = r;
		}
		if (b < t) {
			rect.top = b;
			rect.bottom = t;
		}
	}

	@Override
	public void applyTransformation(float interpolatedTime, Transformation t) {

		View view = viewRef.get();
		if (view != null) {
			t.setAlpha(alpha);
			// Runs on every draw of the view; alpha and the matrix come from the stored fields,
			// and interpolatedTime plays no part.
			applyMatrix(t.getMatrix(), view);
		}
	}


	/*
	 * Getters and setters.
	 * Note that they do not set the animation matrix.
	 * So, setters do invalidation to let new values take effect.
	 * Getters return the last value set by corresponding setter.
	 */


	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		// Alpha does not change bounds, so only the view itself is invalidated.
		if (this.alpha != alpha) {
			this.alpha = alpha;

			View view = viewRef.get();
			if (view != null) view.invalidate();
		}
	}

	public float getPivotX() {
		return pivotX;
	}

	public void setPivotX(float pivotX) {
		// Also runs the first time even when the value is unchanged, to switch away from the
		// centre default.
		if (pivotSet == false || this.pivotX != pivotX) {
			captureBounds();
			pivotSet = true;
			this.pivotX = pivotX;
			invalidateBounds();
		}
	}

	public float getPivotY() {
		return pivotY;
	}

	public void setPivotY(float pivotY) {
		if (pivotSet == false || this.pivotY != pivotY) {
			captureBounds();
			pivotSet = true;
			this.pivotY = pivotY;
			invalidateBounds();
		}
	}

	public float getRotationZ() {
		return rotationZ;
	}

	public void setRotationZ(float rotationZ) {
		if (this.rotationZ != rotationZ) {
			captureBounds();
			this.rotationZ = rotationZ;
			invalidateBounds();
		}
	}

	public float getRotationX() {
		return rotationX;
	}

	public void setRotationX(float rotationX) {
		if (this.rotationX != rotationX) {
			captureBounds();
			this.rotationX = rotationX;
			invalidateBounds();
		}
	}

	public float getRotationY() {
		return rotationY;
	}

	public void setRotationY(float rotationY) {
		if (this.rotationY != rotationY) {
			captureBounds();
			this.rotationY = rotationY;
			invalidateBounds();
		}
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float scaleX) {
		if (this.scaleX != scaleX) {
			captureBounds();
			this.scaleX = scaleX;
			invalidateBounds();
		}
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float scaleY) {
		if (this.scaleY != scaleY) {
			captureBounds();
			this.scaleY = scaleY;
			invalidateBounds();
		}
	}

	public float getTranslationX() {
		return translationX;
	}

	public void setTranslationX(float translationX) {
		if (this.translationX != translationX) {
			captureBounds();
			this.translationX = translationX;
			invalidateBounds();
		}
	}

	public float getTranslationY() {
		return translationY;
	}

	public void setTranslationY(float translationY) {
		if (this.translationY != translationY) {
			captureBounds();
			this.translationY = translationY;
			invalidateBounds();
		}
	}

	/**
	 * Converts an absolute x into a translation from the view's layout left edge. Example: left 40
	 * and setX(100) store translationX 60, and getX then reads back 100.
	 */
	public void setX(float x) {
		View view = viewRef.get();
		if (view != null) {
			setTranslationX(x - view.getLeft());
		}
	}

	public void setY(float y) {
		View view = viewRef.get();
		if (view != null) {
			setTranslationY(y - view.getTop());
		}
	}

	public int getScrollXValue() {
		View view = viewRef.get();
		if (view == null) {
			return 0;
		} else {
			return view.getScrollX();
		}


	}

	public int getScrollYValue() {
		View view = viewRef.get();
		if (view == null) {
			return 0;
		} else {
			return view.getScrollY();
		}


	}

	/**
	 * Returns 0 once the view has been collected.
	 */
	public float getX() {
		View view = viewRef.get();
		if (view != null) {
			return view.getLeft() + translationX;
		}

		return 0;
	}

	public float getY() {
		View view = viewRef.get();
		if (view != null) {
			return view.getTop() + translationY;
		}
		return 0;
	}

	/**
	 * Must follow captureBounds; the union with preRect redraws both the area the view left and
	 * the area it now covers. The rectangle is rounded outward so partly covered edge pixels are
	 * included, and nothing is invalidated when the view has no parent.
	 */
	public final void invalidateBounds() {

		View view = viewRef.get();
		if (view != null) {

			View p = (View) view.getParent();
			if (p != null) {

				final RectF r = rect;

				// Compute the current bounds
				computeBounds(r, view);
				r.union(preRect); // preRect contains latest pre-change bounds

				p.invalidate(
						(int) Math.floor(r.left),
						(int) Math.floor(r.top),
						(int) Math.ceil(r.right),
						(int) Math.ceil(r.bottom));
			}
		}
	}

	/**
	 * Called before a property changes so that preRect holds the old bounds.
	 */
	public final void captureBounds() {

		View view = viewRef.get();
		if (view != null) {
			computeBounds(preRect, view);
		}
	}
}

/*
 * Animation that slides an AutoVerticalScrollTextView's content vertically by up to one view
 * height. initialize must run before applyTransformation, since it creates the Camera and reads
 * the view's height and width into pivotY and pivotX. Each frame translates the camera along y by
 * a fraction of pivotY, and scrollUp picks the sign. With reverse set, the slide ends at rest
 * instead of starting from it.
 */
package cn.garvoza.app.main.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class VerticalScrollAnimation extends Animation
{
	final AutoVerticalScrollTextView textView;
	private final boolean scrollUp;

	private final boolean reverse;

	private Camera camera;
	private float pivotY;
	private float pivotX;

	public VerticalScrollAnimation(AutoVerticalScrollTextView scrollTextView, boolean reverse, boolean scrollUp)
	{
		textView = scrollTextView;
		this.reverse = reverse;
		this.scrollUp = scrollUp;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation)
	{

		float centerX = pivotX;
		float centerY = pivotY;
		Camera camera = this.camera;

		final int derection = scrollUp ? 1 : -1;
		Matrix matrix = transformation.getMatrix();

		camera.save();
		// With height 40 and scrollUp true, reverse goes from -40 at time 0 to 0 at time 1, and
		// the forward case goes from 0 to 40.
		if (reverse)
		{
			camera.translate(0.0f, derection * pivotY * (interpolatedTime - 1.0f), 0.0f);
		} else
		{
			camera.translate(0.0f, derection * pivotY * (interpolatedTime), 0.0f);
		}

		camera.getMatrix(matrix);
		camera.restore();

		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);

	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight)
	{
		super.initialize(width, height, parentWidth, parentHeight);
		this.camera = new Camera();
		this.pivotY = textView.getHeight();
		this.pivotX = textView.getWidth();
	}
}

/*
 * On/off switch view drawn from three resource bitmaps. Touches reach onTouch, which feeds the
 * GestureDetector, and its onScroll follows the finger in thumbX and sets dragging. On finger up
 * or cancel, a touch without a drag toggles through onClick. Then thumbX snaps to whichever end is
 * on its side of the midpoint, checked follows, and the listener is told. onDraw paints the
 * background from thumbX and the thumb from checked, but only while no drag is in progress.
 */
package cn.garvoza.app.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.garvoza.app.main.R;

public class SlideSwitch extends View implements GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener {
	/**
	 * Set by onScroll and cleared at the end of the up or cancel handling in onTouch; a touch that
	 * never scrolled counts as a tap.
	 */
	private boolean dragging;
	/**
	 * Thumb x in pixels: 0 when off, width minus the thumb width when on, and the finger's x
	 * during a drag.
	 */
	private float thumbX;
	private boolean checked;
	private int height;
	private int width;
	private Bitmap onBitmap,offBitmap,thumbBitmap;
	private SlideSwitchListener onChangedListener = null;
	Matrix matrix ;
	Paint paint;
	private GestureDetector gestureDetector;


	public SlideSwitch(Context context) {
		super(context);
		this.height = this.width / 2;
		this.width = 80;
		this.onBitmap = null;
		this.offBitmap = null;
		this.thumbBitmap = null;
		this.checked = false;
		this.matrix = new Matrix();
		this.dragging = false;
		this.paint = new Paint();
		initView();
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.height = this.width / 2;
		this.width = 80;
		this.onBitmap = null;
		this.offBitmap = null;
		this.thumbBitmap = null;
		this.checked = false;
		this.matrix = new Matrix();
		this.dragging = false;
		this.paint = new Paint();
		initView();
	}

    protected void initView()
    {
		// Height is half the resource width, so 80 px gives an 80 x 40 switch, and the on and off
		// backgrounds are stretched to exactly that size.
		this.width = getContext().getResources().getDimensionPixelSize(R.dimen.switcher_width);
		this.height = this.width / 2;
    	Bitmap onSource = BitmapFactory.decodeResource(getResources(), R.drawable.bd_switcher_on);
    	int onWidth = onSource.getWidth();
    	int onHeight = onSource.getHeight();
    	Matrix onMatrix = new Matrix();
    	onMatrix.setScale((float) this.width / onWidth, (float) this.height / onHeight);
    	this.onBitmap = Bitmap.createBitmap(onSource, 0, 0, onWidth, onHeight, onMatrix, true);

    	Bitmap offSource = BitmapFactory.decodeResource(getResources(), R.drawable.bd_switcher_off);
    	int offWidth = offSource.getWidth();
    	int offHeight = offSource.getHeight();
    	Matrix offMatrix = new Matrix();
    	offMatrix.setScale((float) this.width / offWidth, (float) this.height / offHeight);
    	this.offBitmap = Bitmap.createBitmap(offSource, 0, 0, offWidth, offHeight, offMatrix, true);

    	// The thumb is a height x height square, so it covers one half of the switch.
    	Bitmap thumbSource = BitmapFactory.decodeResource(getResources(), R.drawable.bd_switcher_thumb);
    	Matrix thumbMatrix = new Matrix();
    	thumbMatrix.setScale((float) this.height / thumbSource.getWidth(), (float) this.height / thumbSource.getHeight());
    	this.thumbBitmap = Bitmap.createBitmap(thumbSource, 0, 0, thumbSource.getWidth(), thumbSource.getHeight(), thumbMatrix, true);


        // Because onTouch returns true, the view's own touch handling doesn't run, and taps toggle
        // through the direct onClick call in onTouch.
        this.setOnTouchListener(this);
        this.setOnClickListener(this);
        this.gestureDetector = new GestureDetector(this);

    }

	@Override
	public void onClick(View v) {
		setChecked(!this.checked);		
		
	}
	
	public boolean onDown(MotionEvent event) {
		return true;
	}

	
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
			if(!this.dragging){
				// A thumbX below the midpoint shows the off background, and from the midpoint up
				// to the width it shows the on background.
				if (thumbX < width/2)
				{
					canvas.drawBitmap(offBitmap, matrix, paint);
				} else if (thumbX < width)
				{
					canvas.drawBitmap(onBitmap, matrix, paint);
				}
				
				float f;
				// The thumb follows checked, not thumbX: with width 80 and a 40 px thumb it sits
				// at x 40 when on.
				if (this.checked)
				{
					f = width - this.thumbBitmap.getWidth();
				}
				else
				{
					f = 0.0F;
				}
				canvas.drawBitmap(this.thumbBitmap, f, 0.0F, this.paint);
			}
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return true;
	}

	public void onLongPress(MotionEvent event) {
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored.
		setMeasuredDimension(this.width, this.height);
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// thumbX ends up as the current finger x taken from e2.
		dragging = true;
		this.thumbX = e1.getX();
		this.thumbX = e2.getX();
		invalidate();
		return false;
	}

	public void onShowPress(MotionEvent event) {
		
	}

	public boolean onSingleTapUp(MotionEvent event) {
		return true;
	}

	public boolean onTouch(View v, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Actions 1 and 3 are ACTION_UP and ACTION_CANCEL.
		if ((1 == event.getAction()) || (3 == event.getAction()))
		{
			if (!this.dragging)
				this.onClick(this);
			// With width 80 and a 40 px thumb, a release at x 30 snaps to off with thumbX 0, and a
			// release at x 55 snaps to on with thumbX 40.
			if(this.thumbX < this.width/2)
			{
				this.thumbX = 0;
				checked = false;
			}
			else
			{
				this.thumbX = (this.width - this.thumbBitmap.getWidth());
				checked = true;
			}
			
			
			invalidate();
			
			this.dragging = false;
			// The listener is told on every up or cancel, whether or not the state changed.
			if (this.onChangedListener != null)
				this.onChangedListener.onSwitchChanged(this, this.checked);
		}
		return true;
	}

	
	public void setChecked(boolean b) {
		// Moves the thumb and redraws but, unlike a touch, doesn't notify the listener.
		if (b)
			thumbX = width - thumbBitmap.getWidth();
		else
			thumbX = 0;
		
		checked = b;
		invalidate();
	}

	public void setOnChangedListener(SlideSwitchListener listener) {
		this.onChangedListener = listener;
	}
	
}

/*
 * Draws the image as an anti-aliased circle with a ring border and an optional translucent caption
 * band across the bottom. Every image setter turns its input into a Bitmap and calls setupShader.
 * setupShader wraps the bitmap in a BitmapShader and sizes the ring and inner circle from the
 * current view size, and updateMatrix then centre-crops the bitmap into the inner square.
 * onSizeChanged and setBorderWidth rerun that setup; onDraw only paints with the prepared paints
 * and radii.
 */
package cn.garvoza.app.account.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.garvoza.app.main.R;

public class CircleImageView
  extends ImageView {

  private final static ScaleType defaultScaleType = ScaleType.CENTER_CROP;
  private final static Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
  
  private final RectF innerRect = new RectF();
  private final RectF bounds = new RectF();
  
  private final Matrix shaderMatrix = new Matrix();
  private final Paint imagePaint = new Paint();
  private final Paint borderPaint = new Paint();
  private int borderColor = Color.WHITE;
  private int borderWidth = 3;
  
  private final Paint flagArcPaint = new Paint();
  private final TextPaint flagTextPaint = new TextPaint();
  private boolean showFlag = false;
  private Rect textBounds = new Rect();
  
  private Bitmap bitmap;
  private BitmapShader shader;
  private int bitmapWidth;
  private int bitmapHeight;

  private float imageRadius;
  private float borderRadius;

  private boolean ready;
  private boolean pendingUpdate;

  public CircleImageView(Context context) {
    this(context, null);
  }

  public CircleImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Set through super because the overridden setScaleType only validates and never applies a
    // value.
    super.setScaleType(defaultScaleType);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);

    // Index 0 is read as the border width in pixels and index 1 as the border color, with defaults
    // of 3 px and white.
    borderWidth = a.getDimensionPixelSize(0, 3);
    borderColor = a.getColor(1, Color.WHITE);

    a.recycle();

    // setupShader calls made before ready is set, such as image setters invoked while the
    // ImageView constructor runs, only record pendingUpdate; the deferred setup runs here.
    ready = true;

    if(pendingUpdate) {
      setupShader();
      pendingUpdate = false;
    }
  }

  /**
   * 将drawable转为bitmap.
   */
  private Bitmap drawableToBitmap(Drawable drawable) {
    // A BitmapDrawable's own bitmap is reused; any other drawable is rendered into a new ARGB_8888
    // bitmap.
    if(drawable == null) {
      return null;
    } else if(drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable)drawable).getBitmap();
    }

    try {
      Bitmap bitmap;

      if(drawable instanceof ColorDrawable) {
        // A ColorDrawable is rendered into a single pixel, which the clamping shader then
        // stretches across the whole circle.
        bitmap = Bitmap.createBitmap(1, 1, bitmapConfig);
      } else {
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
      }

      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);

      return bitmap;
    } catch (OutOfMemoryError e) {
      return null;
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  /**
   * 设置Shader绘制图形
   */
  private void setupShader() {
    if(!ready) {
      pendingUpdate = true;
      return;
    }

    if(bitmap == null) {
      return;
    }
    shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

    imagePaint.setAntiAlias(true);
    imagePaint.setShader(shader);

    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setAntiAlias(true);
    borderPaint.setColor(borderColor);
    borderPaint.setStrokeWidth(borderWidth);

    bitmapHeight = bitmap.getHeight();
    bitmapWidth = bitmap.getWidth();

    bounds.set(0, 0, getWidth(), getHeight());
    
    // A stroke is centred on its path, so subtracting the width before halving puts the ring's
    // outer edge at the view edge. For a 100×100 view with width 3, the border radius is 48.5.
    borderRadius = Math.min((bounds.height() - borderWidth) / 2.0f, (bounds.width() - borderWidth) / 2.0f);

    innerRect.set(borderWidth, borderWidth, bounds.width() - borderWidth, bounds.height() - borderWidth);
    // In the same 100×100 view innerRect spans 3..97, so imageRadius is 47 and the image sits
    // inside the ring.
    imageRadius = Math.min(innerRect.height() / 2.0f, innerRect.width() / 2.0f);
    
    //绘制黑色幕布半透明部分
    flagArcPaint.setColor(0x66000000);
    flagArcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    
    //绘制标题
    flagTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    flagTextPaint.setTextAlign(Paint.Align.CENTER);
    flagTextPaint.setColor(Color.WHITE);
    float scaledDensity = getResources().getDisplayMetrics().density;
    // 18 scaled by display density, i.e. 18 dp.
    flagTextPaint.setTextSize(18 * scaledDensity);
    
    updateMatrix();
    invalidate();
  }

  /**
   * Centre-crop: scales by the axis that leaves no gap, centres the overflow on the other axis,
   * then offsets by the border width. For a 200×100 bitmap in a 94×94 inner rect, 200·94 > 94·100
   * gives scale 0.94 and dx = (94 − 188)/2 = −47, so the translation becomes (−43, 3) after int
   * truncation.
   */
  private void updateMatrix() {
    float dx = 0;
    float dy = 0;

    shaderMatrix.set(null);

    float scale;
    if(bitmapWidth * innerRect.height() > innerRect.width() * bitmapHeight) {
      scale = innerRect.height() / bitmapHeight;
      dx = (innerRect.width() - bitmapWidth * scale) * 0.5f;
    } else {
      scale = innerRect.width() / bitmapWidth;
      dy = (innerRect.height() - bitmapHeight * scale) * 0.5f;
    }

    shaderMatrix.setScale(scale, scale);
    shaderMatrix.postTranslate((int)(dx + 0.5f) + borderWidth, (int)(dy + 0.5f) + borderWidth);

    // shader must already exist; setupShader is the only caller and builds it first.
    shader.setLocalMatrix(shaderMatrix);
  }

  /**
   * 获取边线颜色
   */
  public int getBorderColor() {
    return borderColor;
  }

  /**
   * 获取边线宽度
   */
  public int getBorderWidth() {
    return borderWidth;
  }

  /**
   * 获取缩放类型
   */
  public ScaleType getScaleType() {
    return defaultScaleType;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if(getDrawable() == null) {
      return;
    }

    canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);

    if(borderWidth != 0) {
      canvas.save();
      canvas.rotate(20f, getWidth() / 2, getHeight() / 2);
      canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
      canvas.restore();
    }
    
    if (showFlag && flagText != null) {
      // The arc starts at 40° and sweeps 100° clockwise; closed by its chord rather than the
      // centre, it fills the circle's bottom segment.
      canvas.drawArc(bounds, 40, 100, false, flagArcPaint);
      // The baseline sits midway between the chord, at (1 + cos 50°)·h/2, and the bottom edge h,
      // which averages to (3 + cos 50°)·h/4. A third of the text height is added to lower the
      // glyphs into the band.
      flagTextPaint.getTextBounds(flagText, 0, flagText.length(), textBounds);
      // 0.8726646259971648 rad = 50°
      canvas.drawText(flagText, getWidth() / 2, (float)((3 + Math.cos(0.8726646259971648)) * getHeight() / 4 + textBounds.height() / 3), flagTextPaint);
    }
  }

  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    setupShader();
  }
  
  @Override
  public void setAdjustViewBounds(boolean adjustViewBounds) {
    if(adjustViewBounds) {
      // Only true throws; false is ignored and never reaches super.
      throw new IllegalArgumentException("adjustViewBounds not supported.");
    }
  }

  public void setBorderColor(int color) {
    if(color == borderColor) {
      return;
    }

    borderColor = color;
    // Color affects only the paint, so the geometry is not rebuilt.
    borderPaint.setColor(borderColor);
    invalidate();
  }

  public void setBorderWidth(int width) {
    if(width == borderWidth) {
      return;
    }

    borderWidth = width;
    // Width changes both radii and the matrix offset, so the full setup reruns.
    setupShader();
  }

  private String flagText;
  
  public void setFlagText(String text) {
    // The caption is drawn only while showFlag is true and this text is non-null.
    this.flagText = text;
    invalidate();
  }
  
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    bitmap = bm;
    setupShader();
  }

  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    // The bitmap field is kept in step with the drawable the superclass now holds.
    bitmap = drawableToBitmap(drawable);
    setupShader();
  }

  public void setImageResource(int resId) {
    super.setImageResource(resId);
    bitmap = drawableToBitmap(getDrawable());
    setupShader();
  }

  public void setImageURI(Uri uri) {
    super.setImageURI(uri);
    bitmap = drawableToBitmap(getDrawable());
    setupShader();
  }

  public void setScaleType(ScaleType scaleType) {

    // Any type other than CENTER_CROP throws; CENTER_CROP itself is not passed on, since the
    // constructor already set it.
    if(scaleType != defaultScaleType) {
      throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
    }
  }

  public void setShowFlag(boolean showFlag) {
    this.showFlag = showFlag;
    invalidate();
  }

  Shader emptyShader = null;

}

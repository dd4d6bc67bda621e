/*
 * Loads one image of a three-column photo wall in the background, then places it on the main
 * thread. doInBackground takes a position, looks its URL up in ImageUrls and tries the scroll
 * view's memory cache, then a file under external storage, downloading that file first when it is
 * absent. onPostExecute scales the bitmap to the column width and either fills a supplied
 * ImageView or builds a new one in the shortest column. The task writes the scroll view's column
 * heights, bitmap cache and image view list, and finally removes itself from the shared pending
 * tasks.
 */
package cn.garvoza.app.items.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.garvoza.app.items.bean.ImageUrls;
import cn.garvoza.app.items.cache.BitmapCache;
import cn.garvoza.app.main.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Raw AsyncTask: the cast in doInBackground succeeds only when the execute arguments form an
 * Integer array, whose first element is the image position; the result is a Bitmap or null.
 */
class ImageLoadTask extends AsyncTask {
	final MyScrollView scrollView;
	
	/**
	 * Optional target view; when set, showImage only swaps its bitmap instead of building and
	 * placing a new view.
	 */
	private ImageView imageView;

	public ImageLoadTask(MyScrollView scrollView) {
		this.scrollView = scrollView;
	}
	public ImageLoadTask(MyScrollView scrollView, ImageView imageView) {
		this.scrollView = scrollView;
		this.imageView = imageView;
	}

	/**
	 * 图片的URL地址
	 */
	private String mImageUrl;

	/**
	 * 加载的图片位置
	 */
	int position;

	/**
	 * 对传入下来的图片URL进行加载。首先尝试从本地文件加载图片，文件不存在时再去从网络下载。 注意此方法是在后台线程中执行的。
	 * 
	 * @param url
	 *            图片的URL地址。
	 * @return 加载到内存中的图片。
	 */
	private Bitmap loadBitmap(String url) {
		
		//加载的图片文件
		File file=new File(buildCachePath(url));
		//如果这个文件不存在
		if (!file.exists()){
			// downloadImage saves to the same path buildCachePath returns here, so the decode
			// below reads the newly saved file.
			downloadImage(url);
		}
		
		if (url != null) {
		    // Decodes at a size sampled for the column width and caches it under its URL, so a
		    // later request for this position skips the disk.
		    Bitmap bitmap=BitmapCache.decodeSampledBitmap(file.getPath(), scrollView.columnWidth);
		    if (bitmap!=null){
		    	// 将Bitmap加入缓存
				scrollView.bitmapCache.put(url, bitmap);
				return bitmap;
		    }
		}
		
		return null;
	}

	/**
	 * 找到当前高度最低的那一列
	 * 
	 * @param height 图片高度
	 */
	private LinearLayout pickColumn(ImageView imageView, int height) {
		// Chooses the shortest of the three columns, with ties going to the first, then the
		// second; e.g. heights 300, 200, 200 pick the second. That column's height grows by the
		// image height, and the view is tagged with its top and bottom offsets in it.
		LinearLayout firstColumn;
		if (scrollView.firstColumnHeight <= scrollView.secondColumnHeight) {
			if (scrollView.firstColumnHeight <= scrollView.thirdColumnHeight) {
				imageView.setTag(R.string.border_top,
						scrollView.firstColumnHeight);
				scrollView.firstColumnHeight = scrollView.firstColumnHeight
						+ height;
				imageView.setTag(R.string.border_bottom,
						scrollView.firstColumnHeight);
				firstColumn = scrollView.firstColumn;
			} else {
				imageView.setTag(R.string.border_top,
						scrollView.thirdColumnHeight);
				scrollView.thirdColumnHeight = scrollView.thirdColumnHeight
						+ height;
				imageView.setTag(R.string.border_bottom,
						scrollView.thirdColumnHeight);
				firstColumn = scrollView.thirdColumn;
			}
		} else {
			if (scrollView.secondColumnHeight <= scrollView.thirdColumnHeight) {
				imageView.setTag(R.string.border_top,
						scrollView.secondColumnHeight);
				scrollView.secondColumnHeight = scrollView.secondColumnHeight
						+ height;
				imageView.setTag(R.string.border_bottom,
						scrollView.secondColumnHeight);
				firstColumn = scrollView.secondColumn;
			} else {
				imageView.setTag(R.string.border_top,
						scrollView.thirdColumnHeight);
				scrollView.thirdColumnHeight = scrollView.thirdColumnHeight
						+ height;
				imageView.setTag(R.string.border_bottom,
						scrollView.thirdColumnHeight);
				firstColumn = scrollView.thirdColumn;
			}
		}
		return firstColumn;
	}
	

	/**
	 * 在LinearLayout中增加一个ImageView显示图片。
	 * 
	 * 
	 * @param bitmap
	 *            要显示的图片。
	 * @param imageWidth
	 *            图片的宽度
	 * @param imageHeight
	 *            图片的高度
	 */
	private void addImageView(Bitmap bitmap, int imageWidth, int imageHeight) {
		// These params are applied only to a newly created view; a supplied view keeps its own
		// size.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		if (imageView!=null){
			imageView.setImageBitmap(bitmap);
		}else{
			ImageView newImageView = new ImageView(scrollView.getContext());
			newImageView.setLayoutParams(params);
			newImageView.setImageBitmap(bitmap);
			newImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			newImageView.setPadding(5, 5, 5, 5);
			newImageView.setTag(R.string.image_url, mImageUrl);
			newImageView.setOnClickListener(new ImageClickListener(this));
			// pickColumn also raises the chosen column's running height, so the next image stacks
			// below this one.
			LinearLayout firstColumn = pickColumn(newImageView, imageHeight);
			firstColumn.addView(newImageView);
			scrollView.imageViews.add(newImageView);
		}
		
	}

	/**
	 * 从网络上下载图片并存到本地文件中，然后将图片加入缓存。注意此方法是在后台线程中执行的。
	 * 
	 * @param url
	 *            图片的URL地址。
	 */
	private void downloadImage(String url) {
		
		  if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {     
			  Log.d("TAG", "monted sdcard");     
		  } else {     
			  Log.d("TAG", "has no sdcard");     
		  }     

		File file = null;
		BufferedInputStream bis=null;
		HttpURLConnection urlConnection = null;
		 BufferedOutputStream bos=null;
		try {
			
			URL myurl = new URL(url);
            urlConnection = (HttpURLConnection) myurl.openConnection();
            // Connecting gives up after 5 seconds and reading after 15, so a stalled server raises
            // an exception that lands in the catch block.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(15000);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(false);
            
            bis=new BufferedInputStream(urlConnection.getInputStream());//获取数据流
			
			file=new File(buildCachePath(url));
			FileOutputStream fileOutputStream=new FileOutputStream(file);
			bos=new BufferedOutputStream(fileOutputStream);
			
			byte[] buffer=new byte[1024];
			int len=0;
			while((len=bis.read(buffer))!=-1){
				bos.write(buffer, 0, len);
				bos.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// file is set once the cache path is built, so a failure after that point deletes any
			// partial download, which would otherwise pass loadBitmap's exists check next time.
			if (file != null) {
				file.delete();
			}
		} finally {
			try {
			      if (bis!=null){
					  bis.close();
				  }
				
				  if (bos!=null){
					  bos.close();
				  }
			       if (urlConnection!=null){
			    	   urlConnection.disconnect();
			       }
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (file != null) {
			Bitmap bitmap = BitmapCache.decodeSampledBitmap(file.getPath(), scrollView.columnWidth);
			if (bitmap != null) {
				// 将Bitmap加入缓存
				scrollView.bitmapCache.put(url, bitmap);
			}
		}
	}

	/**
	 * 获取图片的本地存储路径。
	 * 
	 * @param imageUrl
	 *            图片的URL地址。
	 * @return 图片的本地存储路径。
	 */
	private String buildCachePath(String imageUrl) {
		// Keeps only the text after the last slash, e.g. a/b/c.jpg gives c.jpg, so URLs sharing a
		// final segment share one cache file.
		String subUrl = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
		String cacheDir = Environment.getExternalStorageDirectory().getPath()
				+ "/PhotoWallFalls/";
		File dir = new File(cacheDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return cacheDir + subUrl;
	}

	/**
	 * 加载Bitmap对象。此方法会在后台任务中执行，通过传入图片的位置来加载相应的Bitmap对象。
	 * 
	 * @param params
	 *            传入图片的位置
	 * @return 加载完成的Bitmap对象。
	 */
	protected Bitmap loadImage(Integer... params) {
		position = params[0];
		mImageUrl = ImageUrls.urls[position];
		Bitmap imageBitmap = scrollView.bitmapCache.get(mImageUrl);
		if (imageBitmap == null) {
			imageBitmap = loadBitmap(mImageUrl);
		}
		return imageBitmap;
	}

	/**
	 * 将加载好的Bitmap显示到相应的ImageView上面。
	 * 
	 * @param bitmap
	 *            加载好的Bitmap对象
	 */
	protected void showImage(Bitmap bitmap) {
		if (bitmap != null) {
			// Scales height by the factor mapping bitmap width to column width, e.g. 600x900 in a
			// 300-pixel column gives ratio 2.0 and height 450.
			double ratio = bitmap.getWidth() / (scrollView.columnWidth * 1.0);
			int scaledHeight=(int) (bitmap.getHeight() / ratio);
			addImageView(bitmap, scrollView.columnWidth, scaledHeight);
		}
		
		// Removed even when no bitmap was loaded, so a failed load does not stay pending.
		MyScrollView.pendingTasks.remove(this);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadImage((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showImage((Bitmap) result);
	}
}

/*
 * Static helpers that read assets, files and URLs into bitmaps, views or bytes, and write bytes to
 * external storage. readStream is shared: download feeds it the HTTP response stream. createFile,
 * writeBytes and createDirectory first check that external storage is mounted and skip their work
 * otherwise. Most methods print exceptions and return null or false instead of throwing.
 */
package cn.garvoza.app.main.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import cn.garvoza.app.main.net.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * [文件工具类，与文件存储和文件读取有关的操作]
 */
@SuppressLint("NewApi")
public class FileUtils {

    /**
     * Read once when the class loads, so it keeps whatever AppConfig.appContext held at that
     * moment; createDirectory uses it for its toast.
     */
    private static Context appContext = AppConfig.appContext;

    /**
     * 读取assets目录下指定图片文件
     * @param context 应用上下文
     * @param name 目标文件的完整路径(包括文件名在内，如logo.png)
     * @return
     */
    public static ImageView loadAssetImage(Context context, String name) {
        AssetManager assetManager = context.getResources().getAssets();
        ImageView imageView = null;
        try {
            // If the asset cannot be opened, the IOException is printed and null is returned
            // instead of a view.
            InputStream is = assetManager.open(name);
            imageView = new ImageView(context);
            // 根据输入流内容获取Bitmap实例
            imageView.setImageBitmap(BitmapFactory.decodeStream(is));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY); // 拉伸图片填满控件
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageView;
    }

    /**
     * 外部存储可用时创建文件
     * @param destPath 目标文件夹
     * @param fileName 文件名称
     * @return
     */
    public static File createFile(String destPath, String fileName) {
        File file = null;
        try {
            String storageState = Environment.getExternalStorageState();
            // When external storage is not mounted, the method returns null.
            if(Environment.MEDIA_MOUNTED.equals(storageState)) {
                // destPath and fileName are joined without a separator, so destPath must end with
                // one, e.g. "/sdcard/app/" + "a.txt". If createNewFile throws, the File object is
                // still returned even though no file was created.
                file = new File(destPath + fileName);
                if(!file.exists()) {
                    file.createNewFile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 写字节到文件
     * @param data 字节数据
     * @param path 文件存放路径
     * @param filename 文件名称
     * @return
     */
    public static boolean writeBytes(byte[] data, String path, String filename) {
        boolean result = false;
        FileOutputStream fos = null;
        try {
            String storageState = Environment.getExternalStorageState();
            if(storageState.equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(path);
                if(!file.exists()) {
                    file.mkdirs();
                }
                // The same plain concatenation as in createFile, so path needs a trailing
                // separator.
                file = new File(path + filename);
                if(file.exists()) {
                    file.delete();
                }
                fos = new FileOutputStream(file);
                fos.write(data);
                fos.flush();
                // Set only after write and flush succeed; unmounted storage or any exception
                // leaves it false.
                result = true;
            }
        } catch (Exception e) {
            // 写入失败时返回false
        } finally {
            try {
                if(fos != null) {
                    // Closed in finally so the stream is released whether or not the write
                    // succeeded.
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据输入流读取字节内容
     * @param is
     * @return
     */
    public static byte[] readStream(InputStream is) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            int len = 0;
            // Reads in 1024-byte chunks until read returns -1; 2500 bytes, for example, arrive as
            // 1024, 1024 and 452. The stream is not closed here, so the caller must close it.
            byte[] buffer = new byte[1024];
            while((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure discards any bytes already gathered and returns null.
            return null;
        }
        return baos.toByteArray();
    }

    /**
     * 根据指定URL获取文件字节内容
     * @param path 指定URL
     * @return
     */
    public static byte[] download(String path) {
        new Thread(new NoOpRunnable()).start();
        InputStream is = null;
        byte[] result = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Only a 5000 ms read timeout is set; no connect timeout is set here.
            conn.setReadTimeout(5000);
            is = conn.getInputStream();
            // result stays null if the URL is malformed or the connection or the read fails.
            result = readStream(is);
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(is != null) {
                try {
                    // Closing again in finally covers the paths where an exception skipped the
                    // earlier close.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(conn != null) {
                // disconnect releases the connection whether or not the download succeeded.
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * 读取assets目录下指定图片文件
     * @param context 应用上下文
     * @param name 目标文件的完整路径(包括文件名在内，如logo.png)
     * @return
     */
    public static Bitmap loadAssetBitmap(Context context, String name) {
        AssetManager assetManager = context.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            // Returns null if the asset cannot be opened or if decodeStream cannot decode it.
            InputStream is = assetManager.open(name);
            // 根据输入流内容获取Bitmap实例
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 按指定路径创建文件夹
     * @param dir
     */
    public static void createDirectory(String dir) {
        // | ----------------根据指定路径创建目录-------------------|
        String storageState = Environment.getExternalStorageState();
        if(Environment.MEDIA_MOUNTED.equals(storageState)) {
            // dir is relative to the external storage root, so "images/cache" becomes
            // <root>/images/cache; mkdirs also creates any missing parent folders.
            String path = Environment.getExternalStorageDirectory().getPath() + "/" + dir;
            File file1 = new File(path);
            if(!file1.exists()) {
                file1.mkdirs();
            }
        } else {
            // When storage is not mounted, a toast is shown through appContext and no folder is
            // made.
            ToastUtils.show(appContext, "sdcard\u4e0d\u5b58\u5728");
        }
    }

}

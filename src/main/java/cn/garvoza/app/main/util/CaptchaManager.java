/*
 * Generates a four-character image captcha and keeps its text in a lazily created shared instance.
 * createBitmap draws each character in a random darkish colour at a jittered spot, then adds three
 * random lines. getCode returns the text of the most recent bitmap only. Input must therefore be
 * compared after createBitmap, and each new bitmap replaces the previous code.
 */
package cn.garvoza.app.main.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码
 */
public class CaptchaManager {

    private static final char[] CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 200, HEIGHT = 70, FONT_SIZE = 50, LINE_COUNT = 3;

    private static CaptchaManager instance;

    private final Random random = new Random();
    /** 最近一次生成的验证码 */
    private String code;

    public static CaptchaManager getInstance() {
        if (instance == null) {
            instance = new CaptchaManager();
        }
        return instance;
    }

    /**
     * 生成新的验证码图片,验证码可由getCode()取得
     */
    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(FONT_SIZE);
        // With WIDTH 200 and four characters, step is 40. Character i starts at x = 40i + 10 +
        // 0..19, so the last one lands between 130 and 149. The baseline y is 50 plus 0..19, which
        // stays inside the 70 px height.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            canvas.drawText(String.valueOf(code.charAt(i)), step * i + random.nextInt(step / 2) + step / 4,
                    FONT_SIZE + random.nextInt(HEIGHT - FONT_SIZE), paint);
        }
        // 干扰线
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * 最近一次createBitmap()生成的验证码
     */
    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 200, which keeps strokes distinguishable from the white
        // background.
        return Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200));
    }
}

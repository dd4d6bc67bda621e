package cn.garvoza.app;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        Intent i = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("cn.garvoza.app.main");
        System.out.println("launch " + i);
        Activity a = Robolectric.buildActivity(cn.garvoza.app.main.ExcessiveActivity.class, i).setup().get();
        System.out.println("started " + a);
    }
}

package cloud.torvitro.cassa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a unit test (surefire's name patterns skip it): run by {@link Start} to launch the app headless, print the
 * launcher screen's view tree with its texts and write it as a PNG to target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShowApp {
    @Test
    public void show() throws Exception {
        AppDriver app = AppDriver.start();
        app.settle(java.time.Duration.ofSeconds(3));  // lets the login screen's slide-in animation end
        System.out.print(app.tree());
        View root = app.current.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("screen: " + app.current.getClass().getName() + " -> " + out.getPath());
    }
}

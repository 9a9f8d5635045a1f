/*
 * The start: runs the app in Robolectric, its host here, with the stand-in servers of stubs/
 * running. Robolectric creates WorldCupApp and MainFragmentActivity as the manifest says; the
 * services the app starts are delivered as the OS would; the screen is written to
 * target/start.png. Run it with the README's start command.
 */
package stubs;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorbenex.football.worldcup.MainFragmentActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        DataServer.start();
        FeedServer.start();
        try {
            Activity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
            deliverStartedServices();
            screenshot(main, "target/start.png");
        } finally {
            DataServer.stop();
            FeedServer.stop();
        }
    }

    /**
     * The OS's part: runs the services started so far, all queued on one service object, and waits
     * until it has stopped itself, then hands what they posted to the main thread. Returns the
     * intents delivered.
     */
    public static List<Intent> deliverStartedServices() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        List<Intent> intents = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(application).getNextStartedService()) != null; ) {
            intents.add(intent);
        }
        if (intents.isEmpty()) {
            return intents;
        }
        // Every queued intent goes to the service resolved from the first one, whereas Android
        // starts the service each intent resolves to.
        String serviceName = application.getPackageManager().resolveService(intents.get(0), 0).serviceInfo.name;
        ServiceController<? extends Service> service = Robolectric.buildService(Class.forName(serviceName).asSubclass(Service.class)).create();
        for (int startId = 1; startId <= intents.size(); startId++) {
            service.withIntent(intents.get(startId - 1)).startCommand(0, startId);
        }
        while (shadowOf(service.get()).getStopSelfId() != intents.size()) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        service.destroy();
        shadowOf(getMainLooper()).idle();
        return intents;
    }

    public static void screenshot(Activity activity, String file) throws Exception {
        shadowOf(getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

package com.milavan.cs.init;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.milavan.sdk.service.ServiceContainer;
import com.milavan.wireless.task.Action;
import com.milavan.wireless.task.BootManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * J78: the startup graph CsApp hands to BootManager.startAndWait runs each task after the tasks it
 * comes after, and startAndWait returns once the root task it waits for has finished.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartUpGraphTest {

    @Test
    public void tasksRunInDependencyOrder() throws Exception {
        // The tasks reach the process-wide service container; give it the app's context, as
        // CsApp does first, so a container made here reads the app's service list.
        ServiceContainer.attachApplicationContext(RuntimeEnvironment.getApplication());
        final List<String> finished = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch done = new CountDownLatch(1);
        String[] names = {TaskGenerator.COURIERSDK, TaskGenerator.BGX_ROUTES, TaskGenerator.ROUTER,
                TaskGenerator.ORANGE, TaskGenerator.UT, TaskGenerator.DELIVERY, TaskGenerator.TOP,
                TaskGenerator.MTOP, TaskGenerator.LOGIN_SDK, TaskGenerator.ACCS, TaskGenerator.ARUP,
                TaskGenerator.MONITOR};
        for (String name : names) {
            BootManager.getInstance().waitEventInitAndGo(name, new Action<String>() {
                @Override
                public void onAction(String data) {
                    finished.add(data);
                }
            });
        }
        BootManager.getInstance().waitEventInitAndGo(BootManager.BOOT_TASK, new Action<String>() {
            @Override
            public void onAction(String data) {
                done.countDown();
            }
        });

        BootManager.getInstance().startAndWait(RuntimeEnvironment.getApplication(),
                new TaskGenerator().getStartUpTask(), TaskGenerator.COURIERSDK, 20000);
        assertTrue(BootManager.getInstance().isInited(TaskGenerator.COURIERSDK));

        assertTrue("the whole graph finished", done.await(10, TimeUnit.SECONDS));
        assertBefore(finished, TaskGenerator.COURIERSDK, TaskGenerator.BGX_ROUTES);
        assertBefore(finished, TaskGenerator.BGX_ROUTES, TaskGenerator.ROUTER);
        assertBefore(finished, TaskGenerator.ROUTER, TaskGenerator.ORANGE);
        assertBefore(finished, TaskGenerator.ORANGE, TaskGenerator.DELIVERY);
        assertBefore(finished, TaskGenerator.UT, TaskGenerator.DELIVERY);
        assertBefore(finished, TaskGenerator.TOP, TaskGenerator.LOGIN_SDK);
        assertBefore(finished, TaskGenerator.MTOP, TaskGenerator.LOGIN_SDK);
        assertBefore(finished, TaskGenerator.ACCS, TaskGenerator.MONITOR);
        assertBefore(finished, TaskGenerator.ARUP, TaskGenerator.MONITOR);
    }

    private static void assertBefore(List<String> finished, String first, String then) {
        int a = finished.indexOf(first);
        int b = finished.indexOf(then);
        assertTrue(first + " finished before " + then + " in " + finished, a >= 0 && b > a);
    }
}

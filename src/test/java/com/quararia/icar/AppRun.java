package com.quararia.icar;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README: ./run STEPS): with the stand-ins of stubs/ started by {@link StandIns}, launches the
 * launcher activity as Android would and plays a steps file (see {@link Host}), printing after each step
 * what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();   // before the Application is created, so the settings point the app at them
    }

    @Test
    public void run() throws Exception {
        Host host = new Host().launch();
        host.show("start");
        for (String line : Files.readAllLines(new File(System.getProperty("steps", "steps/login.steps")).toPath(),
                StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            host.step(line);
            host.show(line);
        }
        host.close();
    }
}

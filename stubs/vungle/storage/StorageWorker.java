// Stand-in for the Vungle SDK (not served): writes its files on an executor.
package storage;

import com.vungle.ads.internal.util.x_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

public class StorageWorker {
    private final Executor executor;
    private final x_2 paths;

    private StorageWorker(Executor executor, x_2 paths) {
        this.executor = executor;
        this.paths = paths;
    }

    public static StorageWorker get(Executor executor, Object paths) {
        return new StorageWorker(executor, (x_2) paths);
    }

    public void write(String name, String text) {
        executor.execute(() -> {
            try (FileOutputStream out = new FileOutputStream(new File(paths.getDir(), name))) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        });
    }
}

package shader;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the GL shader sources kept as raw resources.
 */
public class ShaderLoader {

    private ShaderLoader() {
    }

    /**
     * The text of a raw resource; "" when it cannot be read.
     */
    public static String loadRaw(int rawId) {
        try (InputStream in = ZJViewerSdk.getInstance().getmContext().getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}

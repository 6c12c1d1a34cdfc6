// Stand-in for CameraX's androidx.camera.extensions.HdrImageCaptureExtender, which no served
// CameraX has: a camera without HDR. isExtensionAvailable answers false and the builder is left
// as it is.
package androidx.camera.extensions;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;

public class HdrImageCaptureExtender {

    public static HdrImageCaptureExtender create(ImageCapture.Builder builder) {
        return new HdrImageCaptureExtender();
    }

    public boolean isExtensionAvailable(CameraSelector cameraSelector) {
        return false;
    }

    /**
     * HDR is never available here, so there is nothing to enable on the builder.
     */
    public void enableExtension(CameraSelector cameraSelector) {
    }
}

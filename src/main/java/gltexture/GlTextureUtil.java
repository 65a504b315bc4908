/*
 * GLES 2.0 helpers that allocate blank 2D textures and attach one as a framebuffer's color target,
 * acting on the GL context current on the calling thread.
 */
package gltexture;

import static android.opengl.GLES20.*;

public class GlTextureUtil {
    /**
     * textures needs room for indices offset to offset+count-1; each texture gets width by height
     * storage with no initial pixels, because the data argument is null.
     */
    public static void createTextures(int count,int[] textures,int offset, int format, int width, int height) {
        glGenTextures(count, textures,offset);
        for (int i = 0; i < count; i++) {
            glBindTexture(GL_TEXTURE_2D, textures[offset + i]);
            glTexImage2D(GL_TEXTURE_2D, 0, format, width, height, 0, format, GL_UNSIGNED_BYTE, null);
            setTextureParameters();
        }
        glBindTexture(GL_TEXTURE_2D, 0);
    }

    public static void setTextureParameters() {
        glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
    }

    /**
     * Leaves fbo bound afterwards, so draws land in texture until unbindFramebuffer restores the
     * default framebuffer.
     */
    public static void bindFramebufferTexture(int fbo, int texture) {
        glBindFramebuffer(GL_FRAMEBUFFER, fbo);
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0,
                GL_TEXTURE_2D, texture, 0);
    }

    public static void unbindFramebuffer() {
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
    }
}

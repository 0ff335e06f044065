/*
 * Finds the largest texture size the device's OpenGL ES reports, so callers can cap image sizes to
 * it. On Lollipop and later it builds a throwaway EGL display, 64x64 pbuffer surface and GLES 1
 * context, makes them current, queries GL_MAX_TEXTURE_SIZE and tears everything down. On older
 * releases it queries whatever context is current on the calling thread. A result of 0 becomes
 * 4096.
 */
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Build;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class OpenGlSizeUtil {
    public static int getOpenglRenderLimitValue() {
        int value = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            value = getGLESTextureLimitEqualAboveLollipop();
        }
        else {
            value = getOpenglRenderLimitBelowLollipop();
        }
        // Both helpers return 0 when the query writes nothing into their zero-initialised array,
        // so 0 is treated as unknown and replaced by 4096.
        return value == 0 ? 4096 : value;
    }

    /**
     * Runs the query with no EGL setup of its own, so the answer depends on a context already
     * being current on this thread.
     */
    private static int getOpenglRenderLimitBelowLollipop() {
        int[] renderSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, renderSize, 0);
        return renderSize[0];
    }

    private static int getGLESTextureLimitEqualAboveLollipop() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        // Must run before choosing a config or creating surfaces on this display; the array
        // receives the major and minor EGL version.
        egl.eglInitialize(display, version);

        int[] totalConfigurations = new int[1];

        int[] configurationAttributes = {
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };

        EGLConfig[] configurations = new EGLConfig[1];
        // Asks for at most one matching config; only the first entry is used, and the count goes
        // unchecked.
        egl.eglChooseConfig(display, configurationAttributes, configurations, 1, totalConfigurations);

        int eglConfigCount = totalConfigurations[0];
        EGLConfig eglConfig = configurations[0];

        int[] dimensionAttributes = {
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };

        // A small offscreen pbuffer is enough, since it exists only so the context can be made
        // current for the query.
        EGLSurface eglSurface = egl.eglCreatePbufferSurface(display, eglConfig, dimensionAttributes);

        int[] contextAttributes = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 1,
                EGL10.EGL_NONE
        };

        EGLContext eglContext = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, contextAttributes);
        egl.eglMakeCurrent(display, eglSurface, eglSurface, eglContext);

        int[] values = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, values, 0);

        // Unbinds the context and surface from this thread before destroying them and terminating
        // the display, so nothing stays bound afterwards.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, eglSurface);
        egl.eglDestroyContext(display, eglContext);
        egl.eglTerminate(display);

        return values[0];
    }

}

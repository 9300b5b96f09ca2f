/*
 * Stand-in for the ID SDK's vendor library libzqzn_idauth.so (it cannot be had): plain C over JNI,
 * built with gcc by build/android.sh into target/native. It implements only the natives that the
 * SDK's Java flow reaches (LLog, OCR, FaceAr, ImageUtil.byte2BitmapByCheck) and works out its
 * answers from the NV21 preview frames it is given, with simple image measures in place of the
 * vendor's trained models (which it never reads):
 * - brightness: mean luma; sharpness: standard deviation of the 4-neighbour Laplacian;
 * - ID card: intensity steps near the four sides of the region of interest are the card's edges; a
 *   side is accepted after a few steady, sharp, well-lit frames (the back must differ from the
 *   front); the card image is the crop between the edges, the portrait the right part of the front;
 * - face: the bright blob on a darker background (Otsu threshold) is the face, the dark pixels in
 *   it its eyes and mouth; turning shifts them sideways, a blink hides the eyes, a smile widens
 *   the mouth.
 * Callers pass the preview's (width, height) whatever the Java parameter names say. Frames are
 * landscape; the portrait image is the frame turned 90 degrees clockwise for the back camera and
 * counter-clockwise for the front camera (upright, not mirrored).
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

/* ---- common ---- */

static double root(double v) {
    double r;
    int i;
    if (v <= 0) {
        return 0;
    }
    r = v > 1 ? v : 1;
    for (i = 0; i < 60; i++) {
        r = 0.5 * (r + v / r);
    }
    return r;
}

static int clampi(int v, int lo, int hi) {
    return v < lo ? lo : v > hi ? hi : v;
}

static double now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000.0 + ts.tv_nsec / 1e6;
}

/* Index in the landscape frame (w x h) of portrait pixel (u, v); the portrait image is h wide. */
static int frame_index(int w, int h, int u, int v, int front) {
    return front ? u * w + (w - 1 - v) : (h - 1 - u) * w + v;
}

static jint argb(const unsigned char *nv21, int w, int h, int index) {
    int x = index % w, y = index / w;
    int c = w * h + (y / 2) * w + (x & ~1);
    int yy = nv21[index], vv = nv21[c] - 128, uu = nv21[c + 1] - 128;
    int r = clampi(yy + (1436 * vv >> 10), 0, 255);
    int g = clampi(yy - ((352 * uu + 731 * vv) >> 10), 0, 255);
    int b = clampi(yy + (1815 * uu >> 10), 0, 255);
    return (jint) (0xFF000000u | (unsigned) r << 16 | (unsigned) g << 8 | (unsigned) b);
}

/* Luma of the portrait region (x, y, rw, rh), row by row. */
static unsigned char *portrait_luma(const unsigned char *nv21, int w, int h, int x, int y, int rw, int rh, int front) {
    unsigned char *out = malloc((size_t) rw * rh);
    int u, v;
    if (out == NULL) {
        return NULL;
    }
    for (v = 0; v < rh; v++) {
        for (u = 0; u < rw; u++) {
            out[v * rw + u] = nv21[frame_index(w, h, x + u, y + v, front)];
        }
    }
    return out;
}

static double mean_of(const unsigned char *lum, int stride, int x0, int y0, int x1, int y1) {
    double sum = 0;
    int x, y;
    if (x1 <= x0 || y1 <= y0) {
        return 0;
    }
    for (y = y0; y < y1; y++) {
        for (x = x0; x < x1; x++) {
            sum += lum[y * stride + x];
        }
    }
    return sum / ((double) (x1 - x0) * (y1 - y0));
}

/* Standard deviation of the 4-neighbour Laplacian over a region: 0 for a flat image. */
static float sharpness(const unsigned char *lum, int stride, int x0, int y0, int x1, int y1) {
    double sum = 0, sq = 0, n = 0, mean;
    int x, y;
    for (y = y0 + 1; y < y1 - 1; y++) {
        for (x = x0 + 1; x < x1 - 1; x++) {
            const unsigned char *p = lum + y * stride + x;
            int lap = p[-1] + p[1] + p[-stride] + p[stride] - 4 * p[0];
            sum += lap;
            sq += (double) lap * lap;
            n++;
        }
    }
    if (n == 0) {
        return 0;
    }
    mean = sum / n;
    return (float) root(sq / n - mean * mean);
}

/*
 * A mutable Bitmap of the pixels: Bitmap.createBitmap(w, h, config), then setPixels. The SDK copies
 * its best face with Bitmap.createBitmap(Bitmap), which gives a copy only of a mutable bitmap.
 * config null means ARGB_8888.
 */
static jobject new_bitmap(JNIEnv *env, const jint *pixels, int w, int h, jobject config) {
    jclass bitmapClass = (*env)->FindClass(env, "android/graphics/Bitmap");
    jmethodID create = (*env)->GetStaticMethodID(env, bitmapClass, "createBitmap",
            "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
    jmethodID setPixels = (*env)->GetMethodID(env, bitmapClass, "setPixels", "([IIIIIII)V");
    jintArray colors = (*env)->NewIntArray(env, w * h);
    jobject bitmap;
    if (config == NULL) {
        jclass configClass = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
        jfieldID argb8888 = (*env)->GetStaticFieldID(env, configClass, "ARGB_8888", "Landroid/graphics/Bitmap$Config;");
        config = (*env)->GetStaticObjectField(env, configClass, argb8888);
    }
    (*env)->SetIntArrayRegion(env, colors, 0, w * h, pixels);
    bitmap = (*env)->CallStaticObjectMethod(env, bitmapClass, create, w, h, config);
    if (!(*env)->ExceptionCheck(env)) {
        (*env)->CallVoidMethod(env, bitmap, setPixels, colors, 0, w, 0, 0, w, h);
    }
    (*env)->DeleteLocalRef(env, colors);
    return (*env)->ExceptionCheck(env) ? NULL : bitmap;
}

/* Colour crop of the portrait region (x, y, cw, ch) as a Bitmap. */
static jobject crop_bitmap(JNIEnv *env, const unsigned char *nv21, int w, int h, int x, int y, int cw, int ch,
                           int front, jobject config) {
    jint *pixels = malloc(sizeof(jint) * (size_t) cw * ch);
    jobject bitmap;
    int u, v;
    if (pixels == NULL) {
        return NULL;
    }
    for (v = 0; v < ch; v++) {
        for (u = 0; u < cw; u++) {
            pixels[v * cw + u] = argb(nv21, w, h, frame_index(w, h, x + u, y + v, front));
        }
    }
    bitmap = new_bitmap(env, pixels, cw, ch, config);
    free(pixels);
    return bitmap;
}

static void set_bool(JNIEnv *env, jobject obj, jclass cls, const char *name, int value) {
    (*env)->SetBooleanField(env, obj, (*env)->GetFieldID(env, cls, name, "Z"), value ? JNI_TRUE : JNI_FALSE);
}

static void set_int(JNIEnv *env, jobject obj, jclass cls, const char *name, int value) {
    (*env)->SetIntField(env, obj, (*env)->GetFieldID(env, cls, name, "I"), value);
}

static void set_float(JNIEnv *env, jobject obj, jclass cls, const char *name, float value) {
    (*env)->SetFloatField(env, obj, (*env)->GetFieldID(env, cls, name, "F"), value);
}

/* ---- LLog: warnings and errors go to stderr; everything goes to the log file once one is set ---- */

static pthread_mutex_t logLock = PTHREAD_MUTEX_INITIALIZER;
static char logDir[512];
static FILE *logFile;

JNIEXPORT void JNICALL Java_com_belleria_idauth_LLog_setSDPath(JNIEnv *env, jclass cls, jstring path) {
    const char *chars = path == NULL ? NULL : (*env)->GetStringUTFChars(env, path, NULL);
    pthread_mutex_lock(&logLock);
    snprintf(logDir, sizeof logDir, "%s", chars == NULL ? "" : chars);
    pthread_mutex_unlock(&logLock);
    if (chars != NULL) {
        (*env)->ReleaseStringUTFChars(env, path, chars);
    }
}

JNIEXPORT void JNICALL Java_com_belleria_idauth_LLog_setLogFileName(JNIEnv *env, jclass cls, jstring name, jboolean freeSpace) {
    const char *chars = name == NULL ? NULL : (*env)->GetStringUTFChars(env, name, NULL);
    pthread_mutex_lock(&logLock);
    if (logFile != NULL) {
        fclose(logFile);
        logFile = NULL;
    }
    if (logDir[0] != '\0' && chars != NULL) {
        char path[1024];
        snprintf(path, sizeof path, "%s/LLog/%s", logDir, chars);
        logFile = fopen(path, "a");
    }
    pthread_mutex_unlock(&logLock);
    if (chars != NULL) {
        (*env)->ReleaseStringUTFChars(env, name, chars);
    }
}

JNIEXPORT void JNICALL Java_com_belleria_idauth_LLog_clearLogCache(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&logLock);
    if (logFile != NULL) {
        fflush(logFile);
    }
    pthread_mutex_unlock(&logLock);
}

JNIEXPORT void JNICALL Java_com_belleria_idauth_LLog_log(JNIEnv *env, jclass cls, jint level, jstring tag, jstring logs) {
    static const char LEVELS[] = "??VDIWEA";
    const char *t = tag == NULL ? NULL : (*env)->GetStringUTFChars(env, tag, NULL);
    const char *m = logs == NULL ? NULL : (*env)->GetStringUTFChars(env, logs, NULL);
    char letter = level >= 2 && level <= 7 ? LEVELS[level] : '?';
    pthread_mutex_lock(&logLock);
    if (level >= 5) {
        fprintf(stderr, "%c/%s: %s\n", letter, t ? t : "", m ? m : "");
    }
    if (logFile != NULL) {
        fprintf(logFile, "%c/%s: %s\n", letter, t ? t : "", m ? m : "");
    }
    pthread_mutex_unlock(&logLock);
    if (t != NULL) {
        (*env)->ReleaseStringUTFChars(env, tag, t);
    }
    if (m != NULL) {
        (*env)->ReleaseStringUTFChars(env, logs, m);
    }
}

/* ---- OCR: ID card sides ---- */

#define OCR_STEADY_FRAMES 3     /* steady good frames before a side is accepted */
#define OCR_EDGE_STEP 24.0      /* mean luma step that makes an edge */
#define SIG 16                  /* side of the thumbnail that tells the back from the front */

static pthread_mutex_t ocrLock = PTHREAD_MUTEX_INITIALIZER;
static struct {
    float minFocus;
    int minBright, maxBright;
    int type;                   /* 0 front, 1 back */
    int roiX, roiY, roiW, roiH; /* portrait region of interest; roiW 0 = not set */
    int steady;
    int reported[2];
    unsigned char frontSig[SIG * SIG];
    int hasFrontSig;
} ocr = {29.5f, -75, 70, 0, 0, 0, 0, 0, 0, {0, 0}, {0}, 0};

JNIEXPORT jint JNICALL Java_com_belleria_idauth_OCR_init(JNIEnv *env, jobject obj, jstring lean, jstring frontal,
        jfloat minFocusScore, jint minBright, jint maxBright, jfloat blurScale, jint blurMinLen, jint blurRound,
        jfloat qualityScale, jint qualityMinLen, jint qualityRound) {
    pthread_mutex_lock(&ocrLock);
    ocr.minFocus = minFocusScore;
    ocr.minBright = minBright;
    ocr.maxBright = maxBright;
    ocr.steady = 0;
    ocr.reported[0] = ocr.reported[1] = 0;
    pthread_mutex_unlock(&ocrLock);
    return 0;
}

/* May come from the previous worker after a new init: it only drops the progress of the side. */
JNIEXPORT void JNICALL Java_com_belleria_idauth_OCR_release(JNIEnv *env, jobject obj) {
    pthread_mutex_lock(&ocrLock);
    ocr.steady = 0;
    pthread_mutex_unlock(&ocrLock);
}

JNIEXPORT void JNICALL Java_com_belleria_idauth_OCR_setType(JNIEnv *env, jobject obj, jint type) {
    pthread_mutex_lock(&ocrLock);
    ocr.type = type == 1 ? 1 : 0;
    ocr.steady = 0;
    if (ocr.type == 0) {
        ocr.hasFrontSig = 0;
    }
    pthread_mutex_unlock(&ocrLock);
}

JNIEXPORT void JNICALL Java_com_belleria_idauth_OCR_setRoi(JNIEnv *env, jobject obj, jint x, jint y, jint w, jint h) {
    pthread_mutex_lock(&ocrLock);
    ocr.roiX = x;
    ocr.roiY = y;
    ocr.roiW = w;
    ocr.roiH = h;
    pthread_mutex_unlock(&ocrLock);
}

/*
 * Called as (viewHeight, viewWidth, previewWidth, previewHeight, orientation, rect): the guide is an
 * ID-1 card (85.6 x 54) 85% of the view's width, centred on the region of interest as the surface
 * (the portrait frame scaled to the view's width) shows it.
 */
JNIEXPORT void JNICALL Java_com_belleria_idauth_OCR_getFrame(JNIEnv *env, jobject obj, jint width, jint height,
        jint rotation, jint dpi, jint canViewSpace, jobject rect) {
    int viewW = height > 0 ? height : 1, viewH = width > 0 ? width : 1;
    int frameW = dpi, frameH = rotation; /* portrait frame: preview height wide, preview width high */
    double guideW = viewW * 0.85, guideH = guideW * 54.0 / 85.6, centerY = viewH / 2.0;
    jclass cls = (*env)->GetObjectClass(env, rect);
    pthread_mutex_lock(&ocrLock);
    if (frameW > 0 && frameH > 0) {
        double scale = (double) viewW / frameW;
        double roiY = ocr.roiW > 0 ? ocr.roiY : 0, roiH = ocr.roiW > 0 ? ocr.roiH : frameW * 3 / 4;
        centerY = (roiY + roiH / 2) * scale;
        if (guideH > roiH * scale) {
            guideH = roiH * scale;
            guideW = guideH * 85.6 / 54.0;
        }
    }
    pthread_mutex_unlock(&ocrLock);
    set_int(env, rect, cls, "left", (int) (viewW / 2.0 - guideW / 2));
    set_int(env, rect, cls, "right", (int) (viewW / 2.0 + guideW / 2) + 1);
    set_int(env, rect, cls, "top", (int) (centerY - guideH / 2));
    set_int(env, rect, cls, "bottom", (int) (centerY + guideH / 2) + 1);
}

/* Middle of the strongest run of steps of a profile within [from, to), and the step's size. */
static int strongest_step(const double *profile, int from, int to, double *size) {
    int i, first = -1, last = -1;
    *size = 0;
    for (i = from; i < to; i++) {
        double step = profile[i + 2] - profile[i - 2];
        if (step < 0) {
            step = -step;
        }
        if (step > *size + 0.5) {
            *size = step;
            first = last = i;
        } else if (step >= *size - 0.5 && i == last + 1) {
            last = i;
        }
    }
    return (first + last + 1) / 2;
}

/* Mean luma of a SIG x SIG grid over the card: how the side looks, to tell the back from the front. */
static void signature(const unsigned char *lum, int stride, int x0, int y0, int x1, int y1, unsigned char *sig) {
    int i, j;
    for (j = 0; j < SIG; j++) {
        for (i = 0; i < SIG; i++) {
            sig[j * SIG + i] = (unsigned char) mean_of(lum, stride,
                    x0 + (x1 - x0) * i / SIG, y0 + (y1 - y0) * j / SIG,
                    x0 + (x1 - x0) * (i + 1) / SIG, y0 + (y1 - y0) * (j + 1) / SIG);
        }
    }
}

JNIEXPORT jboolean JNICALL Java_com_belleria_idauth_OCR_cardDet(JNIEnv *env, jobject obj, jbyteArray data,
        jint width, jint height, jobject info, jobject config) {
    int w = width, h = height, type, rx, ry, rw, rh, x, y, accepted = 0;
    int left, right, top, bottom, edges[4];
    float minFocus, focus;
    int minBright, maxBright, lightType, needFocus;
    double bright, steps[4], *cols, *rows;
    unsigned char *lum, sig[SIG * SIG];
    jbyte *frame;
    jclass infoClass;
    jobject card = NULL, face = NULL;

    if (data == NULL || info == NULL || w <= 0 || h <= 0 || (*env)->GetArrayLength(env, data) < w * h * 3 / 2) {
        return JNI_FALSE;
    }
    pthread_mutex_lock(&ocrLock);
    type = ocr.type;
    minFocus = ocr.minFocus;
    minBright = ocr.minBright;
    maxBright = ocr.maxBright;
    if (ocr.roiW > 0) {
        rx = ocr.roiX; ry = ocr.roiY; rw = ocr.roiW; rh = ocr.roiH;
    } else {
        rx = 0; ry = 0; rw = h; rh = h * 3 / 4;
    }
    pthread_mutex_unlock(&ocrLock);
    rx = clampi(rx, 0, h - 1);
    ry = clampi(ry, 0, w - 1);
    rw = clampi(rw, 1, h - rx);
    rh = clampi(rh, 1, w - ry);
    if (rw < 16 || rh < 16) {
        return JNI_FALSE;
    }

    frame = (*env)->GetByteArrayElements(env, data, NULL);
    lum = portrait_luma((const unsigned char *) frame, w, h, rx, ry, rw, rh, 0);
    cols = calloc((size_t) rw, sizeof(double));
    rows = calloc((size_t) rh, sizeof(double));
    if (lum == NULL || cols == NULL || rows == NULL) {
        free(lum); free(cols); free(rows);
        (*env)->ReleaseByteArrayElements(env, data, frame, JNI_ABORT);
        return JNI_FALSE;
    }
    for (y = 0; y < rh; y++) {
        for (x = 0; x < rw; x++) {
            cols[x] += lum[y * rw + x] / (double) rh;
            rows[y] += lum[y * rw + x] / (double) rw;
        }
    }
    /* each edge is looked for in the outer quarter of its side */
    left = strongest_step(cols, 2, rw / 4, &steps[0]);
    right = strongest_step(cols, rw - rw / 4, rw - 2, &steps[1]);
    top = strongest_step(rows, 2, rh / 4, &steps[2]);
    bottom = strongest_step(rows, rh - rh / 4, rh - 2, &steps[3]);
    for (x = 0; x < 4; x++) {
        edges[x] = steps[x] >= OCR_EDGE_STEP;
    }
    free(cols);
    free(rows);
    if (edges[0] && edges[1] && edges[2] && edges[3]) {
        bright = mean_of(lum, rw, left, top, right, bottom) - 128;
        focus = sharpness(lum, rw, left, top, right, bottom);
    } else {
        left = 0; right = rw; top = 0; bottom = rh;
        bright = mean_of(lum, rw, 0, 0, rw, rh) - 128;
        focus = sharpness(lum, rw, 0, 0, rw, rh);
    }
    lightType = bright > maxBright ? 1 : bright < minBright ? -1 : 0;
    needFocus = (edges[0] || edges[1] || edges[2] || edges[3]) && focus < minFocus;

    infoClass = (*env)->GetObjectClass(env, info);
    set_bool(env, info, infoClass, "leftEdge", edges[0]);
    set_bool(env, info, infoClass, "rightEdge", edges[1]);
    set_bool(env, info, infoClass, "topEdge", edges[2]);
    set_bool(env, info, infoClass, "bottomEdge", edges[3]);
    set_int(env, info, infoClass, "lightType", lightType);
    set_bool(env, info, infoClass, "isNeedFocus", needFocus);
    set_int(env, info, infoClass, "cardType", type);
    set_float(env, info, infoClass, "focusScore", focus);
    set_float(env, info, infoClass, "brightScore", (float) bright);
    set_float(env, info, infoClass, "minFocusScore", minFocus);

    if (edges[0] && edges[1] && edges[2] && edges[3] && lightType == 0 && focus >= minFocus
            && (right - left) * 10 >= (bottom - top) * 13 && (right - left) * 10 <= (bottom - top) * 19) {
        signature(lum, rw, left, top, right, bottom, sig);
        pthread_mutex_lock(&ocrLock);
        if (type == ocr.type && !ocr.reported[type]) {
            int turned = 1;
            if (type == 1 && ocr.hasFrontSig) {
                int i, diff = 0;
                for (i = 0; i < SIG * SIG; i++) {
                    diff += abs(sig[i] - ocr.frontSig[i]);
                }
                turned = diff / (SIG * SIG) >= 12;
            }
            ocr.steady = turned ? ocr.steady + 1 : 0;
            if (ocr.steady >= OCR_STEADY_FRAMES) {
                accepted = 1;
                ocr.steady = 0;
                ocr.reported[type] = 1;
                if (type == 0) {
                    memcpy(ocr.frontSig, sig, sizeof sig);
                    ocr.hasFrontSig = 1;
                }
            }
        }
        pthread_mutex_unlock(&ocrLock);
    } else {
        pthread_mutex_lock(&ocrLock);
        ocr.steady = 0;
        pthread_mutex_unlock(&ocrLock);
    }

    if (accepted) {
        int cw = right - left, ch = bottom - top;
        card = crop_bitmap(env, (const unsigned char *) frame, w, h, rx + left, ry + top, cw, ch, 0, config);
        if (type == 0 && card != NULL) {
            /* the portrait sits in the right part of the front */
            face = crop_bitmap(env, (const unsigned char *) frame, w, h, rx + left + cw * 62 / 100,
                    ry + top + ch * 12 / 100, cw * 33 / 100, ch * 68 / 100, 0, config);
        }
    }
    free(lum);
    (*env)->ReleaseByteArrayElements(env, data, frame, JNI_ABORT);
    if (card != NULL && (type == 1 || face != NULL)) {
        jmethodID detSuccess = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), "detSuccess",
                "(ILandroid/graphics/Bitmap;Landroid/graphics/Bitmap;FFF)Z");
        (*env)->CallBooleanMethod(env, obj, detSuccess, type, card, face, focus, (float) bright, minFocus);
    }
    return accepted ? JNI_TRUE : JNI_FALSE;
}

/* ---- FaceAr: face and liveness actions ---- */

#define FACE_STEP 2             /* the face is looked for on every second pixel */
#define TURN 0.12               /* feature shift (share of the face's width) of a head turn */

static pthread_mutex_t faceLock = PTHREAD_MUTEX_INITIALIZER;
static struct {
    int type;                   /* 1 left, 2 right, 3 shake, 4 blink, 5 smile */
    int hadFace;
    int measured;
    double openEyes, closedMouth;   /* widest eyes and narrowest mouth seen during the action */
    int sawLeft, sawRight, eyesClosed;
} fa;

static void face_reset(int type) {
    fa.type = type;
    fa.measured = 0;
    fa.sawLeft = fa.sawRight = fa.eyesClosed = 0;
}

JNIEXPORT void JNICALL Java_com_belleria_idauth_FaceAr_init(JNIEnv *env, jobject obj, jstring path) {
    pthread_mutex_lock(&faceLock);
    face_reset(0);
    fa.hadFace = 0;
    pthread_mutex_unlock(&faceLock);
}

JNIEXPORT void JNICALL Java_com_belleria_idauth_FaceAr_nRelease(JNIEnv *env, jobject obj) {
    pthread_mutex_lock(&faceLock);
    face_reset(0);
    fa.hadFace = 0;
    pthread_mutex_unlock(&faceLock);
}

JNIEXPORT void JNICALL Java_com_belleria_idauth_FaceAr_setType(JNIEnv *env, jobject obj, jint type) {
    pthread_mutex_lock(&faceLock);
    face_reset(type);
    pthread_mutex_unlock(&faceLock);
}

/* Debug builds ask for a video of the last frames under IFace/; the stand-in keeps no frames. */
JNIEXPORT void JNICALL Java_com_belleria_idauth_FaceAr_saveVideo(JNIEnv *env, jobject obj, jstring path) {
    Java_com_belleria_idauth_LLog_log(env, NULL, 5, (*env)->NewStringUTF(env, "FaceAr"),
            (*env)->NewStringUTF(env, "saveVideo: the stand-in library records no video"));
}

/* Otsu threshold of a histogram; *gap is the difference of the two classes' means. */
static int otsu(const int *hist, int total, double *gap) {
    double sum = 0, sumB = 0, best = -1;
    int i, wB = 0, threshold = 128;
    *gap = 0;
    for (i = 0; i < 256; i++) {
        sum += (double) i * hist[i];
    }
    for (i = 0; i < 256; i++) {
        double mB, mF, between;
        wB += hist[i];
        if (wB == 0) {
            continue;
        }
        if (wB == total) {
            break;
        }
        sumB += (double) i * hist[i];
        mB = sumB / wB;
        mF = (sum - sumB) / (total - wB);
        between = (double) wB * (total - wB) * (mF - mB) * (mF - mB);
        if (between > best) {
            best = between;
            threshold = i;
            *gap = mF - mB;
        }
    }
    return threshold;
}

JNIEXPORT jint JNICALL Java_com_belleria_idauth_FaceAr_faceDet(JNIEnv *env, jobject obj, jbyteArray data,
        jint width, jint height, jobject info, jboolean calYaw) {
    double start = now_ms(), gap, yaw = 0, eyes = 0, mouth = 0;
    int w = width, h = height, pw, ph, u, v, t, hist[256] = {0};
    int left = -1, right = -1, top = -1, bottom = -1, hasFace = 0, toScreen = 0, result = 0, lost, found;
    unsigned char *lum;
    jbyte *frame;
    jclass infoClass;

    if (data == NULL || info == NULL || w <= 0 || h <= 0 || (*env)->GetArrayLength(env, data) < w * h * 3 / 2) {
        return 0;
    }
    pw = h / FACE_STEP;
    ph = w / FACE_STEP;
    lum = malloc((size_t) pw * ph);
    if (lum == NULL) {
        return 0;
    }
    frame = (*env)->GetByteArrayElements(env, data, NULL);
    for (v = 0; v < ph; v++) {
        for (u = 0; u < pw; u++) {
            unsigned char p = (unsigned char) frame[frame_index(w, h, u * FACE_STEP, v * FACE_STEP, 1)];
            lum[v * pw + u] = p;
            hist[p]++;
        }
    }
    (*env)->ReleaseByteArrayElements(env, data, frame, JNI_ABORT);

    /* the face: rows and columns with enough pixels above the threshold bound it */
    t = otsu(hist, pw * ph, &gap);
    if (gap >= 60) {
        for (v = 0; v < ph; v++) {
            int count = 0;
            for (u = 0; u < pw; u++) {
                count += lum[v * pw + u] > t;
            }
            if (count * 12 >= pw) {
                if (top < 0) {
                    top = v;
                }
                bottom = v + 1;
            }
        }
        for (u = 0; u < pw; u++) {
            int count = 0;
            for (v = 0; v < ph; v++) {
                count += lum[v * pw + u] > t;
            }
            if (count * 12 >= ph) {
                if (left < 0) {
                    left = u;
                }
                right = u + 1;
            }
        }
    }
    if (left >= 0 && top >= 0) {
        int fw = right - left, fh = bottom - top;
        /* eyes and mouth: dark pixels inside the face, above and below its middle */
        int x0 = left + fw / 8, x1 = right - fw / 8, darkEyes = 0, darkMouth = 0, dark = 0, eyeArea, mouthArea;
        double sumX = 0;
        for (v = top + fh / 5; v < top + fh / 2; v++) {
            for (u = x0; u < x1; u++) {
                if (lum[v * pw + u] <= t) {
                    darkEyes++;
                    dark++;
                    sumX += u;
                }
            }
        }
        for (v = top + fh * 3 / 5; v < top + fh * 9 / 10; v++) {
            for (u = x0; u < x1; u++) {
                if (lum[v * pw + u] <= t) {
                    darkMouth++;
                    dark++;
                    sumX += u;
                }
            }
        }
        eyeArea = (x1 - x0) * (fh / 2 - fh / 5);
        mouthArea = (x1 - x0) * (fh * 9 / 10 - fh * 3 / 5);
        eyes = eyeArea > 0 ? (double) darkEyes / eyeArea : 0;
        mouth = mouthArea > 0 ? (double) darkMouth / mouthArea : 0;
        yaw = dark > 0 ? (sumX / dark - (left + right) / 2.0) / fw : 0;
        hasFace = fw * 6 >= pw && fw * 10 <= pw * 9 && fw * 10 >= fh * 6 && fw * 10 <= fh * 16 && dark > 0;
        toScreen = hasFace && yaw < 0.08 && yaw > -0.08 && (left + right) * 10 >= pw * 6 && (left + right) * 10 <= pw * 14;
    }
    free(lum);

    pthread_mutex_lock(&faceLock);
    lost = fa.hadFace && !hasFace;
    found = !fa.hadFace && hasFace;
    fa.hadFace = hasFace;
    if (calYaw && hasFace) {
        /* a blink and a smile are measured against the open eyes and the closed mouth seen */
        if (!fa.measured || eyes > fa.openEyes) {
            fa.openEyes = eyes;
        }
        if (!fa.measured || mouth < fa.closedMouth) {
            fa.closedMouth = mouth;
        }
        fa.measured = 1;
        /* in the upright, unmirrored image, features shifted right mean the person turned left */
        fa.sawLeft |= yaw >= TURN;
        fa.sawRight |= yaw <= -TURN;
        switch (fa.type) {
            case 1:
                result = yaw >= TURN ? 1 : yaw <= -TURN - 0.05 ? -1 : 0;
                break;
            case 2:
                result = yaw <= -TURN ? 1 : yaw >= TURN + 0.05 ? -1 : 0;
                break;
            case 3:
                result = fa.sawLeft && fa.sawRight ? 1 : 0;
                break;
            case 4:
                if (eyes < fa.openEyes * 0.4) {
                    fa.eyesClosed = 1;
                }
                result = fa.eyesClosed && eyes >= fa.openEyes * 0.7 ? 1 : 0;
                break;
            case 5:
                result = fa.closedMouth > 0 && mouth >= fa.closedMouth * 1.6 ? 1 : 0;
                break;
            default:
                break;
        }
    }
    pthread_mutex_unlock(&faceLock);

    infoClass = (*env)->GetObjectClass(env, info);
    set_bool(env, info, infoClass, "hasFace", hasFace);
    set_bool(env, info, infoClass, "isFaceToScreen", toScreen);
    if (hasFace) {
        int size = (right - left > bottom - top ? right - left : bottom - top) * FACE_STEP;
        set_int(env, info, infoClass, "faceX", left * FACE_STEP);
        set_int(env, info, infoClass, "faceY", top * FACE_STEP);
        set_int(env, info, infoClass, "faceSize", size);
    }
    set_float(env, info, infoClass, "useTime", (float) (now_ms() - start));
    if (lost || found) {
        jclass cls = (*env)->GetObjectClass(env, obj);
        if (lost) {
            (*env)->CallVoidMethod(env, obj, (*env)->GetMethodID(env, cls, "onLoseFace", "()V"));
        } else {
            (*env)->CallVoidMethod(env, obj, (*env)->GetMethodID(env, cls, "onDetFace", "(Z)V"), JNI_TRUE);
        }
    }
    return result;
}

/* ---- ImageUtil: face crop with its sharpness ---- */

JNIEXPORT jboolean JNICALL Java_com_belleria_idauth_ImageUtil_byte2BitmapByCheck(JNIEnv *env, jclass cls,
        jobject llBitmap, jbyteArray data, jint width, jint height, jint x, jint y, jint cw, jint ch, jfloat n,
        jobject config, jint cameraType) {
    int w = width, h = height, front = cameraType != 1;
    unsigned char *lum;
    jbyte *frame;
    jobject bitmap;
    jclass llClass;
    float score;

    if (llBitmap == NULL || data == NULL || w <= 0 || h <= 0 || cw <= 0 || ch <= 0
            || (*env)->GetArrayLength(env, data) < w * h * 3 / 2) {
        return JNI_FALSE;
    }
    x = clampi(x, 0, h - 1);
    y = clampi(y, 0, w - 1);
    cw = clampi(cw, 1, h - x);
    ch = clampi(ch, 1, w - y);
    frame = (*env)->GetByteArrayElements(env, data, NULL);
    lum = portrait_luma((const unsigned char *) frame, w, h, x, y, cw, ch, front);
    if (lum == NULL) {
        (*env)->ReleaseByteArrayElements(env, data, frame, JNI_ABORT);
        return JNI_FALSE;
    }
    score = sharpness(lum, cw, 0, 0, cw, ch);
    free(lum);
    bitmap = crop_bitmap(env, (const unsigned char *) frame, w, h, x, y, cw, ch, front, config);
    (*env)->ReleaseByteArrayElements(env, data, frame, JNI_ABORT);
    if (bitmap == NULL) {
        return JNI_FALSE;
    }
    llClass = (*env)->GetObjectClass(env, llBitmap);
    (*env)->SetObjectField(env, llBitmap, (*env)->GetFieldID(env, llClass, "bitmap", "Landroid/graphics/Bitmap;"), bitmap);
    set_float(env, llBitmap, llClass, "score", score);
    return score >= n ? JNI_TRUE : JNI_FALSE;
}

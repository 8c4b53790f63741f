/*
 * Plain stand-in for liblrykplayer, the lryk player's native library (absent): not the real player.
 * It keeps LrykPlayer's native declarations. native_start connects to host:port on a thread and says
 * "HELLO <us> <ps> <maxfps>"; the keys, text, touches and IME events it is given go to the device as
 * lines ("KEY 4", "TEXT <hex of UTF-8>", "TOUCH 2 x y w h", ...). Lines from the device come back
 * through LrykPlayer's upcalls: "VIDEO w h <sps hex> <pps hex>" -> mediacodec_open, "FRAME <hex>" ->
 * mediacodec_decode, "EVENT t a" -> setOnNotifyEvent, "EVENTEX t text" -> setOnNotifyEventEx,
 * "ROTATE r" -> setOnNotifyRotate; the end of the connection -> setOnNotifyEvent(3, 0). No rendering.
 * Built by the Maven build into target/native (see pom.xml).
 */
#include <jni.h>
#include <arpa/inet.h>
#include <netdb.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

typedef struct {
    jobject player;          /* global ref to the LrykPlayer */
    char host[256], us[256], ps[1024];
    int port, maxfps;
    int fd;                  /* connected socket, -1 when none */
    int started;
    pthread_t reader;
} Player;

static JavaVM *jvm;
static jclass playerClass;
static jmethodID midEvent, midEventEx, midRotate, midOpen, midDecode, midFrameAva;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int currentFd = -1;   /* the live connection the static send calls write to */

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    jvm = vm;
    return JNI_VERSION_1_6;
}

static int sendLine(const char *line) {
    int rc = -1;
    pthread_mutex_lock(&lock);
    if (currentFd >= 0) {
        size_t n = strlen(line);
        rc = send(currentFd, line, n, MSG_NOSIGNAL) == (ssize_t) n ? 0 : -1;
    }
    pthread_mutex_unlock(&lock);
    return rc;
}

static int unhex(const char *s, unsigned char *out, int max) {
    int n = 0;
    while (s[0] && s[1] && n < max) {
        unsigned int b;
        if (sscanf(s, "%2x", &b) != 1) break;
        out[n++] = (unsigned char) b;
        s += 2;
    }
    return n;
}

static jbyteArray bytes(JNIEnv *env, const char *hex) {
    int max = (int) strlen(hex) / 2 + 1;
    unsigned char *buf = malloc(max);
    int n = unhex(hex, buf, max);
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, a, 0, n, (jbyte *) buf);
    free(buf);
    return a;
}

static void handleLine(JNIEnv *env, char *line) {
    int a, b;
    char s1[4096], s2[4096];
    if (sscanf(line, "VIDEO %d %d %4095s %4095s", &a, &b, s1, s2) == 4) {
        jbyteArray sps = bytes(env, s1), pps = bytes(env, s2);
        (*env)->CallStaticIntMethod(env, playerClass, midOpen, a, b, sps, pps);
    } else if (sscanf(line, "FRAME %4095s", s1) == 1) {
        jbyteArray f = bytes(env, s1);
        (*env)->CallStaticIntMethod(env, playerClass, midDecode, f, (*env)->GetArrayLength(env, f));
    } else if (sscanf(line, "EVENTEX %d %n", &a, &b) >= 1 && strncmp(line, "EVENTEX ", 8) == 0) {
        (*env)->CallStaticIntMethod(env, playerClass, midEventEx, a, (*env)->NewStringUTF(env, line + b));
    } else if (sscanf(line, "EVENT %d %d", &a, &b) == 2) {
        (*env)->CallStaticIntMethod(env, playerClass, midEvent, a, b);
    } else if (sscanf(line, "ROTATE %d", &a) == 1) {
        (*env)->CallStaticIntMethod(env, playerClass, midRotate, a);
    }
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

static int connectTo(const char *host, int port) {
    struct addrinfo hints = {0}, *res = NULL;
    char portText[16];
    int fd = -1;
    hints.ai_family = AF_INET;
    hints.ai_socktype = SOCK_STREAM;
    snprintf(portText, sizeof portText, "%d", port);
    if (getaddrinfo(host, portText, &hints, &res) != 0) return -1;
    fd = socket(res->ai_family, res->ai_socktype, 0);
    if (fd >= 0 && connect(fd, res->ai_addr, res->ai_addrlen) != 0) {
        close(fd);
        fd = -1;
    }
    freeaddrinfo(res);
    return fd;
}

static void *readerLoop(void *arg) {
    Player *p = arg;
    JNIEnv *env;
    char buf[16384], hello[1600];
    size_t len = 0;
    (*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **) &env, NULL);
    int fd = connectTo(p->host, p->port);
    if (fd < 0) {
        /* No connection: LrykPlayer's own timer reports onConnectFailed. */
        (*jvm)->DetachCurrentThread(jvm);
        return NULL;
    }
    pthread_mutex_lock(&lock);
    p->fd = fd;
    currentFd = fd;
    pthread_mutex_unlock(&lock);
    snprintf(hello, sizeof hello, "HELLO %s %s %d\n", p->us, p->ps, p->maxfps);
    sendLine(hello);
    for (;;) {
        ssize_t n = recv(fd, buf + len, sizeof buf - 1 - len, 0);
        if (n <= 0) break;
        len += (size_t) n;
        buf[len] = 0;
        char *start = buf, *nl;
        while ((nl = strchr(start, '\n')) != NULL) {
            *nl = 0;
            handleLine(env, start);
            start = nl + 1;
        }
        len = strlen(start);
        memmove(buf, start, len + 1);
        if (len == sizeof buf - 1) len = 0; /* a line too long for the buffer is dropped */
    }
    pthread_mutex_lock(&lock);
    if (currentFd == fd) currentFd = -1;
    p->fd = -1;
    pthread_mutex_unlock(&lock);
    close(fd);
    (*env)->CallStaticIntMethod(env, playerClass, midEvent, 3, 0); /* disconnected */
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    (*jvm)->DetachCurrentThread(jvm);
    return NULL;
}

#define FN(name) JNICALL Java_com_sollavan_lrykplayer_LrykPlayer_##name

JNIEXPORT jlong FN(native_1init)(JNIEnv *env, jclass cls, jobject player) {
    if (playerClass == NULL) {
        playerClass = (*env)->NewGlobalRef(env, cls);
        midEvent = (*env)->GetStaticMethodID(env, cls, "setOnNotifyEvent", "(II)I");
        midEventEx = (*env)->GetStaticMethodID(env, cls, "setOnNotifyEventEx", "(ILjava/lang/String;)I");
        midRotate = (*env)->GetStaticMethodID(env, cls, "setOnNotifyRotate", "(I)I");
        midOpen = (*env)->GetStaticMethodID(env, cls, "mediacodec_open", "(II[B[B)I");
        midDecode = (*env)->GetStaticMethodID(env, cls, "mediacodec_decode", "([BI)I");
        midFrameAva = (*env)->GetStaticMethodID(env, cls, "setFrameAvaListener",
                                                 "(Ljava/lang/Object;Landroid/graphics/SurfaceTexture;)V");
    }
    Player *p = calloc(1, sizeof(Player));
    p->player = (*env)->NewGlobalRef(env, player);
    p->fd = -1;
    return (jlong) (intptr_t) p;
}

static void stopPlayer(Player *p) {
    pthread_mutex_lock(&lock);
    if (p->fd >= 0) shutdown(p->fd, SHUT_RDWR);
    pthread_mutex_unlock(&lock);
    if (p->started) {
        pthread_join(p->reader, NULL);
        p->started = 0;
    }
}

JNIEXPORT jint FN(native_1start)(JNIEnv *env, jclass cls, jlong h, jstring host, jint port, jstring us,
                                 jstring ps, jint maxfps) {
    Player *p = (Player *) (intptr_t) h;
    if (p == NULL) return -1;
    stopPlayer(p);
    const char *s;
    s = (*env)->GetStringUTFChars(env, host, NULL); snprintf(p->host, sizeof p->host, "%s", s); (*env)->ReleaseStringUTFChars(env, host, s);
    s = (*env)->GetStringUTFChars(env, us, NULL); snprintf(p->us, sizeof p->us, "%s", s); (*env)->ReleaseStringUTFChars(env, us, s);
    s = (*env)->GetStringUTFChars(env, ps, NULL); snprintf(p->ps, sizeof p->ps, "%s", s); (*env)->ReleaseStringUTFChars(env, ps, s);
    p->port = port;
    p->maxfps = maxfps;
    /* The decoder's output texture, handed over before start returns (LrykPlayer checks for it). */
    jclass stClass = (*env)->FindClass(env, "android/graphics/SurfaceTexture");
    jobject st = (*env)->NewObject(env, stClass, (*env)->GetMethodID(env, stClass, "<init>", "(I)V"), 0);
    if ((*env)->ExceptionCheck(env)) return -1;
    (*env)->CallStaticVoidMethod(env, cls, midFrameAva, p->player, st);
    if ((*env)->ExceptionCheck(env)) return -1;
    p->started = pthread_create(&p->reader, NULL, readerLoop, p) == 0;
    return 0;
}

JNIEXPORT jint FN(native_1stop)(JNIEnv *env, jclass cls, jlong h) {
    if (h != 0) stopPlayer((Player *) (intptr_t) h);
    return 0;
}

JNIEXPORT void FN(native_1release)(JNIEnv *env, jclass cls, jlong h) {
    Player *p = (Player *) (intptr_t) h;
    if (p == NULL) return;
    stopPlayer(p);
    (*env)->DeleteGlobalRef(env, p->player);
    free(p);
}

/* Rendering targets: the stand-in draws nothing. */
JNIEXPORT void FN(addTarget)(JNIEnv *env, jclass cls, jlong h, jobject surface, jint type, jint opts) {}
JNIEXPORT void FN(removeTarget)(JNIEnv *env, jclass cls, jlong h, jobject surface) {}
JNIEXPORT void FN(requestRender)(JNIEnv *env, jclass cls, jlong h, jobject surface, jobject cb, jboolean real) {}
JNIEXPORT void FN(stopRepeatRender)(JNIEnv *env, jclass cls, jlong h) {}
JNIEXPORT void FN(native_1update)(JNIEnv *env, jclass cls, jlong h) {}
JNIEXPORT void FN(native_1setRotate)(JNIEnv *env, jclass cls, jlong h, jint rot) {}

static jint sendFormatted(const char *fmt, int a, int b, int c, int d, int e, int f) {
    char line[128];
    snprintf(line, sizeof line, fmt, a, b, c, d, e, f);
    return sendLine(line);
}

JNIEXPORT jint FN(setImeHei)(JNIEnv *env, jclass cls, jint hei) { return sendFormatted("IMEHEI %d\n", hei, 0, 0, 0, 0, 0); }
JNIEXPORT jint FN(setImeEvent)(JNIEnv *env, jclass cls, jint type, jint arg) { return sendFormatted("IME %d %d\n", type, arg, 0, 0, 0, 0); }
JNIEXPORT jint FN(touchAction)(JNIEnv *env, jclass cls, jint type, jint x, jint y, jint w, jint h) {
    return sendFormatted("TOUCH %d %d %d %d %d\n", type, x, y, w, h, 0);
}
JNIEXPORT jint FN(touchActionEx)(JNIEnv *env, jclass cls, jint type, jint x, jint y, jint w, jint h, jint bind) {
    return sendFormatted("TOUCHEX %d %d %d %d %d %d\n", type, x, y, w, h, bind);
}
JNIEXPORT jint FN(sendKey)(JNIEnv *env, jclass cls, jint code) { return sendFormatted("KEY %d\n", code, 0, 0, 0, 0, 0); }
JNIEXPORT jint FN(startAudio)(JNIEnv *env, jclass cls) { return sendLine("AUDIO 1\n"); }
JNIEXPORT jint FN(stopAudio)(JNIEnv *env, jclass cls) { return sendLine("AUDIO 0\n"); }

JNIEXPORT jint FN(sendText)(JNIEnv *env, jclass cls, jstring text) {
    if (text == NULL) return -1;
    /* Modified UTF-8 equals UTF-8 outside NUL and supplementary characters. */
    const char *s = (*env)->GetStringUTFChars(env, text, NULL);
    size_t n = strlen(s);
    char *line = malloc(2 * n + 8);
    strcpy(line, "TEXT ");
    for (size_t i = 0; i < n; i++) sprintf(line + 5 + 2 * i, "%02x", (unsigned char) s[i]);
    strcpy(line + 5 + 2 * n, "\n");
    (*env)->ReleaseStringUTFChars(env, text, s);
    jint rc = sendLine(line);
    free(line);
    return rc;
}

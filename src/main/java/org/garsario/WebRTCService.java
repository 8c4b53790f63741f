package org.garsario;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import io.nats.client.support.NatsUri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.garsario.config.ParametersConfigManage;
import org.garsario.exec_cmd.ShellUtil;
import org.garsario.exec_cmd.SysProp;
import org.garsario.remote.IpcService;
import org.garsario.services.ServiceManager;
import org.garsario.srs.SrsPublish;
import org.garsario.util.LogToNats;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;

public class WebRTCService extends Service {

  private static String TAG = "WebRTCService";

  private ServiceManager SERVICE_MANAGER;

  private Point displayPoint;
  private EglBase eglBase;
  private InjectTouch injetTouch;

  private final String SUFFIX = ".media.*";
  private int serviceID = 101;

  private boolean isStartWebrtc;
  private MediaStream mediaStream = new MediaStream(true,true);
  private final Timer timer;
  private boolean timerRuning;
  private String url = "";
  private String room = "";
  private LogToNats logToNats;
  private IBinder binder = new WebRTCServiceBinder();
  private static final boolean VERBOSE = Log.isLoggable(TAG, Log.VERBOSE);
  private static final boolean DEBUG = Log.isLoggable(TAG, Log.DEBUG);
  public static final String CLOUD_PHONE_KEY = "cloudPhoneKeyboard";
  public static final String LOCAL_KEY = "localKeyboard";
  private static final String GET_INPUTMETHOD_STATUS = "getInputMethodStatus";
  private static final String KEYBOARDFEEDBACKBEAN = "keyboardFeedbackBean";
  private static final String KEYBOARDHIDDEN="KeyboardHidden";
  private String signalAddressKey = "persist.sys.SignalAddress";
  private String snKey = "persist.sys.SN";
  private String appVersionKey = "persist.sc_media.version";
  private String compatibilityKey = "persist.rc_media.version";
  private String WebRTCVersionKey = "persist.wr_media.version";
  private String appVersion = "rc_webrtc_1.6.1-260401";

  public WebRTCService() {
    SERVICE_MANAGER = new ServiceManager();
    timer = new Timer();
  }

  private int frameRotation;
  public class WebRTCServiceBinder extends IWebRTCServiceBinder.Stub {
    public WebRTCService getService() {
      return WebRTCService.this;
    }

    @Override
    public float getLastY() {
      return getService().getLastY();
    }
  }

  public synchronized void enableConnectEvents(boolean enable, int periodMs) {
    if (enable) {
      if (!timerRuning) {
        try {
          timerRuning = true;
          timer.schedule(new TimerTask() {
            @Override
            public void run() {
              startWebRTC();
            }
          }, 0, periodMs);
        } catch (Exception e) {
          Logging.e(TAG, "Can not schedule statistics timer", e);
        }
      }
    } else {
      timerRuning = false;
      timer.cancel();
    }
  }

  public boolean ping2(String ip, int count,int timeOut) {
    BufferedReader in = null;
    Runtime r = Runtime.getRuntime();
    String pingCommand = "ping -c " + count + " -w "+ timeOut +" " + ip;
    boolean res = false;
    int connectedCount = 0;
    try {
      Logging.d(TAG, "Command:"+pingCommand);
      Process p = r.exec(pingCommand);
      if (p == null) {
        return false;
      }
      in = new BufferedReader(new InputStreamReader(p.getInputStream()));
      String line = null;
      while ((line = in.readLine()) != null) {
        Logging.d(TAG, "readLine:" + line+"  result:"+getCheckResult(line));
        connectedCount += getCheckResult(line);
      }
      return connectedCount == count;
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      try {
        if (in != null) {
          in.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return res;
  }

  /**
   * 由于各个国家语言的不一样,ping后面的文字也略有不同，所以需要根据Ping成功后的关键字来进行判断。
   * 对ping返回的结果进行分析
   */
  private static int getCheckResult(String raw){
    String regx = "(ttl=\\d+)";
    Pattern pattern = Pattern.compile(regx,Pattern.CASE_INSENSITIVE);
    Matcher matcher = pattern.matcher(raw);
    while(matcher.find()){
      return 1;
    }
    return 0;
  }
  private boolean ping(String url) {
    boolean pingResult = false;
    try {
      if (Build.VERSION.SDK_INT >= 26) {
        InetAddress address = InetAddress.getByName(url);
        pingResult = address.isReachable(3000);
        Logging.d(TAG, "ping :" + pingResult);
      } else {
        pingResult = true;
      }
    } catch (IOException e) {
      Logging.d(TAG, "ping :" + e.getMessage().toString());
    }
    return pingResult;
  }

  public void startWebRTC() {
    String configFileNatsUrl = SysProp.get(signalAddressKey, "");
    String configFileNatsSN = SysProp.get(snKey, "");
    String newNatsUrl = ParametersConfigManage.getInstance().getSignalAddress();
    String newNatsSN = ParametersConfigManage.getInstance().getSn();
    int uid = android.os.Process.myUid();
    // uids above the per-user range belong to secondary users
    if (uid > 100000) {
      Logging.v(TAG, "startWebRTC: uid = " + uid);
      return;
    }
    ParametersConfigManage.getInstance().registerMsgCallback(new ParametersConfigManage.OnMessageCb() {
      @Override
      public void callback(JSONObject jsonObject) {
        Logging.d(TAG, "ParametersConfigManage callback: " + jsonObject);
        try {
          if (jsonObject.getString("type").equals("bitrate")) {
            if (jsonObject.has("data")) {
              JSONObject data = jsonObject.getJSONObject("data");
              int min = data.getInt("minBitrateKbps");
              int max = data.getInt("maxBitrateKbps");
              if (mediaStream != null) {
                mediaStream.setBitrateRange(null, min, max);
              }
            }
          } else {
            Logging.e(TAG, "unsupport: " + jsonObject);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
    String newUrl = configFileNatsUrl;
    String newSN = configFileNatsSN;
    if (!newNatsUrl.isEmpty()) {
      newUrl = newNatsUrl;
    } else {
      newUrl = configFileNatsUrl;
    }

    if (!newNatsSN.isEmpty()) {
      newSN = newNatsSN;
    } else {
      newSN = configFileNatsSN;
    }
    String ip = "";
    if (!isStartWebrtc) {
      Logging.d(TAG, "startWebRTC configFileNatsUrl = " + newNatsUrl);
      url = newUrl;
      room = newSN;
      if(url!= null && !url.equals("")) {
        NatsUri mNatsUri = null;
        try {
          mNatsUri = new NatsUri(url);
          ip = mNatsUri.getHost();
          try {
            for (InetAddress address :InetAddress.getAllByName(ip)) {
              //输出主机IP
              Logging.d(TAG, "test------HostAddress:"+address.getHostAddress());
            }
          } catch (UnknownHostException e) {
            Logging.d(TAG, "test------UnknownHostException:");
          }
          Logging.d(TAG, "startWebRTC ip:"+mNatsUri.getHost());
        } catch (URISyntaxException e) {
          Logging.d(TAG, "startWebRTC error:"+e.getMessage());
        }
      }
      if (url != null && room != null) {
        if (!url.equals("") && !room.equals("")) {
          if(ping2(ip,3,5)){
            Logging.d(TAG, "startWebRTC connect default room:" + room  + " url:" + url);
            mediaStream.init(url, room + SUFFIX, "");
            isStartWebrtc = true;
          }
        }
      }
    } else if (!(newUrl.equals(url) && newSN.equals(room))) {
      Logging.d(TAG, "startWebRTC nats changed url: " + newUrl + " SN:" + newSN);
      isStartWebrtc = false;
      android.os.Process.killProcess(android.os.Process.myPid());
    }
  }

  private int resultCode = -1;
  private Intent resultData;

  private void startRecordScreen() {
    DisplayMetrics displayMetrics = getDisplayMetrics();
    displayPoint.x = displayMetrics.widthPixels;
    displayPoint.y = displayMetrics.heightPixels;
    mediaStream.startScreenCapture(this, eglBase, resultCode, resultData, displayPoint.x, displayPoint.y, 60, frameRotation);
    mediaStream.refreshFrame();
  }
  private void printV(String logs) {
    if (VERBOSE) {
      Logging.d(TAG, logs);
    }
  }

  private void printD(String logs) {
    if (DEBUG) {
      Logging.d(TAG, logs);
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    isStartWebrtc = false;
    SysProp.set(appVersionKey, appVersion);
    SysProp.set(compatibilityKey, appVersion);
    SysProp.set(WebRTCVersionKey, WebRTCVersion.kSourceTimestamp);
    WindowManager windowManager = (WindowManager)
        getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    injetTouch = new InjectTouch();
    injetTouch.setDisplay(display);
    mediaStream.setScreencaptureEnabled(true);
    mediaStream.setMediaStreamEvents(mediaStreamEvents);
    eglBase = EglBase.create();
    ParametersConfigManage.getInstance().initObsConfigFile();
    displayPoint = SERVICE_MANAGER.getSize();
    enableConnectEvents(true, 3000);
  }

  public float getLastY() {
    if (injetTouch != null) {
      return injetTouch.getLastY();
    }
    return 0.0f;
  }

  @Override
  public void onDestroy() {
    Logging.d(TAG, "onDestroy");
    enableConnectEvents(false, 0);
    mediaStream.onDestroy();
    eglBase.release();
    eglBase = null;
    injetTouch = null;
    SERVICE_MANAGER = null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Logging.d(TAG, "onStartCommand");
    return START_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    Logging.d(TAG, "onBind");
    return binder;
  }

  private DisplayMetrics getDisplayMetrics() {
    DisplayMetrics metrics = new DisplayMetrics();
    WindowManager windowManager = (WindowManager)
        getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    display.getRealMetrics(metrics);
    return metrics;
  }

  public void start(int resultCode,
                     Intent data, String uid,
                     String secret, int bitrate, int fps, int width, int height,
                     boolean videoCodecHwAcceleration, boolean screenCapturerEnabled,
                     boolean audioEnable, boolean playVideo, boolean playAudio,
                     int cardWidth, int cardHeight, int cardDensity, String authToken, boolean logEnabled, boolean prelinkEnable) {
    this.resultCode = resultCode;
    this.resultData = data;
    if (screenCapturerEnabled) {
      if (cardWidth != 0 && cardHeight != 0) {
        displayPoint.x = cardWidth;
        displayPoint.y = cardHeight;
      }
      mediaStream.setCardResolutionAndDensity(cardWidth, cardHeight, cardDensity);
    }
    int outWidth = width,outHeight = height;
    if (frameRotation != 0){
      outWidth = displayPoint.x > displayPoint.y ? Math.min(width,height) : Math.max(width,height);
      outHeight = displayPoint.x > displayPoint.y ? Math.max(width,height) : Math.min(width,height);
    }else{
      outWidth = displayPoint.x > displayPoint.y ? Math.max(width,height) : Math.min(width,height);
      outHeight = displayPoint.x > displayPoint.y ? Math.min(width,height) : Math.max(width,height);
    }
    mediaStream.start(this, eglBase, null,
        secret, fps, bitrate, outWidth, outHeight, videoCodecHwAcceleration,
        screenCapturerEnabled, audioEnable, playVideo, playAudio, false ,
        false, false, false, uid, true,
        cardWidth, cardHeight, cardDensity, authToken, logEnabled, prelinkEnable);
  }

  private int getCurrentDisplayId() {
    int displayId = 0;
    try {
      Method method = this.getClass().getMethod("getDisplay");
      method.setAccessible(true);
      Display display = (Display) method.invoke(this);
      displayId = display != null ? display.getDisplayId() : 0;
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      e.printStackTrace();
    }
    return displayId;
  }

  private MediaStream.MediaStreamEvents mediaStreamEvents = new MediaStream.MediaStreamEvents() {
    @Override
    public void onPublish(String uid, String json) {
      startActivity(uid, json);
    }

    @Override
    public void onPublish(SignalingParameters.MediaParamters request,SignalingParameters signalingParameters) {
      if (srsPublish == null) {
        srsPublish = new SrsPublish(WebRTCService.this, request, signalingParameters);
        srsPublish.start(request.url);
      }
    }

    @Override
    public String onNatsData(String method, String params) {
      return "";
    }

    @Override
    public void onChannelData(DataChannel.Buffer buffer, String uid) {
      ByteBuffer data = buffer.data;
      byte[] bytes = new byte[data.capacity()];
      data.get(bytes);
      if (!buffer.binary) {
        try {
          String strData = new String(bytes, Charset.forName("UTF-8"));
          JSONObject jsonMsg = new JSONObject(strData);
          if ((jsonMsg.has("type") && jsonMsg.getString("type").equals("event")) || (jsonMsg.has("type") && jsonMsg.getString("type").equals("keyCode") || (jsonMsg.has("type") && jsonMsg.getString("type").equals("keyCodeAction")))) {
            if (IpcService.getInstance()!= null && IpcService.getInstance().getIpcTouchStatus()) {
              IpcService.getInstance().sendMsg(IpcService.MessageType.TOUCH, strData);
            }else if (injetTouch != null) {
              injetTouch.onChannelData(strData);
            }
            Logging.v(TAG, "onMessage: " + strData);
            return;
          } else if (jsonMsg.has("type") && jsonMsg.getString("type").equals("control")) {
            boolean enable = jsonMsg.getBoolean("enable");
            mediaStream.setEnable(uid, enable);
          } else if (jsonMsg.has("type") && jsonMsg.getString("type").equals("maxBitrate")) {
            int bitrate = jsonMsg.getInt("bitrate");
            mediaStream.setMaxBitrate(uid, bitrate);
          } else if (jsonMsg.has("type") && jsonMsg.getString("type").equals("BitrateRange")) {
            int min = jsonMsg.getInt("minBitrateKbps");
            int max = jsonMsg.getInt("maxBitrateKbps");
            if (mediaStream != null) {
              mediaStream.setBitrateRange(uid, min, max);
            }
          } else if (jsonMsg.has("type") && jsonMsg.getString("type").equals("setSize")) {
            int width = jsonMsg.getInt("width");
            int height = jsonMsg.getInt("height");
            int density = jsonMsg.getInt("density");
            mediaStream.setCardResolutionAndDensity(width, height, density);
          } else if (jsonMsg.has("type") && jsonMsg.getString("type").equals("login")) {
            mediaStream.forwardLoginMsg(uid, jsonMsg);
          } else if (jsonMsg.has("type") && jsonMsg.getString("type").equals("setVideoSize")) {
            DisplayMetrics displayMetrics = getDisplayMetrics();
            displayPoint.x = displayMetrics.widthPixels;
            displayPoint.y = displayMetrics.heightPixels;
            int width = jsonMsg.getInt("width");
            int height = jsonMsg.getInt("height");
            int framerate = 0;
            if (jsonMsg.has("framerate")) {
              framerate = jsonMsg.getInt("framerate");
            }
            if ((width > displayPoint.x && height > displayPoint.y) || (width > displayPoint.y && height > displayPoint.x)) {
              mediaStream.setVideoSizeResponse(uid,displayPoint.x,displayPoint.y, false);
            } else {
              mediaStream.changeCaptureFormat(displayMetrics.widthPixels > displayMetrics.heightPixels, uid,width,height,framerate);
              mediaStream.setVideoSizeResponse(uid,displayPoint.x,displayPoint.y, true);
            }
          } else if (jsonMsg.has("type") && (jsonMsg.getString("type").equals("KeyoardInfo") || jsonMsg.getString("type").equals("InputMethod") || jsonMsg.getString("type").equals(KEYBOARDHIDDEN))) {
              if (IpcService.getInstance() != null) {
                  IpcService.getInstance().setCallback(WebRTCService.this);
                  IpcService.getInstance().sendMsg(IpcService.MessageType.INPUTMETHOD, strData);
              } else {
                  Logging.e(TAG, "IpcService is null");
              }
              if (jsonMsg.getString("type").equals("KeyoardInfo")) {
                  Logging.v(TAG, "onMessage: " + strData);
                  return;
              }
          } else if (jsonMsg.has("type") && jsonMsg.getString("type").equals("controlAudio")) {
              boolean enable = jsonMsg.getBoolean("enable");
              mediaStream.setEnableAudio(uid, enable);
          } else if (jsonMsg.has("type") && jsonMsg.getString("type").equals("bitrateMode")) {
              boolean autoBitrateMode = jsonMsg.getBoolean("enable");
              int bitrate = jsonMsg.getInt("bitrate");
              mediaStream.setAutoBitrateMode(uid, autoBitrateMode, bitrate);
          } else if (jsonMsg.has("type") && jsonMsg.getString("type").equals("clientInfo")) {
              String sdkVersion = jsonMsg.getString("sdk_version");
              String userIdentity = jsonMsg.getString("user_identity");
              String userIp = jsonMsg.getString("user_ip");
              Logging.d("PullStreamStatusReport", "setClientInfo" + sdkVersion);
              mediaStream.setClientInfo(uid, sdkVersion, userIdentity, userIp);
          } else if (jsonMsg.has("type") && jsonMsg.getString("type").equals("prelinkPlay")) {
            startRecordScreen();
            mediaStream.setMediaPushEnable(uid, true);
          } else if (jsonMsg.has("type") && jsonMsg.getString("type").equals("VirDevSubscribe")) {
            boolean subCamera = jsonMsg.getBoolean("camera");
            boolean subMicrophone = jsonMsg.getBoolean("microphone");
            String deviceId = jsonMsg.getString("userData");
            mediaStream.sendVirtualMicrophoneCameraOccupiedNotify(subMicrophone, subCamera, deviceId);
            mediaStream.setVirDevSubscribe(uid, subMicrophone, subCamera);
          } else if (jsonMsg.has("type") && jsonMsg.getString("type").equals("PushCustomMsg")) {
            String device = jsonMsg.getString("pusher");
            String msg = jsonMsg.getString("userData");
            mediaStream.sendCustomMessageNotify(device, msg);
          }
          Logging.d(TAG, "onMessage: " + strData);
        } catch (JSONException e) {
          Logging.e(TAG, "onChannelData JSONException: " + e.getMessage());
        }
      } else {
        if (IpcService.getInstance()!= null && IpcService.getInstance().getIpcTouchStatus()) {
          IpcService.getInstance().sendMsg(IpcService.MessageType.TOUCH, bytes);
        }else if (injetTouch != null) {
            injetTouch.parseData(bytes);
        }
      }
    }

    @Override
    public void onIceConnected(String uid) {
      if (logToNats != null) {
        logToNats.close();
        logToNats = null;
        mediaStream.setLoggable(null);
      }

      if (!mediaStream.getPrelinkEnable(uid)) {
        startRecordScreen();
      }
    }

    @Override
    public void onChannelConnect() {
      getInputMethodStatus();
    }
  };

  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    DisplayMetrics displayMetrics = getDisplayMetrics();
    displayPoint.x = displayMetrics.widthPixels;
    displayPoint.y = displayMetrics.heightPixels;
    injetTouch.setSize(displayPoint.x, displayPoint.y);
    if (frameRotation != 0){
      mediaStream.changeCaptureFormat(false);
    }else{
    if (displayPoint.x > displayPoint.y) {
      mediaStream.changeCaptureFormat(true);
    } else {
      mediaStream.changeCaptureFormat(false);
    }
    }
    if(mediaStream != null && mediaStream.screenCapturerAndroid != null) {
      mediaStream.screenCapturerAndroid.changeCaptureFormat(displayPoint.x, displayPoint.y, 60);
    }
  }

  private void startActivity(String uid, String jsonMsg) {
    Logging.d(TAG, "startActivity");
    try {
      JSONObject jsonObject = new JSONObject(jsonMsg);
      String secret = jsonObject.has("codec") ? jsonObject.getString("codec") : "";
      int bitrate = jsonObject.has("bitrate") ? jsonObject.getInt("bitrate") : 0;
      int fps = jsonObject.has("fps") ? jsonObject.getInt("fps") : 0;
      boolean screenCapturerEnabled = jsonObject.has("VideoCallEnabled") ? jsonObject.getBoolean("VideoCallEnabled") : false;
      boolean audioEnable = jsonObject.has("AudioCallEnabled") ? jsonObject.getBoolean("AudioCallEnabled") : false;
      boolean playVideo = jsonObject.has("VideoReceiveEnabled") ? jsonObject.getBoolean("VideoReceiveEnabled") : false;
      boolean playAudio = jsonObject.has("AudioReceiveEnabled") ? jsonObject.getBoolean("AudioReceiveEnabled") : false;
      int width = jsonObject.has("width") ? jsonObject.getInt("width") : 0;
      int height = jsonObject.has("height") ? jsonObject.getInt("height") : 0;
      int cardWidth = jsonObject.has("cardWidth") ? jsonObject.getInt("cardWidth") : 0;
      int cardHeight = jsonObject.has("cardHeight") ? jsonObject.getInt("cardHeight") : 0;
      int cardDensity = jsonObject.has("cardDensity") ? jsonObject.getInt("cardDensity") : 0;
      String authToken = jsonObject.has("authToken") ? jsonObject.getString("authToken") : "";
      boolean videoCodecHwAcceleration = true;
      if (jsonObject.has("videoCodecHwAcceleration")) {
        videoCodecHwAcceleration = jsonObject.getBoolean("videoCodecHwAcceleration");
        Logging.d(TAG, "videoCodecHwAcceleration:" + videoCodecHwAcceleration);
      }
      Log.d(TAG, "onLogMessage:" + jsonMsg);
      if (jsonObject.has("LogNatsUrl")) {
        if (jsonObject.has("LogName")) {
          if (logToNats != null) {
            logToNats.close();
          }
          logToNats = new LogToNats(jsonObject.getString("LogNatsUrl"), jsonObject.getString("LogName") + ".push");
          if (logToNats != null) {
            mediaStream.setLoggable(logToNats);
          }
        }
      }

      boolean logEnabled = false;
      if (jsonObject.has("logFilePathName")) {
        logEnabled = true;
        String logFilePathName = jsonObject.getString("logFilePathName");
        String time = "60";
        if (jsonObject.has("logCaptureTime")) {
          time = jsonObject.getString("logCaptureTime");
        }
        // keep remote values from injecting shell commands
        if (!time.matches("\\d+(\\.\\d+)?")) {
          time = "60";
        }
        String quotedPath = "'" + logFilePathName.replace("'", "'\\''") + "'";
        String logcatCmd = "timeout " + time +"s logcat -b all -v time -r 10240 -f " + quotedPath+" &";
        Logging.d(TAG,logcatCmd+" begin");
        ShellUtil.execCommand(logcatCmd,false,false);
        Logging.d(TAG,logcatCmd+" end");
      }

      int frameRotation = 0;
      if (jsonObject.has("frameRotation")){
          frameRotation = jsonObject.getInt("frameRotation");
      }
      if(mediaStream.getPeerConnectionSize() > 0 && frameRotation != this.frameRotation){
          mediaStream.sendErrorResponse(uid,"Inconsistent rotation angle and another inconsistency");
          return;
      }
      this.frameRotation = frameRotation;
      if(jsonObject.has("iceServers")){
        String iceServers = jsonObject.getString("iceServers");
        String iceInternalIp = jsonObject.has("iceInternalIp")?jsonObject.getString("iceInternalIp") : "";
        AbstractMap.SimpleEntry<String, String> pass = mediaStream.getCoturnAuth();
        mediaStream.sendCoturnAuth(uid,iceServers,pass.getKey(),pass.getValue());
        StringBuilder sbIceServer = new StringBuilder();
        sbIceServer.append("stun:");
        sbIceServer.append(iceServers);
        StringBuilder sbTurnServer = new StringBuilder();
        sbTurnServer.append("turn:");
        String configInternalIp = ParametersConfigManage.getInstance().getInternalIp(iceServers);
        if (!iceInternalIp.isEmpty()) {
          sbTurnServer.append(iceInternalIp);
          Logging.d(TAG,"iceInternalIp = " + iceInternalIp);
        } else {
          if (configInternalIp != null) {
            if(!configInternalIp.isEmpty()){
              sbTurnServer.append(configInternalIp);
            }
            Logging.d(TAG,"configInternalIp = " + configInternalIp);
          } else {
            sbTurnServer.append(iceServers);
          }
        }
        Logging.d(TAG,sbIceServer+" "+sbTurnServer+" "+pass.getKey());
        PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder(sbIceServer.toString())
                .setUsername(pass.getKey()).setPassword(pass.getValue())
                .createIceServer();
        PeerConnection.IceServer turnServer =
                PeerConnection.IceServer.builder(sbTurnServer.toString())
                        .setUsername(pass.getKey()).setPassword(pass.getValue())
                        .createIceServer();

        List<PeerConnection.IceServer> iceServerList = new ArrayList<>();
        iceServerList.add(iceServer);
        iceServerList.add(turnServer);
        mediaStream.setIceServer(iceServerList);
      }else{
        Logging.d(TAG, "json has not iceServers");
      }

      boolean prelinkEnable = jsonObject.has("prelink") ? jsonObject.getBoolean("prelink") : false;

      if (screenCapturerEnabled) {
        start(resultCode, resultData, uid, secret, bitrate, fps, width, height, videoCodecHwAcceleration,
            screenCapturerEnabled, audioEnable, playVideo, playAudio,
            cardWidth, cardHeight, cardDensity, authToken, logEnabled, prelinkEnable);
      } else {
        start(-1, null, uid, secret, bitrate, fps, width, height, videoCodecHwAcceleration,
            screenCapturerEnabled, audioEnable, playVideo, playAudio,
            cardWidth, cardHeight, cardDensity, authToken, logEnabled, prelinkEnable);
      }
    } catch (JSONException e) {
      Logging.d(TAG, "startActivity JSONException:" + e.getMessage());
    }
  }

  public void onIpcMsg(String message) {
    if (mediaStream != null ) {
      mediaStream.sendAll(message);
    }
  }

  private void getInputMethodStatus(){
    if (IpcService.getInstance() != null) {
      try {
        IpcService.MessageType messageType = IpcService.MessageType.INPUTMETHOD;
        JSONObject msg = new JSONObject();
        msg.put("type", GET_INPUTMETHOD_STATUS);
        String message = msg.toString();
        IpcService.getInstance().setCallback(this);
        IpcService.getInstance().sendMsg(messageType, message);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      Logging.w(TAG, "IpcService is null");
    }
  }

  private SrsPublish srsPublish;
}

/*
 * Runs each request on a fresh thread, and the outcome comes back through AsyncHttpEvents on that
 * thread, not the caller's. The constructor fixes method, URL, body and listener. setContentType
 * has to come before send to affect the request. Success goes to onHttpComplete with the body
 * text; a non-2xx status or any exception goes to onHttpError with a text naming the method and
 * URL.
 */
package org.garsario.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request on its own thread: the body (if any) is sent with the given content type, and
 * the response body is handed to onHttpComplete; a failure or a status other than 2xx goes to
 * onHttpError.
 */
public class AsyncHttpURLConnection {
  private final String method;
  private final String url;
  private final String message;
  private final AsyncHttpEvents events;
  /**
   * This is the only field that is not final, and it stays null until setContentType is called; a
   * null makes the request go out as text/plain in UTF-8.
   */
  private String contentType;

  public interface AsyncHttpEvents {
    void onHttpError(String errorMessage);
    void onHttpComplete(String response);
  }

  public AsyncHttpURLConnection(String method, String url, String message, AsyncHttpEvents events) {
    this.method = method;
    this.url = url;
    this.message = message;
    this.events = events;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public void send() {
    // Each call starts its own thread, so calling send twice sends the request twice, and the
    // callbacks run on that background thread.
    new Thread(this::sendHttpMessage).start();
  }

  private void sendHttpMessage() {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setRequestMethod(method);
      // Both limits are 10000 ms, so a stalled connect or read throws and ends in onHttpError
      // after about ten seconds.
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
      connection.setRequestProperty("Content-Type", contentType == null ? "text/plain; charset=utf-8" : contentType);
      if (message != null) {
        // The fixed length is the UTF-8 byte count, not the character count: a two-character body
        // such as "é1" is three bytes. With a null message nothing is written and output is never
        // enabled.
        byte[] body = message.getBytes(StandardCharsets.UTF_8);
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(body.length);
        try (OutputStream out = connection.getOutputStream()) {
          out.write(body);
        }
      }
      int status = connection.getResponseCode();
      // Integer division keeps every 2xx: 204 / 100 is 2 and passes, while 302 / 100 is 3 and goes
      // to onHttpError without reading the body.
      if (status / 100 != 2) {
        connection.disconnect();
        events.onHttpError("Non-200 response to " + method + " to URL: " + url + " : " + status);
        return;
      }
      ByteArrayOutputStream response = new ByteArrayOutputStream();
      try (InputStream in = connection.getInputStream()) {
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
          response.write(buffer, 0, n);
        }
      }
      connection.disconnect();
      // The body is decoded as UTF-8 whatever charset the response declares.
      events.onHttpComplete(response.toString("UTF-8"));
    } catch (Exception e) {
      events.onHttpError("HTTP " + method + " to " + url + " error: " + e.getMessage());
    }
  }
}

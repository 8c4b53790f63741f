// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud), not served by Maven Central: only the members this app calls. There is no mini-program runtime.
package io.dcloud.feature.unimp;

/** Answers a mini program's event. */
public interface DCUniMPJSCallback {
  void invoke(Object data);
}

// Stand-in for the MSA OAID SDK (com.bun.miitmdid), not served by Maven Central: only the members this app calls.
package com.bun.miitmdid.interfaces;

/** Called with the id supplier once the SDK knows whether OAID is supported. */
public interface IIdentifierListener {
  void OnSupport(boolean isSupport, IdSupplier supplier);
}

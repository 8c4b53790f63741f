/*
 * Declares a memberless class that HttpRequestCoroutine instantiates once.
 */
package com.quaverio.ziwan.data.repository.request

class HttpRequestManger {


}

/*
 * Declares a class with no fields or methods, so its instances hold no state.
 */
package com.quaverio.icloud.data.repository.request

class HttpRequestManger {

}

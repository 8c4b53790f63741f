/*
 * Holds one process-wide LocalDataManger, created lazily on first access under a lock.
 */
package com.quaverio.ziwan.data.repository.local

class LocalDataManger {
    companion object{
        val instance: LocalDataManger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocalDataManger()}
    }


}

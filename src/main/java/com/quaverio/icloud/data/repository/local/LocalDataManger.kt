/*
 * Provides one shared LocalDataManger, built under a lock on first access so concurrent first
 * reads still create exactly one.
 */
package com.quaverio.icloud.data.repository.local

class LocalDataManger {
    companion object{
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ LocalDataManger() }
    }
}

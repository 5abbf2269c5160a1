/*
 * Sets up the app at launch: it keeps the Application in a static field so code without a Context
 * can reach it, then starts Koin with appModule.
 */
package com.elrivio.cheliang.storage

import android.app.Application
import com.elrivio.cheliang.storage.di.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class StorageApp : Application() {
    companion object {
        lateinit var app: StorageApp
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        startKoin {
            androidContext(this@StorageApp)
            modules(appModule)
        }
    }
}

package com.selvovel.playlet

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import app.wxshare.WxApiHolder
import appcontext.appContextHolder
import com.russhwolf.settings.SettingsInitializer
import com.selvovel.ads.csj.CSJAd
import com.selvovel.ads.csj.CSJAdConfig
import com.selvovel.playlet.data.Constants
import com.selvovel.playlet.utils.AppLifecycleManager
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import di.AppModules
import di.UtilityModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The app's Application: starts the Koin graph, sets the context holders the code reads and
 * registers the lifecycle manager.
 */
class PlayletApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContextHolder.context = this
        // Android runs the manifest's startup provider (the settings initializer) before onCreate,
        // Robolectric does not; here it is a no-op on a device
        AppInitializer.getInstance(this).initializeComponent(SettingsInitializer::class.java)
        WxApiHolder.wxApi = WXAPIFactory.createWXAPI(this, Constants.WECHAT_APPID).apply { registerApp(Constants.WECHAT_APPID) }
        // The ad and drama SDK code's context and front activity.
        com.selvovel.ads.AppContextHolder.context = this
        registerActivityLifecycleCallbacks(com.selvovel.ads.AppContextHolder)
        // The ad SDK is initialised once here; the splash and the startup check start it.
        CSJAd.init(CSJAdConfig())
        // The hot splash: the resumed activity, and the app's foreground/background changes.
        registerActivityLifecycleCallbacks(AppLifecycleManager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleManager)
        startKoin {
            androidContext(this@PlayletApplication)
            modules(
                AppModules.dataModule,
                AppModules.repositoryModule,
                AppModules.viewModelModule,
                AppModules.uiModule,
                UtilityModules.utilityModule,
            )
        }
    }
}

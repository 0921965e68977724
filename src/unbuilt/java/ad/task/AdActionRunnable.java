/*
 * Runs one of several ad and telemetry jobs, chosen by the integer action: load an interstitial
 * after a main-thread check, deliver a value to a listener holder, write pending account user
 * data, pass an activity to a handler, place a splash view into a container, show a bid ad, or
 * (for any other action) drain buffered monitor events. Target and arg carry different types per
 * action and are cast only inside run(), so whoever builds the object must pair them with the
 * matching action. Outside the account branch and the default branch, which catch Throwable, a
 * mismatched pair throws ClassCastException when run.
 */
package ad.task;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.framwork.core.apm.SDKMonitor;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.LiteAbstractAD;

import app.telemetry.AccountCache;

import ks.adapter.ActivityHandler;
import ks.adapter.KsSplashAdHolder;
import ks.adapter.SplashListener;

import helper.AdHelper;

import listener.ListenerHolder;

import monitor.CommonLogEntry;
import monitor.MonitorBuffer;
import monitor.MonitorEntry;
import monitor.SlaEntry;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AdActionRunnable implements Runnable {
   /**
    * Values 0 to 5 select their own case; anything else falls to the monitor drain.
    */
   public final int action;
   public final Object target;
   public final Object arg;

   public AdActionRunnable(int action, Object target, Object arg) {
      this.action = action;
      this.target = target;
      this.arg = arg;
   }

   public final void run() {
      switch(this.action) {
         case 0: {
            InterstitialAdHolder holder = (InterstitialAdHolder)this.target;
            Context context = (Context)this.arg;
            // Runs before the load call, so the thread check happens before loading is started.
            MainThreadGuard.check(context, AdActionRunnable.class.getName());
            holder.load(context);
            return;
         }
         case 1:
            // Arg is passed first and target second, the same order the two-argument constructor
            // takes them in.
            AdHelper.deliver(this.arg, (ListenerHolder)this.target);
            return;
         case 2: {
            AccountCache cache = (AccountCache)this.target;
            AccountManager accountManager = cache.accountManager;
            ConcurrentHashMap pendingUserData = cache.pendingUserData;

            try {
               // Each pending key/value pair is written onto the Account in arg, then the whole
               // map is cleared so the pairs are not written again; with an empty map or a null
               // AccountManager nothing is written or cleared.
               if (pendingUserData.size() > 0 && accountManager != null) {
                  for (Map.Entry entry : (Set<Map.Entry>)pendingUserData.entrySet()) {
                     if (entry != null) {
                        accountManager.setUserData((Account)this.arg, (String)entry.getKey(), (String)entry.getValue());
                     }
                  }

                  pendingUserData.clear();
               }
            } catch (Throwable error) {
               // A failure skips the clear(), so every pending pair stays in the map.
               cache.telemetry.logger.error(Collections.singletonList("AccountCacheHelper"), "Set account failed", error);
            }
            return;
         }
         case 3:
            ((ActivityHandler)this.target).handle((Activity)this.arg);
            return;
         case 4: {
            KsSplashAdHolder holder = (KsSplashAdHolder)this.target;
            ViewGroup container = (ViewGroup)this.arg;
            KsSplashScreenAd splashAd = holder.splashAd;
            // With no splash ad loaded yet, the container is left as it was.
            if (splashAd != null) {
               View view = splashAd.getView(container.getContext(), new SplashListener(holder));
               if (view != null) {
                  // A view can have only one parent, so it is detached from any earlier parent
                  // first; addView would otherwise throw IllegalStateException.
                  ViewParent parent = view.getParent();
                  if (parent instanceof ViewGroup) {
                     ((ViewGroup)parent).removeView(view);
                  }

                  // -1 is MATCH_PARENT for width and height, so the ad fills a container whose old
                  // children are removed first.
                  view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                  container.removeAllViews();
                  container.addView(view);
               }
            }
            return;
         }
         case 5: {
            BidAdHolder holder = (BidAdHolder)this.target;
            Activity activity = (Activity)this.arg;
            if (holder.ad != null) {
               // For server bidding the ad's own eCPM is set back as its bid before showing; a
               // null ad shows nothing.
               if (holder.bidInfo.isServerBidding()) {
                  LiteAbstractAD ad = holder.ad;
                  ad.setBidECPM(ad.getECPM());
               }

               holder.ad.showAD(activity);
            }
            return;
         }
         default:
            // Drains the buffered monitor events into the SDK monitor
            try {
               MonitorBuffer buffer = (MonitorBuffer)this.target;

               LinkedList services;
               // Each queue is copied and cleared under its own lock, so the SDK calls run outside
               // it and events added later wait for the next drain.
               synchronized(buffer.services) {
                  services = new LinkedList(buffer.services);
                  buffer.services.clear();
               }

               for (Object item : services) {
                  MonitorEntry entry = (MonitorEntry)item;
                  SDKMonitor monitor = (SDKMonitor)this.arg;
                  // Entries without a service name are dropped, not put back in the buffer.
                  if (entry != null && !TextUtils.isEmpty(entry.serviceName)) {
                     monitor.monitorService(entry.serviceName, entry.status, entry.duration, entry.category, entry.metric, entry.extra, entry.filter);
                  }
               }

               LinkedList commonLogs;
               synchronized(buffer.commonLogs) {
                  commonLogs = new LinkedList(buffer.commonLogs);
                  buffer.commonLogs.clear();
               }

               for (Object item : commonLogs) {
                  CommonLogEntry entry = (CommonLogEntry)item;
                  SDKMonitor monitor = (SDKMonitor)this.arg;
                  if (entry != null) {
                     monitor.monitorCommonLogInternal(entry.logType, entry.logContent, entry.extra);
                  }
               }

               LinkedList slaLogs;
               synchronized(buffer.slaLogs) {
                  slaLogs = new LinkedList(buffer.slaLogs);
                  buffer.slaLogs.clear();
               }

               for (Object item : slaLogs) {
                  SlaEntry entry = (SlaEntry)item;
                  SDKMonitor monitor = (SDKMonitor)this.arg;
                  if (entry != null && !TextUtils.isEmpty("api_all")) {
                     monitor.monitorSLA(entry.duration, entry.sendTime, entry.url, entry.ip, entry.traceCode, entry.status, entry.extra);
                  }
               }
            } catch (Throwable ignored) {
            }
            return;
      }
   }

   /**
    * Fixes the action at 1; note the parameters come as (arg, target), the reverse of the main
    * constructor.
    */
   public AdActionRunnable(Object arg, ListenerHolder target) {
      this.action = 1;
      this.arg = arg;
      this.target = target;
   }
}

/*
 * Tracks page views by listening to activity lifecycle callbacks and sending page events to
 * AppLog. A resume opens a session event named after the activity class. The next pause sends a
 * copy of that event carrying the elapsed time. Static fields shared by every callback hold the
 * open session, the last paused page, and the hash codes of freshly created activities. A
 * started-activity counter clears the last page name once no started activities remain.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.compose.foundation.s;

import event.BaseEvent;
import event.PageEvent;

import com.apm.applog.AppLog;

import java.util.HashMap;
import java.util.HashSet;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
   /**
    * Goes up on every start, but goes down on stop only while lastPageName is set.
    */
   public static int startedCount;
   /**
    * Event for the page now on screen; it is non-null only between a resume and the next pause.
    */
   public static PageEvent currentPage;
   /**
    * Name of the most recently paused page, passed as the previous page of the next session; it is
    * cleared when startedCount drops to zero.
    */
   public static String lastPageName;
   /**
    * Hash codes of activities created but not yet resumed. Distinct activities with equal hash
    * codes share one entry.
    */
   public static final HashSet createdActivities;

   static {
      new HashMap();
      createdActivities = new HashSet(8);
   }

   /**
    * Builds a page event stamped at timestamp with duration -1, stores a null previousPage as an
    * empty string, and sends the event to AppLog before returning it.
    */
   public static PageEvent createSession(String pageName, long timestamp, String previousPage) {
      PageEvent event = new PageEvent();
      if (!TextUtils.isEmpty("")) {
         event.pageName = s.s(pageName, ":");
      } else {
         event.pageName = pageName;
      }

      event.setTimestamp(timestamp);
      event.duration = -1L;
      if (previousPage == null) {
         previousPage = "";
      }

      event.lastPageName = previousPage;
      AppLog.receive(event);
      return event;
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      Integer key = activity.hashCode();
      createdActivities.add(key);
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
      Integer key = activity.hashCode();
      createdActivities.remove(key);
   }

   @Override
   public void onActivityPaused(Activity activity) {
      PageEvent current = currentPage;
      if (current != null) {
         lastPageName = current.pageName;
         long now = System.currentTimeMillis();
         BaseEvent base = currentPage;
         // The pause event is a copy, so the session's start time in base stays available for the
         // duration computed below.
         PageEvent paused = (PageEvent) base.clone();
         paused.setTimestamp(now);
         long duration = now - base.timestamp;
         // An elapsed time of zero or less is reported as 1000 ms. This covers a pause in the same
         // millisecond as the resume, or a clock that moved back.
         if (duration <= 0L) {
            duration = 1000L;
         }

         paused.duration = duration;
         AppLog.receive(paused);
         // Clearing the session means a repeated pause with no resume in between sends nothing.
         currentPage = null;
         if (activity != null && activity.isChild()) {
            ;
         }
      }

   }

   @Override
   public void onActivityResumed(Activity activity) {
      long now = System.currentTimeMillis();
      // Each resume opens a new session named after the activity's class and linked to the last
      // paused page.
      currentPage = createSession(activity.getClass().getName(), now, lastPageName);
      Integer key = activity.hashCode();
      PageEvent resumed = currentPage;
      int backFlag;
      // remove returns true only for the first resume after onActivityCreated, which gives
      // backFlag 0. Later resumes of the same instance find no key and get 1.
      if (!createdActivities.remove(key)) {
         backFlag = 1;
      } else {
         backFlag = 0;
      }

      resumed.backFlag = backFlag;
      if (!activity.isChild()) {
         Window window = activity.getWindow();
         if (window != null && window.getDecorView() != null) {
            window.getDecorView().hashCode();
         }
      }

   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   @Override
   public void onActivityStarted(Activity activity) {
      ++startedCount;
   }

   @Override
   public void onActivityStopped(Activity activity) {
      // The count moves down only while a paused page name is held. Once it reaches zero or below,
      // the next session starts with an empty previous page.
      if (lastPageName != null) {
         int remaining = startedCount - 1;
         startedCount = remaining;
         if (remaining <= 0) {
            lastPageName = null;
         }
      }

   }
}

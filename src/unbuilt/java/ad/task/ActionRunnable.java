/*
 * Runs one deferred action chosen by an integer kind, casting the stored target and argument to
 * the types that branch expects. Kind 0 initializes with the application context. Kind 1 packs a
 * batch of telemetry events into a sealed report and persists it, handing the batch back to the
 * dispatcher's handler when persisting fails. Kind 2 replaces the shared file watcher, and kinds 3
 * and 4 show interstitial ads. Every other kind shows a container ad inside a view group. Callers
 * must pair each kind with matching target and arg types, or run() throws ClassCastException.
 */
package ad.task;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsVideoPlayConfig;

import app.ads.gdt.FileChangeObserver;
import app.telemetry.BaseEvent;
import app.telemetry.EventDispatcher;
import app.telemetry.EventReport;
import app.telemetry.EventV3;
import app.telemetry.FileUtils;
import eventsink.EventSentListener;
import filewatch.FileWatcherHolder;
import ks.adapter.KsAdHolder;
import util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run(): 0 to 4 each have their own case, and any other value takes the
     * container-ad branch.
     */
    public final int kind;
    /**
     * Receiver of the action; its runtime type must match the branch that kind selects.
     */
    public final Object target;
    /**
     * Second operand: a Context, event list, path string, Activity or ViewGroup, depending on
     * kind.
     */
    public final Object arg;

    public ActionRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            {
                GdtInitializer initializer = (GdtInitializer) target;
                Context context = (Context) arg;

                // The initializer gets the process-wide application context rather than the
                // possibly short-lived context that was passed in.
                initializer.init(context.getApplicationContext());
                // The flag is stored only after init has returned without throwing, keyed by this
                // class's name.
                MainThreadGuard.storeGdtTestFlag(context, ActionRunnable.class.getName());
                break;
            }
            case 1:
            {
                EventDispatcher dispatcher = (EventDispatcher) target;
                List<BaseEvent> data = (List<BaseEvent>) arg;

                // A null or empty batch does nothing: no report, no listener call and no requeue.
                if (data != null && data.size() > 0) {
                    EventReport report = new EventReport();
                    JSONObject header = FileUtils.toJson(dispatcher.appInfo.getHeader());
                    report.header = header;
                    report.sessionId = dispatcher.session.sessionId;

                    ArrayList<EventV3> listV3 = new ArrayList<>();
                    // Only EventV3 instances go into the report; other events are left out of the
                    // payload, yet the listener or the requeue still receives the full original
                    // list.
                    for (BaseEvent event : data) {
                        if (event instanceof EventV3) {
                            listV3.add((EventV3) event);
                        }
                    }

                    report.events = listV3;
                    // The payload is serialized only after prepare and seal have both run on the
                    // report.
                    report.prepare();
                    report.seal();
                    report.payload = report.serialize();

                    // On success, lastFailTime resets to 0 and the engine's listener gets the
                    // whole batch. On failure, the current time is recorded and the same list goes
                    // back to the dispatcher's handler as message 8.
                    if (dispatcher.eventStore.persist(report)) {
                        dispatcher.lastFailTime = 0L;
                        ((EventSentListener) dispatcher.getEngine().listener).onEventsSent(data);
                    } else {
                        // keep the batch for a later retry
                        dispatcher.lastFailTime = System.currentTimeMillis();
                        dispatcher.handler.obtainMessage(8, data).sendToTarget();
                    }

                }
                break;
            }
            case 2:
            {
                // Without network availability nothing changes, and any watcher already held keeps
                // running.
                if (NetworkUtils.isAvailable(com.apm.insight.h.a)) {
                    String path = (String) arg;
                    com.apm.insight.e listener = (com.apm.insight.e) target;
                    // FileWatcherHolder.observer holds a single watcher; the old one is stopped
                    // before the new one is stored, so this path never leaves two running.
                    if (FileWatcherHolder.observer != null) {
                        FileWatcherHolder.observer.stopWatching();
                    }
                    FileChangeObserver observer = new FileChangeObserver(path, listener, path);
                    FileWatcherHolder.observer = observer;
                    observer.startWatching();
                }
                break;
            }
            case 3:
            {
                KsAdHolder holder = (KsAdHolder) target;
                Activity activity = (Activity) arg;
                // Without a loaded interstitial nothing is shown; sound is the inverse of the
                // holder's mute state, so isMuted() true gives videoSoundEnable(false).
                if (holder.interstitialAd != null) {
                    boolean mute = holder.isMuted();
                    KsVideoPlayConfig build = new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(!mute)
                            .build();
                    holder.interstitialAd.showInterstitialAd(activity, build);
                }
                break;
            }
            case 4:
            {
                InterstitialAdHolder holder = (InterstitialAdHolder) target;
                Activity activity = (Activity) arg;

                // No ad means no call, so running this early is harmless.
                if (holder.interstitialAd != null) {
                    holder.interstitialAd.showFullScreenAD(activity);
                }
                break;
            }
            // Reached for every kind other than 0 to 4; target must be a ContainerAdHolder and arg
            // a ViewGroup.
            default:
            {
                ContainerAdHolder holder = (ContainerAdHolder) target;
                ViewGroup view2 = (ViewGroup) arg;
                // Nothing happens without an ad or with a null view group.
                if (holder.ad != null) {
                    if (view2 != null) {
                        // Any previous content is cleared before the ad is shown in the view.
                        view2.removeAllViews();
                        Context context = view2.getContext();
                        if (context instanceof Activity) {
                            ViewGroup findViewById = ((Activity) context).findViewById(android.R.id.content);
                            // A detached view inside an Activity is added fully transparent to the
                            // content root, shown while attached, then removed and made opaque
                            // again. If no content root is found, showIn still runs on the
                            // detached view.
                            if (view2.getParent() == null) {
                                if(findViewById != null) {
                                    view2.setAlpha(0.0f);
                                    findViewById.addView(view2);
                                }
                                holder.showIn(view2);
                                if (findViewById != null) {
                                    findViewById.removeView(view2);
                                    view2.setAlpha(1.0f);
                                }
                                // Returning here skips the plain showIn call, which is meant for
                                // views that are already attached or whose context is not an
                                // Activity.
                                return;
                            }
                        }
                        holder.showIn(view2);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds a kind-2 action directly, with the path as arg and the listener as target.
     */
    public ActionRunnable(String path, com.apm.insight.e listener) {
        kind = 2;
        arg = path;
        this.target = listener;
    }
}

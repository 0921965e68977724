/*
 * A single Runnable type stands in for many different deferred actions. The constructor stores a
 * target object and an integer selector, and run() uses that selector to choose which static
 * helper or instance method receives the object. Callers must pair each selector with an object of
 * the matching type, because run() casts without checking. A mismatch fails with
 * ClassCastException only when the task runs, not when it is built. Selectors 0 to 17 each name
 * one target, and every other value, negative ones included, falls to the last branch.
 */
package androidx.compose.material.ripple;

import androidx.compose.ui.Actual_androidKt;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.core.util.Consumer;
import androidx.room.RoomTrackingLiveData;
import androidx.room.RoomTrackingLiveData$observer$1;
import androidx.webkit.WebViewCompat;
import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.area.WindowAreaPresentationSessionCallback;
import androidx.window.area.WindowAreaSessionCallback;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0;

import com.ss.ttvideoengine.TTVideoEngineMonitor;
import com.ss.ttvideoengine.TTVideoEnginePool;
import com.ss.ttvideoengine.log.ContentDataReporter;
import com.ss.ttvideoengine.log.VideoEventLoggerV2;
import com.ss.ttvideoengine.preRender.PreRenderController;
import com.ss.ttvideoengine.preRender.TimerDefault;
import com.ss.ttvideoengine.strategy.utils.BufferCheckUtil;
import com.ss.ttvideoengine.utils.DisplayMode;

import deviceid.AboutActions;

import kotlin.jvm.functions.Function0;

public final class SwitchRunnable
    implements Runnable {

    /**
     * Chooses the branch that run() takes; it is fixed at construction, so one instance always
     * performs the same action however often it runs.
     */
    public final int switching_field;
        /**
         * This is the only argument handed to the selected action, and its runtime type must match
         * the chosen branch's cast, e.g. a RippleHostView for selector 0 or a Function0 for
         * selector 1.
         */
        public final Object runnable$delegate;


        /**
         * The object comes first in the parameter list and the selector second. Nothing is
         * validated here, so a wrong pairing only shows up when run() executes.
         */
        public SwitchRunnable(Object obj, int i) {
            super();
            this.switching_field = i;
            this.runnable$delegate = obj;
        }

        
        @Override
        public final void run() {
            // Each case returns right after its single call, so exactly one action runs per
            // invocation and no case falls through into the next.
            switch (this.switching_field) {
                case 0:
                    RippleHostView.a((RippleHostView) this.runnable$delegate);
                    return;
                case 1:
                    Actual_androidKt.a((Function0) this.runnable$delegate);
                    return;
                case 2:
                    AndroidContentCaptureManager.a((AndroidContentCaptureManager) this.runnable$delegate);
                    return;
                case 3:
                    TextInputServiceAndroid.a((TextInputServiceAndroid) this.runnable$delegate);
                    return;
                case 4:
                    RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData) this.runnable$delegate);
                    return;
                case 5:
                    WebViewCompat.b((WebViewCompat.WebViewStartUpCallback) this.runnable$delegate);
                    return;
                case 6:
                    WindowAreaControllerImpl.b((WindowAreaPresentationSessionCallback) this.runnable$delegate);
                    return;
                case 7:
                    WindowAreaControllerImpl.a((WindowAreaSessionCallback) this.runnable$delegate);
                    return;
                case 8:
                    WindowAreaControllerImpl.RearDisplaySessionConsumer.b((WindowAreaControllerImpl.RearDisplaySessionConsumer) this.runnable$delegate);
                    return;
                case 9:
                    ExtensionWindowBackendApi0.a((Consumer) this.runnable$delegate);
                    return;
                case 10:
                    TTVideoEngineMonitor.a((TTVideoEngineMonitor) this.runnable$delegate);
                    return;
                case 11:
                    ((TTVideoEnginePool) this.runnable$delegate).doReleaseCoreEnginesAndCodecAsync();
                    return;
                // Case 11 is the only numbered branch that calls an instance method on the stored
                // object instead of passing it to a static helper.
                case 12:
                    ContentDataReporter.a((ContentDataReporter) this.runnable$delegate);
                    return;
                case 13:
                    VideoEventLoggerV2.a((VideoEventLoggerV2) this.runnable$delegate);
                    return;
                case 14:
                    PreRenderController.b((PreRenderController) this.runnable$delegate);
                    return;
                case 15:
                    TimerDefault.a((TimerDefault) this.runnable$delegate);
                    return;
                case 16:
                    BufferCheckUtil.a((BufferCheckUtil) this.runnable$delegate);
                    return;
                case 17:
                    DisplayMode.a((DisplayMode) this.runnable$delegate);
                    return;
                // Any selector outside 0 to 17, e.g. 18 or -1, lands here. The object must then be
                // an AboutActions, and its task is run synchronously on the calling thread.
                default:
                    ((AboutActions) this.runnable$delegate).task.run();
                    return;
            }
        }
    }

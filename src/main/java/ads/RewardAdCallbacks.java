/*
 * Groups three mutable callback slots for a reward ad: an error with an integer and text, a reward
 * with a flag, integer and Bundle, and a show with CsjAdEcpm.
 */
package ads;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RewardAdCallbacks {
    public Function2<? super Integer, ? super String, Unit> onError;
    public Function3<? super Boolean, ? super Integer, ? super Bundle, Unit> onReward;
    public Function1<? super CsjAdEcpm, Unit> onShow;
}

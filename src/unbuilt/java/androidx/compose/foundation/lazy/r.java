package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class r implements Function1 {
    public final Object b;
    public final int a;

    public r(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return ParentSizeNode.a((Placeable) this.b, (Placeable.PlacementScope) obj);
            case 1:
                return LazyListCacheWindowScope.a((Function2) this.b, (LazyListPrefetchResultScope) obj);
            case 2:
                return LazyListMeasureKt.c((LazyListMeasuredItemProvider) this.b, (Integer) obj);
            case 3:
                return LazyListState.d((LazyListState) this.b, (Float) obj);
            case 4:
                return ((LazyListState.Companion) null).d((LazyListPrefetchStrategy) this.b, (List) obj);
            default:
                return ((LazyListState.Companion) null).b((LazyLayoutCacheWindow) this.b, (List) obj);
        }
    }
}

/*
 * Lazily supplies providers from a CrashContext, with the fixed kind choosing what invoke returns.
 * Kind 0 sorts the primary map's entries, resolves each one, and returns them as a list of
 * Provider. Kind 1 resolves the secondary lazy list and returns a single Provider, throwing when
 * the list is empty. Any other kind returns Defaults.EMPTY.
 */
package di.providers;

import app.crash.runtime.CrashContext;

import components.DramaComponents;

import defaults.Defaults;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DependencyProvider implements Function0 {
    public final CrashContext registry;
    public final int kind;

    public DependencyProvider(CrashContext registry, int kind) {
        this.kind = kind;
        this.registry = registry;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Primary entries are ordered by the DramaComponents(1) comparator before they are
                // resolved, so the result's order does not depend on insertion order.
                Iterable sorted = CollectionsKt.sortedWith((Iterable) ((LinkedHashMap) this.registry.primary).entrySet(), new DramaComponents(1));
                ArrayList result = new ArrayList(CollectionsKt.h(sorted));

                for (Map.Entry entry : (Iterable<Map.Entry>) sorted) {
                    // Each Lazy is forced here, so every registered provider is created on this
                    // call.
                    result.add((Provider) ((Lazy) entry.getValue()).getValue());
                }

                return result;
            case 1:
                List providers = (List) ((Lazy) this.registry.secondary).getValue();
                int size = providers.size();
                if (size == 0) {
                    throw new IllegalStateException("No providers registered. Please provide a dependency or register provider explicitly");
                } else {
                    // A single provider is returned directly; two or more are wrapped together in
                    // a CompositeProvider.
                    return size != 1 ? new CompositeProvider(providers) : (Provider) CollectionsKt.first(providers);
                }
            default:
                // Any kind other than 0 or 1 returns Defaults.EMPTY.
                return Defaults.EMPTY;
        }
    }
}

/*
 * Bundles a PropertyProvider with a transform and a postTransform function, so that the bundle
 * acts as a PropertyProvider itself. Each invoke forwards all three, together with the animation
 * state and the incoming value, to PropertyProviderKt.a and returns its result unchanged. The
 * fields are final, so nothing changes between calls.
 */
package animation.props;

import io.github.alexzhirkevich.compottie.dynamic.PropertyProvider;
import io.github.alexzhirkevich.compottie.dynamic.PropertyProviderKt;
import io.github.alexzhirkevich.compottie.internal.AnimationState;

import kotlin.jvm.functions.Function1;

public final class CombinedPropertyProvider implements PropertyProvider {

    public final Function1 transform;
    public final PropertyProvider provider;
    public final Function1 postTransform;

    public CombinedPropertyProvider(PropertyProvider provider, Function1 transform, Function1 postTransform) {
        this.transform = transform;
        this.provider = provider;
        this.postTransform = postTransform;
    }

    @Override
    public Object invoke(AnimationState state, Object value) {
        return PropertyProviderKt.a(this.transform, this.provider, this.postTransform, state, value);
    }
}

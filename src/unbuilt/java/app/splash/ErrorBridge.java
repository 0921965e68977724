/*
 * Wraps an ad-network error so the mediation bridge protocol can query it: call converts the
 * incoming value set to a sparse array and hands it to applyFunction, which answers only two type
 * codes with the error's code or message.
 */
package app.splash;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.qq.e.comm.util.AdError;

public final class ErrorBridge extends AdnAdapterBaseFunction implements Bridge {
    public final AdError error;

    public ErrorBridge(AdError error) {
        this.error = error;
    }

    @Override
    public final Object applyFunction(int type, SparseArray parameter, Class valueType) {
        // Type 40005 yields the code, or 0 when no error was given; 40006 yields the message, or
        // an empty string; every other type yields null.
        AdError adError = this.error;
        if (type == 40005) {
            return adError != null ? adError.getErrorCode() : 0;
        }
        if (type != 40006) {
            return null;
        }
        return adError != null ? adError.getErrorMsg() : "";
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public <T> T call(int type, ValueSet values, Class<T> returnType) {
        return (T) applyFunction(type, AdnAdapterValueSetBuilder.converToSparseArray(values), returnType);
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public final SparseArray get() {
        return null;
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public final ValueSet values() {
        return null;
    }
}

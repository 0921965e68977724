/*
 * Mutable holder pairing an int type with an ApiHandle reference.
 */
package com.kwad.sdk.utils.wrapper;

import com.kwad.sdk.internal.api.ApiHandle;

public final class TypedRef {
    public int type;
    public ApiHandle apiRef;
}

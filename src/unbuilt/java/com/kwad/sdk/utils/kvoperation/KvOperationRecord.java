/*
 * Record holding three operation counters, put, failed get and successful get, marked with KsJson
 * for JSON handling; each starts at -1 until a count is assigned.
 */
package com.kwad.sdk.utils.kvoperation;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.model.CommercialRecord;

@KsJson
public class KvOperationRecord extends CommercialRecord {

    public int putCount = -1;
    public int getFailedCount = -1;
    public int getSuccessCount = -1;

    @Override
    public String toString() {
        return "KvOperationRecord{" +
                "putCount=" + putCount +
                ", getFailedCount=" + getFailedCount +
                ", getSuccessCount=" + getSuccessCount +
                '}';
    }
}

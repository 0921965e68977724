package quaromex.model;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.quaromex.ParcelableQuaroMex;

public final class QuaroMexCreator implements Parcelable.Creator {

    /**
     * Create a instance of {@link ParcelableQuaroMex} from parcel
     *
     * @param source the parcel object for {@link ParcelableQuaroMex} to read data from
     *
     * @return a instance of {@link ParcelableQuaroMex}, or null if a file descriptor is missing
     */
    @Override
    public Object createFromParcel(Parcel source) {
        // The read order must mirror the writer: ID, data descriptor, index descriptor, key. A
        // mismatch misreads every later field.
        String mmapID = source.readString();

        ParcelFileDescriptor dataFD = ParcelFileDescriptor.CREATOR.createFromParcel(source);
        ParcelFileDescriptor indexFD = ParcelFileDescriptor.CREATOR.createFromParcel(source);
        String cryptKey = source.readString();

        if (dataFD != null && indexFD != null) {
            // detachFd hands ownership of the raw descriptors to the new object, and the wrappers
            // no longer close them.
            return new ParcelableQuaroMex(mmapID, dataFD.detachFd(), indexFD.detachFd(), cryptKey);
        }
        return null;
    }

    /**
     * Create an array of {@link ParcelableQuaroMex}.
     *
     * @param size the size of array
     *
     * @return an array of {@link ParcelableQuaroMex}
     */
    @Override
    public Object[] newArray(int size) {
        return new ParcelableQuaroMex[size];
    }
}

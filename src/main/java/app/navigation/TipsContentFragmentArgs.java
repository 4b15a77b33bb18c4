/*
 * Rebuilds the TipsItem argument on the receiving side from a Bundle. fromBundle is the only path
 * that fills the arguments map: it requires the "tipsItem" key, casts the stored value and refuses
 * null. After that, getTipsItem, equals, hashCode and toString read that one entry.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.belvelia.solreza.cmru.presentation.u2220.data.entities.TipsEntities;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Tips content arguments helper
 */
public final class TipsContentFragmentArgs implements NavArgs {
    /**
     * Stays empty for an instance made with the public constructor, so getTipsItem then returns
     * null.
     */
    public final HashMap arguments = new HashMap();

    public TipsContentFragmentArgs() {
    }

    public static TipsContentFragmentArgs fromBundle(Bundle bundle) {
        TipsContentFragmentArgs result = new TipsContentFragmentArgs();
        // The class loader is set before any read, so a Parcelable item of an app class can be
        // unmarshalled from the Bundle.
        bundle.setClassLoader(TipsContentFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("tipsItem")) {
            TipsEntities.TipsItem tipsItem;
            // Fails with UnsupportedOperationException when the TipsItem type is neither
            // Parcelable nor Serializable, before the value is read.
            if (!Parcelable.class.isAssignableFrom(TipsEntities.TipsItem.class) && !Serializable.class.isAssignableFrom(TipsEntities.TipsItem.class)) {
                throw new UnsupportedOperationException(TipsEntities.TipsItem.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }

            // The cast throws ClassCastException if the key holds a value of another type.
            tipsItem = (TipsEntities.TipsItem) bundle.get("tipsItem");
            if (tipsItem == null) {
                throw new IllegalArgumentException("Argument \"tipsItem\" is marked as non-null but was passed a null value.");
            }

            result.arguments.put("tipsItem", tipsItem);
        } else {
            // A Bundle without the key is refused outright, since there is no default value to
            // fall back on.
            throw new IllegalArgumentException("Required argument \"tipsItem\" is missing and does not have an android:defaultValue");
        }

        return result;
    }

    public TipsEntities.TipsItem getTipsItem() {
        return (TipsEntities.TipsItem) this.arguments.get("tipsItem");
    }

    @Override
    public boolean equals(Object other) {
        Class otherClass;
        boolean result;
        if (this == other) {
            result = true;
        } else {
            check:
            {
                boolean itemsEqual = false;
                if (other != null) {
                    otherClass = other.getClass();
                    if (TipsContentFragmentArgs.class == otherClass) {
                        TipsContentFragmentArgs that = (TipsContentFragmentArgs) other;
                        // Two objects are equal when both lack the key or both hold equal items;
                        // null matches only null.
                        if (this.arguments.containsKey("tipsItem") != that.arguments.containsKey("tipsItem")) {
                            return false;
                        } else if (this.getTipsItem() != null) {
                            if (this.getTipsItem().equals(that.getTipsItem())) {
                                itemsEqual = true;
                            }
                        } else if (that.getTipsItem() == null) {
                            itemsEqual = true;
                        }

                        result = itemsEqual;
                        break check;
                    }
                }

                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Empty args hash to 31, and an item with hash 10 gives 41; there is no action id term,
        // unlike the action classes.
        return 31 + (this.getTipsItem() != null ? this.getTipsItem().hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("TipsContentFragmentArgs{tipsItem=");
        return builder.append(this.getTipsItem()).append("}").toString();
    }
}

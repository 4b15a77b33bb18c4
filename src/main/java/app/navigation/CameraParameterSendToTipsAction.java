/*
 * Wraps one required TipsItem as the argument of a navigation action and converts it to a Bundle
 * under the key "tipsItem" when navigation runs. The constructor rejects null, so the map holds a
 * non-null item unless it is edited from outside. getArguments, equals, hashCode and toString all
 * read that single entry.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.belvelia.solreza.cmru.presentation.u2220.data.entities.TipsEntities;

import java.io.Serializable;
import java.util.HashMap;

public final class CameraParameterSendToTipsAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Null is refused with IllegalArgumentException, so getTipsItem never returns null for an
     * object built here.
     */
    public CameraParameterSendToTipsAction(TipsEntities.TipsItem tipsItem) {
        if (tipsItem == null) {
            throw new IllegalArgumentException("Argument \"tipsItem\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("tipsItem", tipsItem);
        }
    }

    public TipsEntities.TipsItem getTipsItem() {
        return (TipsEntities.TipsItem) this.arguments.get("tipsItem");
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("tipsItem")) {
            TipsEntities.TipsItem tipsItem = (TipsEntities.TipsItem) this.arguments.get("tipsItem");
            // The serialization form depends on whether the TipsItem type implements Parcelable;
            // if it implements neither Parcelable nor Serializable, the call throws
            // UnsupportedOperationException instead of returning a Bundle.
            if (Parcelable.class.isAssignableFrom(TipsEntities.TipsItem.class) || tipsItem == null) {
                result.putParcelable("tipsItem", (Parcelable) Parcelable.class.cast(tipsItem));
            } else {
                if (!Serializable.class.isAssignableFrom(TipsEntities.TipsItem.class)) {
                    throw new UnsupportedOperationException(TipsEntities.TipsItem.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }

                result.putSerializable("tipsItem", (Serializable) Serializable.class.cast(tipsItem));
            }
        }

        return result;
    }

    @Override
    public int getActionId() {
        // Fixed action id for the navigation library; it is also mixed into hashCode.
        return 2131230780;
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
                    if (CameraParameterSendToTipsAction.class == otherClass) {
                        CameraParameterSendToTipsAction that = (CameraParameterSendToTipsAction) other;
                        if (this.arguments.containsKey("tipsItem") != that.arguments.containsKey("tipsItem")) {
                            return false;
                        } else if (this.getTipsItem() != null) {
                            if (this.getTipsItem().equals(that.getTipsItem())) {
                                itemsEqual = true;
                            }
                        } else if (that.getTipsItem() == null) {
                            itemsEqual = true;
                        }

                        // Equality depends only on the tips item, since the class check has
                        // already ruled out any other action type.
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
        // With an item hash of 10: (10 + 31) * 31 = 1271, plus the action id.
        int result = (this.getTipsItem() != null ? this.getTipsItem().hashCode() : 0) + 31;
        return result * 31 + this.getActionId();
    }

    @Override
    public String toString() {
        // The output is the action name, then (actionId=N), then {tipsItem=...}, using the item's
        // own toString.
        StringBuilder builder = new StringBuilder().append("ActionCameraParameterSendFinishFragmentToTipsContentFragment(actionId=").append(this.getActionId()).append("){tipsItem=");
        return builder.append(this.getTipsItem()).append("}").toString();
    }
}

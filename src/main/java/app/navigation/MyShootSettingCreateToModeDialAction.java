/*
 * Packages a non-null PostConnectAction and an integer shoot-setting id as the arguments of a
 * navigation action and hands them to the navigation library as a Bundle. Values go into the
 * arguments map once, in the constructor. The getters, getArguments, equals, hashCode and toString
 * all read that map through the keys "postConnectAction" and "myShootSettingId". They stay
 * consistent as long as the map is not changed from outside.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.belvelia.solreza.cmru.presentation.u2220.data.entities.PostConnectAction;

import java.io.Serializable;
import java.util.HashMap;

public final class MyShootSettingCreateToModeDialAction implements NavDirections {
    /**
     * Public and mutable; removing or retyping an entry makes the getters throw and drops that key
     * from the Bundle.
     */
    public final HashMap arguments = new HashMap();

    /**
     * A null postConnectAction is refused with IllegalArgumentException; any int id is accepted,
     * including zero and negatives, and is boxed to Integer.
     */
    public MyShootSettingCreateToModeDialAction(int myShootSettingId, PostConnectAction postConnectAction) {
        if (postConnectAction == null) {
            throw new IllegalArgumentException("Argument \"postConnectAction\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("postConnectAction", postConnectAction);
            this.arguments.put("myShootSettingId", myShootSettingId);
        }
    }

    public PostConnectAction getPostConnectAction() {
        return (PostConnectAction)this.arguments.get("postConnectAction");
    }

    public int getMyShootSettingId() {
        // Unboxes through Number, so the Integer stored by the constructor comes back unchanged.
        return ((Number)this.arguments.get("myShootSettingId")).intValue();
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("postConnectAction")) {
            PostConnectAction postConnectAction = (PostConnectAction)this.arguments.get("postConnectAction");
            // Parcelable types, and null values of any type, are written with putParcelable;
            // otherwise the type must be Serializable or the method throws
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(PostConnectAction.class) || postConnectAction == null) {
                result.putParcelable("postConnectAction", (Parcelable)Parcelable.class.cast(postConnectAction));
            } else {
                if (!Serializable.class.isAssignableFrom(PostConnectAction.class)) {
                    throw new UnsupportedOperationException(PostConnectAction.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }

                result.putSerializable("postConnectAction", (Serializable)Serializable.class.cast(postConnectAction));
            }
        }

        if (this.arguments.containsKey("myShootSettingId")) {
            // The id is written as a plain int, so the receiver reads it with getInt under the
            // same key.
            result.putInt("myShootSettingId", ((Number)this.arguments.get("myShootSettingId")).intValue());
        }

        return result;
    }

    @Override
    public int getActionId() {
        // Fixed navigation action id; it is also the last term of hashCode.
        return 2131230803;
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
                boolean actionsEqual = false;
                if (other != null) {
                    otherClass = other.getClass();
                    if (MyShootSettingCreateToModeDialAction.class == otherClass) {
                        MyShootSettingCreateToModeDialAction that = (MyShootSettingCreateToModeDialAction)other;
                        // Checks run in order: key presence, then postConnectAction equality (null
                        // matches only null), then presence and value of the id; any mismatch
                        // returns false at once.
                        if (this.arguments.containsKey("postConnectAction") != that.arguments.containsKey("postConnectAction")) {
                            return false;
                        } else if (this.getPostConnectAction() != null) {
                            if (this.getPostConnectAction().equals(that.getPostConnectAction())) {
                                actionsEqual = true;
                            }
                        } else if (that.getPostConnectAction() == null) {
                            actionsEqual = true;
                        }

                        if (!actionsEqual) {
                            return false;
                        } else if (this.arguments.containsKey("myShootSettingId") != that.arguments.containsKey("myShootSettingId")) {
                            return false;
                        } else if (this.getMyShootSettingId() != that.getMyShootSettingId()) {
                            return false;
                        } else {
                            result = true;
                            break check;
                        }
                    }
                }

                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Example with an action hash of 7 and id 3: (7 + 31) * 31 = 1178, plus 3 = 1181, times 31
        // = 36611, plus the action id.
        int result = ((this.getPostConnectAction() != null ? this.getPostConnectAction().hashCode() : 0) + 31) * 31;
        result = result + this.getMyShootSettingId();
        return result * 31 + this.getActionId();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("ActionMyShootSettingCreateFinishFragmentToModeDialInstructionFragment(actionId=").append(this.getActionId()).append("){postConnectAction=");
        builder.append(this.getPostConnectAction()).append(", myShootSettingId=").append(this.getMyShootSettingId()).append("}");
        return builder.toString();
    }
}

/*
 * Carries two arguments for a navigation action, a PostConnectAction and an integer shoot-setting
 * id, and turns them into a Bundle when the navigation library asks. The constructor fills the
 * arguments map. The getters and getArguments read the map back under the same two string keys.
 * equals, hashCode and toString are built from that map plus the fixed action id. A null
 * postConnectAction is accepted here and passed through unchanged.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.belvelia.solreza.cmru.presentation.u2220.data.entities.PostConnectAction;

import java.io.Serializable;
import java.util.HashMap;

public final class CameraParameterSendFinishAction implements NavDirections {
    /**
     * Keyed by the argument names, and every other member reads through these exact keys, so
     * changing a key in only some places would silently drop that argument.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Both keys are always stored, so the containsKey checks below hold for any instance built
     * here unless the public map is edited later; the int is boxed to an Integer.
     */
    public CameraParameterSendFinishAction(int myShootSettingId, PostConnectAction postConnectAction) {
        this.arguments.put("postConnectAction", postConnectAction);
        this.arguments.put("myShootSettingId", myShootSettingId);
    }

    public PostConnectAction getPostConnectAction() {
        return (PostConnectAction)this.arguments.get("postConnectAction");
    }

    public int getMyShootSettingId() {
        // Reads through Number rather than Integer, so any boxed numeric value works; throws
        // NullPointerException if the key was removed from the map.
        return ((Number)this.arguments.get("myShootSettingId")).intValue();
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("postConnectAction")) {
            PostConnectAction postConnectAction = (PostConnectAction)this.arguments.get("postConnectAction");
            // The branch is chosen from the declared type, not the runtime value; a null value
            // always goes to putParcelable, so the receiver sees the key with a null value.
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
            result.putInt("myShootSettingId", ((Number)this.arguments.get("myShootSettingId")).intValue());
        }

        return result;
    }

    @Override
    public int getActionId() {
        // Fixed id the navigation library uses to look up this action; it is also the last term of
        // hashCode.
        return 2131230794;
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
                    if (CameraParameterSendFinishAction.class == otherClass) {
                        CameraParameterSendFinishAction that = (CameraParameterSendFinishAction)other;
                        // Key presence must match first; two null postConnectAction values count
                        // as equal, but null against non-null does not.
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
        // Example with a null postConnectAction and id 5: (0 + 31) * 31 = 961, plus 5 = 966, then
        // 966 * 31 = 29946, plus the action id; large values wrap in int arithmetic.
        int result = ((this.getPostConnectAction() != null ? this.getPostConnectAction().hashCode() : 0) + 31) * 31;
        result = result + this.getMyShootSettingId();
        return result * 31 + this.getActionId();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("ActionModeDialInstructionFragmentToCameraParameterSendFinishFragment(actionId=").append(this.getActionId()).append("){postConnectAction=");
        builder.append(this.getPostConnectAction()).append(", myShootSettingId=").append(this.getMyShootSettingId()).append("}");
        return builder.toString();
    }
}

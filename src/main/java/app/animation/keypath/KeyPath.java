/*
 * Matches a list of names against a tree walked depth by depth, where "*" matches one name and
 * "**" matches any run of names. At each depth a caller uses matches to test a name,
 * incrementDepth to advance, propagatesToChildren to decide whether to descend, and
 * fullyResolvesTo to spot the final match. The name "__container" passes at every depth without
 * advancing.
 */
package app.animation.keypath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class KeyPath {
  public final List<String> keys;
  public Object resolvedValue;

  public KeyPath(String... keys) {
    this.keys = Arrays.asList(keys);
  }

  public KeyPath(KeyPath other) {
    keys = new ArrayList<>(other.keys);
    resolvedValue = other.resolvedValue;
  }

  /**
   * True when key at depth ends the path, where a trailing "**" counts as empty. For keys [Layer,
   * *, **], depth 1 gives true for any key because only the globstar follows.
   */
  public final boolean fullyResolvesTo(int depth, String key) {
    if (depth >= keys.size()) {
      return false;
    }
    boolean isLastDepth = depth == keys.size() - 1;
    String keyAtDepth = keys.get(depth);
    if (keyAtDepth.equals("**")) {
      if (!isLastDepth && keys.get(depth + 1).equals(key)) {
        return depth == keys.size() - 2 ||
            (depth == keys.size() - 3 && keys.get(keys.size() - 1).equals("**"));
      }
      if (isLastDepth) {
        return true;
      }
      if (depth + 1 < keys.size() - 1) {
        return false;
      }
      return keys.get(depth + 1).equals(key);
    }
    boolean keyMatches = keyAtDepth.equals(key) || keyAtDepth.equals("*");
    boolean atEnd = isLastDepth || (depth == keys.size() - 2 && keys.get(keys.size() - 1).equals("**"));
    return atEnd && keyMatches;
  }

  /**
   * For keys [**, Fill], the key Group returns 0, so the globstar keeps absorbing names, while
   * Fill returns 2 to step past both entries.
   */
  public final int incrementDepth(int depth, String key) {
    if ("__container".equals(key)) {
      return 0;
    }
    if (!keys.get(depth).equals("**")) {
      return 1;
    }
    if (depth == keys.size() - 1) {
      return 0;
    }
    return keys.get(depth + 1).equals(key) ? 2 : 0;
  }

  public final boolean matches(int depth, String key) {
    if ("__container".equals(key)) {
      return true;
    }
    if (depth >= keys.size()) {
      return false;
    }
    return keys.get(depth).equals(key) || keys.get(depth).equals("**") || keys.get(depth).equals("*");
  }

  public final boolean propagatesToChildren(int depth, String key) {
    if ("__container".equals(key)) {
      return true;
    }
    // Only a final key that is not "**" stops descent.
    return !(depth >= keys.size() - 1 && !keys.get(depth).equals("**"));
  }

  @Override
  public final String toString() {
    return "KeyPath{keys=" + keys + ",resolved=" + (resolvedValue != null) + '}';
  }
}

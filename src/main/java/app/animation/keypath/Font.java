/*
 * Holds a glyph's character, style, family, size and character list, with a hash built from the
 * character, style and family only.
 */
package app.animation.keypath;

import java.util.ArrayList;

public final class Font {
  public static int hashOf(char c, String style, String family) {
    // Yields (c*31 + style hash)*31 + family hash, the same mix hashCode uses for the three
    // fields; a null style or family throws.
    int prefixHash = (c * 31 + style.hashCode()) * 31;
    return family.hashCode() + prefixHash;
  }

  public final String family;
  public final char character;
  public final ArrayList characters;
  public final double size;
  public final String style;

  public Font(ArrayList characters, char character, double size, String family, String style) {
    this.characters = characters;
    this.character = character;
    this.size = size;
    this.family = family;
    this.style = style;
  }

  @Override
  public final int hashCode() {
    return hashOf(character, style, family);
  }
}

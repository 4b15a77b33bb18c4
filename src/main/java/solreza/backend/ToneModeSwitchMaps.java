/*
 * Abstract class with only a public no-argument constructor and no other members.
 */
package solreza.backend;

public abstract class ToneModeSwitchMaps {
  public ToneModeSwitchMaps() {
  }
}

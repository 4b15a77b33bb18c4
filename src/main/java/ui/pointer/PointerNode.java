/*
 * toString always yields "Node(pointerInputFilter=null, children=null, pointerIds=null)", since
 * each value it appends is null.
 */
package ui.pointer;

public final class PointerNode {
  @Override
  public final String toString() {
    return new StringBuilder("Node(pointerInputFilter=").append((Object) null).append(", children=")
        .append((Object) null).append(", pointerIds=").append((Object) null).append(')').toString();
  }

  public final void fail() {
    throw null;
  }
}

/*
 * A callback with a single invoke method that takes no arguments and returns nothing.
 */
package broadcast;

public interface Callback<StateT> {
   void invoke();
}

/*
 * Tests a string and returns whether it is accepted.
 */
package app.ui.navigation;

public interface StringPredicate
{
    boolean accept(String text);
}

/*
 * Abstract Callable base that adds no members of its own.
 */
package app.ui.navigation;

import java.util.concurrent.Callable;

public abstract class ResultTask<T> implements Callable<T>
{

}

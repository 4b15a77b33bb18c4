/*
 * Subclass of T.g_2 that only passes its container to the superclass constructor.
 */
package constraint.solver;

public final class HelperWidget extends T.g_2 {
    public HelperWidget(T.m_2 container) {
        super(container);
    }
}

/*
 * Three shared StateToken constants, each built with its own name and the same second argument 2;
 * since each is a single static instance, they can be compared by identity.
 */
package continuation;

public final class RegistrationStates {

    public static final core.StateToken STATE_REG = new core.StateToken("STATE_REG", 2);
    public static final core.StateToken STATE_COMPLETED = new core.StateToken("STATE_COMPLETED", 2);
    public static final core.StateToken STATE_CANCELLED = new core.StateToken("STATE_CANCELLED", 2);
}

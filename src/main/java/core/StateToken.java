package core;

/**
 * A named marker object; tokens are told apart by identity, the name is for reading only.
 */
public final class StateToken {
    public final String name;
    public final int kind;

    public StateToken(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}

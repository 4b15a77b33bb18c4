/*
 * Converts rule values between types through one apply method, whose branch is chosen by the kind
 * fixed at construction. The five static instances cover kinds 0 to 4 and are the objects
 * RulesEngine registers under the names "urlenc", "int", "string", "double" and "bool".
 */
package app.rules;

import app.encoding.UrlEncoding;
import app.rules.core.ValueTransformer;

/**
 * Converts a value according to {@code kind}: 0 url-encodes strings, 1 to int,
 * 2 to string, 3 to double, anything else to boolean. Values that cannot be
 * converted are returned unchanged.
 */
public final class TypeConverter2 implements ValueTransformer {

    public static final TypeConverter2 urlEncodeConverter;
    public static final TypeConverter2 intConverter;
    public static final TypeConverter2 stringConverter;
    public static final TypeConverter2 doubleConverter;
    public static final TypeConverter2 boolConverter;

    static {
        urlEncodeConverter = new TypeConverter2(0);
        intConverter = new TypeConverter2(1);
        stringConverter = new TypeConverter2(2);
        doubleConverter = new TypeConverter2(3);
        // Kind 4 matches no case in the switch, so it falls through to the boolean code after it.
        boolConverter = new TypeConverter2(4);
    }

    public final int kind;

    public TypeConverter2(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        int discriminator = this.kind;
        switch (discriminator) {
            case 0: 
                if (obj instanceof String) {
                    obj = UrlEncoding.encode((String) obj);
                }
                return obj;
            case 1: 
                if (obj instanceof String) {
                    try {
                        // A failed parse leaves obj as the original string, so "12a" comes back
                        // unchanged while "42" becomes Integer 42.
                        obj = Integer.parseInt((String) obj);
                    } catch (NumberFormatException e) {
                    }
                    return obj;
                } else if (obj instanceof Number) {
                    // intValue truncates toward zero, so Double 3.9 gives 3 and -3.9 gives -3.
                    obj = ((Number) obj).intValue();
                    return obj;
                } else if (obj instanceof Boolean) {
                    // true maps to 1 and false to 0.
                    obj = ((Boolean) obj).booleanValue() ? 1 : 0;
                    return obj;
                } else {
                    return obj;
                }
            case 2: 
                // The null check keeps null as null, since calling toString on it would throw.
                if (obj != null) {
                    obj = obj.toString();
                } else {
                    obj = null;
                }
                return obj;
            case 3: 
                if (obj instanceof String) {
                    try {
                        obj = Double.parseDouble((String) obj);
                    } catch (NumberFormatException e2) {
                    }
                    return obj;
                } else if (obj instanceof Number) {
                    obj = ((Number) obj).doubleValue();
                    return obj;
                } else if (obj instanceof Boolean) {
                    // As in the int case, true becomes 1.0 and false becomes 0.0.
                    obj = ((Boolean) obj).booleanValue() ? 1.0 : 0.0;
                    return obj;
                } else {
                    return obj;
                }
        }
        // Any kind outside 0 to 3 lands here. parseBoolean gives true only for "true" in any
        // letter case, so "yes" or "1" give false.
        if (obj instanceof String) {
            obj = Boolean.parseBoolean((String) obj);
            return obj;
        } else if (obj instanceof Number) {
            // A number counts as true only when it is exactly 1. Both tests are needed: 1.5 has
            // longValue 1 but doubleValue 1.5, so it gives false, and 2 already fails the first
            // test.
            boolean b = false;
            if (((Number) obj).longValue() == 1) {
                b = ((Number) obj).doubleValue() == 1.0;
            }
            obj = b;
            return obj;
        } else {
            // Booleans, null and every other type pass through unchanged.
            return obj;
        }
    }
}

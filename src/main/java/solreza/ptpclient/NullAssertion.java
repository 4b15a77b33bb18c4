/*
 * Returns for null and throws ClassCastException for any non-null argument.
 */
package solreza.ptpclient;

public abstract class NullAssertion {
    public static void checkNull(Object value){
        if(value!=null){
            throw new ClassCastException();
        }
    }
}

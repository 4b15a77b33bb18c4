/*
 * Holds a group, a code and an optional sub-code, which toArray flattens into two or three ints.
 */
package solreza.ptpclient;

public class CodeSource {
    private final int group;
    private final int code;
    /**
     * Boxed so that null can mark the two-argument form; toArray then leaves it out.
     */
    private final Integer subCode;


    public CodeSource(int group, int code, int subCode) {
        this.group = group;
        this.code = code;
        this.subCode = subCode;
    }

    public CodeSource(int group, int code) {
        this.group = group;
        this.code = code;
        this.subCode = null;
    }

    public int[] toArray() {
        if (subCode == null) {
            return new int[]{group, code};
        } else {
            return new int[]{group, code, subCode};
        }
    }
}

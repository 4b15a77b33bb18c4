package solreza.ptpclient;

public class UnsignedShortConverter {
    /**
     * short(Java) を unsigned short に変換する
     * <p>
     * Javaに符号なし変数はないため、0~65535 の int 値として管理する。
     *
     * @param value signed short
     * @return unsigned short
     */
    public int toUnsigned(short value) {
        // Masking keeps the 16 bits, so -1 (0xFFFF) becomes 65535.
        return value & 0xFFFF;
    }
}

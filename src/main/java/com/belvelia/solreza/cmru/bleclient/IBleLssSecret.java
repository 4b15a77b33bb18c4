/*
 * Declares the operations an implementation must provide: initialisation by mode, setting and
 * getting context buffers and values, two staged steps, key generation from two inputs, and
 * encoding and decoding of byte arrays. The interface itself enforces no call order.
 */
package com.belvelia.solreza.cmru.bleclient;

public interface IBleLssSecret {
    void init(int mode);
    int setContextData(byte[] firstBuffer, byte[] secondBuffer, byte[] thirdBuffer, byte[] fourthBuffer, long[] firstValues, long[] secondValues, int intValue, boolean flag);
    int getContextData(byte[] firstBuffer, byte[] secondBuffer, byte[] thirdBuffer, byte[] fourthBuffer, long[] firstValues, long[] secondValues, int[] intValues, boolean flag);
    byte[] stage1();
    byte[] stage3(byte[] firstInput, byte[] secondInput, byte[] thirdInput);
    int generateKey(byte[] firstInput, byte[] secondInput);
    byte[] encode(byte[] data);
    byte[] decode(byte[] data);
}

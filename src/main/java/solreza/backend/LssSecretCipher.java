/*
 * Adapts the native jniLsSec routines to the Bluetooth secret interfaces, IBleLssSecret and
 * SecretCreator. Each method forwards to one native call; the encode, decode, key and init paths
 * always pass false as the last native flag, while the context methods pass the caller's flag
 * through. Results are returned in buffers that this class allocates: the same size as the input
 * for encode and decode, and a fixed 8 bytes for the stage results.
 */
package solreza.backend;

import com.belvelia.LsSec.jniLsSec;
import com.belvelia.solreza.cmru.bleclient.IBleLssSecret;
import com.belvelia.solreza.cmru.ptpclient.actions.connections.ConnectBluetoothAction;

public final class LssSecretCipher implements IBleLssSecret, ConnectBluetoothAction.SecretCreator {

    /**
     * All calls share this single native object.
     */
    public final jniLsSec lssSec = new jniLsSec();

    @Override
    public final byte[] decode(byte[] input) {
        // The output has the input's length, which is passed to native code as a char, so only its
        // low 16 bits count; a 65536-byte input is passed as length 0.
        byte[] output = new byte[input.length];
        this.lssSec.Decipher(input, output, (char) input.length, false);
        return output;
    }

    @Override
    public final byte[] encode(byte[] input) {
        byte[] output = new byte[input.length];
        this.lssSec.Encipher(input, output, (char) input.length, false);
        return output;
    }

    @Override
    public final int generateKey(byte[] firstBuffer, byte[] secondBuffer) {
        // The native return code is handed back unchanged.
        return this.lssSec.GenerateKey(firstBuffer, secondBuffer, false);
    }

    @Override
    public final int getContextData(byte[] firstBuffer, byte[] secondBuffer, byte[] thirdBuffer, byte[] fourthBuffer, long[] firstValues, long[] secondValues, int[] intValues, boolean flag) {
        return this.lssSec.GetContextData(firstBuffer, secondBuffer, thirdBuffer, fourthBuffer, firstValues, secondValues, intValues, flag);
    }

    @Override
    public final void init(int value) {
        this.lssSec.init(value, false);
    }

    @Override
    public final int setContextData(byte[] firstBuffer, byte[] secondBuffer, byte[] thirdBuffer, byte[] fourthBuffer, long[] firstValues, long[] secondValues, int intValue, boolean flag) {
        return this.lssSec.SetContextData(firstBuffer, secondBuffer, thirdBuffer, fourthBuffer, firstValues, secondValues, intValue, flag);
    }

    @Override
    public final byte[] stage1() {
        // The first stage result is always an 8-byte buffer filled by the native call.
        byte[] result = new byte[8];
        this.lssSec.Stage1st(result);
        return result;
    }

    @Override
    public final byte[] stage3(byte[] firstBuffer, byte[] secondBuffer, byte[] thirdBuffer) {
        // The three caller buffers go in, and a new 8-byte buffer comes back with the native
        // result.
        byte[] result = new byte[8];
        this.lssSec.Stage3rd(firstBuffer, secondBuffer, thirdBuffer, result);
        return result;
    }
}

/*
 * Keeps the raw certification value unparsed, copying it byte by byte into a new array of the same
 * length as the data list.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleIeee1007320601Data;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * IEEE 10073-20601 regulatory certification parser.
 */
public abstract class RegulatoryCertificationParser {
    public static BleIeee1007320601Data parse(byte[] data) {
        final ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        BleIeee1007320601Data value = new BleIeee1007320601Data();
        // Because this is a copy, later changes to the input array do not reach the data object;
        // an empty input gives an empty list.
        byte[] dataList = new byte[data.length];
        for (int i = 0; i < data.length; i++){
            dataList[i] = byteBuffer.get();
        }
        value.setDataList(dataList);
        return value;
    }
}

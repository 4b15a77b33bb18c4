/*
 * Maps ModifiedFlag to a short wire value: REGISTER is 0 and UPDATE is 1.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ModifiedFlag;

public abstract class ModifiedFlagConverter {
    public static short toShort(ModifiedFlag modifiedFlag) {
        switch(modifiedFlag){
            case REGISTER:
                return 0x0000;
            case UPDATE:
                return 0x0001;
            default:
                // (byte)0xFFFF is -1, which widens to short -1, that is 0xFFFF.
                return (byte)0xFFFF;
        }
    }
}

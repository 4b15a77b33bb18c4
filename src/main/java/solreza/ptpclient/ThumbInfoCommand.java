/*
 * Sends a three-value operation and, on an OK response carrying at least 32 bytes, parses the data
 * into one of two feature datasets chosen by the request's code. getFeature returns that dataset,
 * or null if none was parsed.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import com.belvelia.solreza.cmru.ptpclient.datasets.getcommandfeature.GetCommandFeatureDataset;
import com.belvelia.solreza.cmru.ptpclient.datasets.getcommandfeature.GetPartialSpecificThumbInfoDatasetForIndex0;
import com.belvelia.solreza.cmru.ptpclient.datasets.getcommandfeature.GetSpecificSizePartialObjectInfoDatasetForIndex0;

public class ThumbInfoCommand extends PtpTransaction {
    private final TripleCode code;
    private GetCommandFeatureDataset dataset = null;

    public ThumbInfoCommand(PtpSession connection, TripleCode tripleCode) {
        super(connection);
        this.code = tripleCode;
    }

    private void parseDataset(PtpPacket ptpPacket) {
        byte[] data = ptpPacket.getData();
        // Data under 32 bytes leaves the command unsucceeded with no dataset. At 32 bytes or more
        // the command is marked succeeded even when the code matches neither case, and getFeature
        // then stays null.
        if (data.length >= 32) {
            switch (this.code.getCode()) {
                case 38178:
                    GetSpecificSizePartialObjectInfoDatasetForIndex0 objectInfo = new GetSpecificSizePartialObjectInfoDatasetForIndex0();
                    // The dataset is stored before deserialize runs. If deserialize throws,
                    // getFeature returns the partly filled object, and success is not set.
                    this.dataset = objectInfo;
                    objectInfo.deserialize(data);
                    break;
                case 38192:
                    GetPartialSpecificThumbInfoDatasetForIndex0 thumbInfo = new GetPartialSpecificThumbInfoDatasetForIndex0();
                    this.dataset = thumbInfo;
                    thumbInfo.deserialize(data);
                    break;
            }
            setSucceeded(true);
        }
    }

    @Override
    public void handleResponse(PtpPacket ptpPacket) {
        // Non-OK responses are ignored, so success stays unset and the dataset stays null.
        if (ptpPacket.getCode() == ResponseCodes.OK) {
            parseDataset(ptpPacket);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new ThreeValueOperation(getConnection(), this.code);
    }

    public GetCommandFeatureDataset getFeature() {
        return this.dataset;
    }
}

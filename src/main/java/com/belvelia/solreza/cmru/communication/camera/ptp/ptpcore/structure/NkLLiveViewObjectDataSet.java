/*
 * Decodes one live-view data block from the camera into public fields, reading big-endian values
 * at fixed offsets through NkLPtpUtil.ptpByteConverterBig. The block has a 72-byte header, then 35
 * AF frames of 8 bytes each, then audio-level, white-balance and padding bytes, and the JPEG
 * payload starts at offset 384. Each call to ptpLiveViewAnalyze allocates all nested objects again
 * and overwrites every field. The area, frame and voice fields are null until the first call.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

/**
 * このクラスはPTP LiveView Objectデータセットを格納するためのクラスです。
 *
 */
public class NkLLiveViewObjectDataSet {

    public int imageAreaSize;
    /**
     * Read from bytes 4-7. It is the exact number of JPEG bytes copied into imageData, so rawData
     * must hold at least 384 plus this many bytes.
     */
    public int imageDataSize;
    public NkLArea jpegImage;
    public NkLArea total;
    public NkLArea displayArea;
    public NkLArea displayCenter;
    public NkLAfFrame afFrame;
    /**
     * This and the other byte fields keep Java's signed byte, so a raw value of 0x80 or more reads
     * as negative.
     */
    public byte focusArea;
    public byte rotationDir;
    public byte afStatus;
    /**
     * Comes from bytes 46-47, so bytes 39-45 are never read.
     */
    public short countdownTime;
    public byte focusResult;
    public byte afEnable;
    /**
     * Roll, pitch and yaw are signed 32-bit values at offsets 52, 56 and 60, and bytes 50-51 are
     * never read.
     */
    public int levelRoll;
    public int levelPitch;
    public int levelYaw;
    public int movieTimeLeft;
    public byte movieStatus;
    public byte faceDetectAfMode;
    public byte faceDetectNum;
    public byte afAreaIndex;
    /**
     * Holds the 35 frames decoded from offset 72 onward, in the order they appear in the block.
     */
    public NkLAfFrame[] afFrame2;
    public NkLVoice peak;
    public NkLVoice current;
    public byte LvWBStatus;
    public byte spotWB;
    public byte[] imageData;

    /**
     * 画像データ取得要のLiveviewのData0を分解
     *
     * @param rawData data0
     */
    public void ptpLiveViewAnalyze(byte[] rawData) {
        // Each call creates a fresh helper and fresh nested objects, so a reference taken from an
        // earlier parse keeps its old values.
        NkLPtpUtil ptpUtil = new NkLPtpUtil();

        jpegImage = new NkLArea();
        total = new NkLArea();
        displayArea = new NkLArea();
        displayCenter = new NkLArea();
        afFrame = new NkLAfFrame();
        peak = new NkLVoice();
        current = new NkLVoice();
        // The frame count is fixed at 35; the layout does not read a count from the data.
        afFrame2 = new NkLAfFrame[35];

        /* Image Area Size */
        imageAreaSize = (int) ptpUtil.ptpByteConverterBig(rawData, 0, 4);
        /* Image Data Size */
        imageDataSize = (int) ptpUtil.ptpByteConverterBig(rawData, 4, 4);
        /* Jpeg Width */
        jpegImage.Width = (short) ptpUtil.ptpByteConverterBig(rawData, 8, 2);
        /* Jpeg Height */
        jpegImage.Height = (short) ptpUtil.ptpByteConverterBig(rawData, 10, 2);
        /* Total Width */
        total.Width = (short) ptpUtil.ptpByteConverterBig(rawData, 12, 2);
        /* Total Height */
        total.Height = (short) ptpUtil.ptpByteConverterBig(rawData, 14, 2);
        /* display Area Width */
        displayArea.Width = (short) ptpUtil.ptpByteConverterBig(rawData, 16, 2);
        /* display Area Height */
        displayArea.Height = (short) ptpUtil.ptpByteConverterBig(rawData, 18, 2);
        /* display Area Center Width */
        displayCenter.Width = (short) ptpUtil.ptpByteConverterBig(rawData, 20, 2);
        /* display Area Center Height */
        displayCenter.Height = (short) ptpUtil.ptpByteConverterBig(rawData, 22, 2);
        /* Frame Width */
        afFrame.frameSize.Width = (short) ptpUtil.ptpByteConverterBig(rawData, 24, 2);
        /* Frame Height */
        afFrame.frameSize.Height = (short) ptpUtil.ptpByteConverterBig(rawData, 26, 2);
        /* Center Frame CX */
        afFrame.CenterPos.Width = (short) ptpUtil.ptpByteConverterBig(rawData, 28, 2);
        /* Center Frame CY */
        afFrame.CenterPos.Height = (short) ptpUtil.ptpByteConverterBig(rawData, 30, 2);
        /* Focus Area */
        focusArea = rawData[36];
        /* Rotation Direction */
        rotationDir = rawData[37];
        /* AF Status */
        afStatus = rawData[38];
        /* Countdown Time */
        countdownTime = (short) ptpUtil.ptpByteConverterBig(rawData, 46, 2);
        /* Focus Result */
        focusResult = rawData[48];
        /* AF Enable */
        afEnable = rawData[49];
        /* Level Roll */
        levelRoll = (int) ptpUtil.ptpByteConverterBig(rawData, 52, 4);
        /* Level Pitch */
        levelPitch = (int) ptpUtil.ptpByteConverterBig(rawData, 56, 4);
        /* Level Yaw */
        levelYaw = (int) ptpUtil.ptpByteConverterBig(rawData, 60, 4);
        /* Movie Time Left */
        movieTimeLeft = (int) ptpUtil.ptpByteConverterBig(rawData, 64, 4);
        /* Movie Status */
        movieStatus = rawData[68];
        /* Face Detect AF Mode */
        faceDetectAfMode = rawData[69];
        /* Face Detct Num */
        faceDetectNum = rawData[70];
        /* AF Area Index */
        afAreaIndex = rawData[71];

        // The fixed header ends here. The reads above skip bytes 32-35 as well as 39-45 and 50-51.
        int ptrData = 72;
        // Each frame is four big-endian shorts (width, height, centre x, centre y), so 35 × 8 =
        // 280 bytes and ptrData leaves the loop at 352.
        for (int i = 0; i < 35; i++) {
            afFrame2[i] = new NkLAfFrame();
            /* AF Frame Width */
            afFrame2[i].frameSize.Width = (short) ptpUtil.ptpByteConverterBig(rawData, ptrData, 2);
            ptrData += 2;
            /* AF Frame Height */
            afFrame2[i].frameSize.Height = (short) ptpUtil.ptpByteConverterBig(rawData, ptrData, 2);
            ptrData += 2;
            /* Center Frame CX */
            afFrame2[i].CenterPos.Width = (short) ptpUtil.ptpByteConverterBig(rawData, ptrData, 2);
            ptrData += 2;
            /* Center Frame CY */
            afFrame2[i].CenterPos.Height = (short) ptpUtil.ptpByteConverterBig(rawData, ptrData, 2);
            ptrData += 2;
        }
        /* Peak Left */
        peak.L = rawData[ptrData];
        // Peak left and right are at 352 and 353, and current left and right at 354 and 355.
        ptrData++;
        /* Peak Right */
        peak.R = rawData[ptrData];
        ptrData++;
        /* Current Left */
        current.L = rawData[ptrData];
        ptrData++;
        /* Current RIght */
        current.R = rawData[ptrData];
        ptrData++;
        /* Dumy */
        ptrData++;
        /* Level WB Status */
        LvWBStatus = rawData[ptrData];
        // Advances two bytes, past the status byte at 357 and one more, so spot WB is read at 359.
        ptrData += 2;
        /* Spot WB */
        spotWB = rawData[ptrData];
        ptrData++;
        /* Dumy */
        ptrData += 24;

        // A negative imageDataSize throws NegativeArraySizeException here. A buffer shorter than
        // 384 + imageDataSize makes the next arraycopy throw IndexOutOfBoundsException.
        imageData = new byte[imageDataSize];
        System.arraycopy(rawData, ptrData, imageData, 0, imageData.length);
    }
}

/*
 * Lists image and movie objects and tags each with an ObjectFormats value. The inherited handle
 * listing uses the UNDEFINED format and getCommandParams. filterHandles then sends one extra
 * handle request for each playback format code the camera reports as supported, collects the
 * returned handles into per-format sets, labels each listed handle from those sets and drops any
 * handle found in none. Movie formats are only queried over an IpConnection session, and
 * storageId, folderObjectHandle and forcedMovSearchFlg must be set before the call because both
 * the base request and every per-format request read them.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards;

import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectFormats;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectHandle;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import solreza.ptpclient.IntArrayCommand;
import solreza.ptpclient.IpConnection;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.UnsignedShortConverter;
import solreza.ptpclient.ValueTriple;

public class GetImagesHandlesAction extends GetObjectHandlesAction {

    private static final String TAG4 = GetImagesHandlesAction.class.getSimpleName();

    private int folderObjectHandle = 0;
    private int storageId = 0;
    /**
     * When true, the 0x300D query is sent even if the camera does not list that format, but still
     * only over an IpConnection.
     */
    private boolean forcedMovSearchFlg = false;

    public GetImagesHandlesAction(CameraController cameraController) {
        super(cameraController);
    }

    public static boolean isSupportAction(CameraController cameraController) {
        return GetObjectHandlesAction.isSupportAction(cameraController);
    }

    @Override
    public ObjectFormats getObjectFormats() {
        return ObjectFormats.UNDEFINED;
    }

    @Override
    public ValueTriple getCommandParams() {
        // Three cases: with nothing set no parameters are sent; with only a storage ID, that ID is
        // sent; otherwise both values are sent, including when storageId is 0 but a folder is set.
        if(storageId == 0 && folderObjectHandle == 0) {
            return ValueTriple.empty();
        } else if(storageId != 0 && folderObjectHandle == 0) {
            return ValueTriple.fromValue(storageId);
        } else {
            return ValueTriple.fromPair(storageId, folderObjectHandle);
        }
    }

    private boolean isPlaybackFormatSupported(short objectPlaybackFormat)
    {
        return getController().isSupportPlaybackFormat(objectPlaybackFormat);
    }

    private ValueTriple buildHandleRequest(int format) {
        // Places the format code after whichever values getCommandParams would send, e.g. storage
        // 0x10001 and folder 0 give fromFirstSecond(0x10001, format).
        if(storageId == 0 && folderObjectHandle == 0) {
            return ValueTriple.fromFirst(format);
        } else if(storageId != 0 && folderObjectHandle == 0) {
            return ValueTriple.fromFirstSecond(storageId, format);
        } else {
            return ValueTriple.fromTriple(storageId, folderObjectHandle, format);
        }
    }

    private Set<Integer> fetchObjectHandles(ValueTriple request) {
        // Every failure path returns an empty set instead of throwing, so a failed query leaves
        // that format with no matches in filterHandles.
        final PtpSession session = getController().getConnection();
        if (session == null) {
            PtpLogger.info(TAG4, "uninitialized connection error");
            return new HashSet<>();
        }

        IntArrayCommand command = new IntArrayCommand(session, request);
        switch (getController().getExecutor().execute(command)) {
            case SUCCESS:
                break;
            case FAILED:
                PtpLogger.info(TAG4, String.format("failed GetObjectHandles command (ResponseCode = 0x%04X)", command.getResponseCode()));
                return new HashSet<>();
            default:
                PtpLogger.info(TAG4, "thread error GetObjectHandles command");
                return new HashSet<>();
        }

        Set<Integer> handles = new HashSet<>();
        // A set makes the membership lookups in filterHandles cheap and ignores duplicate handles
        // in the reply.
        for (int handle : command.getValues()) {
            handles.add(handle);
        }
        return handles;
    }

    private boolean isSpecialConnection() {
        final PtpSession session = getController().getConnection();
        return (session instanceof IpConnection);
    }

    @Override
    public List filterHandles(List handles) {

        // One converter is shared for all format codes; each literal is cast to short first
        // because isPlaybackFormatSupported takes a short.
        final UnsignedShortConverter codeConverter = new UnsignedShortConverter();

        final Set<Integer> exifHandles;
        // Each format is queried only if the camera lists it as a playback format; otherwise its
        // set stays empty and no handle can be labelled with it.
        if (isPlaybackFormatSupported((short) 0x3801)) {
            exifHandles = fetchObjectHandles(buildHandleRequest(codeConverter.toUnsigned((short) 0x3801)));
        } else {
            exifHandles = new HashSet<>();
        }

        final Set<Integer> heifHandles;
        if (isPlaybackFormatSupported((short) 0xB200)) {
            heifHandles = fetchObjectHandles(buildHandleRequest(codeConverter.toUnsigned((short) 0xB200)));
        } else {
            heifHandles = new HashSet<>();
        }

        final Set<Integer> rawHandles;
        if(isPlaybackFormatSupported((short) 0x3000)) {
            rawHandles = fetchObjectHandles(buildHandleRequest(codeConverter.toUnsigned((short) 0x3000)));
        } else {
            rawHandles = new HashSet<>();
        }

        // Handles from the three codes below are merged into one set and all labelled MOV.
        final Set<Integer> movHandles = new HashSet<>();
        if(isSpecialConnection()) {
            if (forcedMovSearchFlg || isPlaybackFormatSupported((short) 0x300D)) {
                movHandles.addAll(fetchObjectHandles(buildHandleRequest(codeConverter.toUnsigned((short) 0x300D))));
            }
            if (isPlaybackFormatSupported((short) 0xB982)) {
                movHandles.addAll(fetchObjectHandles(buildHandleRequest(codeConverter.toUnsigned((short) 0xB982))));
            }
            if (isPlaybackFormatSupported((short) 0x300B)) {
                movHandles.addAll(fetchObjectHandles(buildHandleRequest(codeConverter.toUnsigned((short) 0x300B))));
            }
        }

        final List<ObjectHandle> deleteObject = new ArrayList<>();
        // Unchecked cast: the list must hold ObjectHandle elements, or this loop throws
        // ClassCastException.
        for (ObjectHandle h : (List<ObjectHandle>) handles) {
            ObjectFormats format;
            // The order sets precedence: a handle found in several sets takes the first match,
            // EXIF before HEIF before RAW before MOV.
            if (exifHandles.contains(h.getHandle())) {
                format = ObjectFormats.EXIF;
            } else if (heifHandles.contains(h.getHandle())) {
                format = ObjectFormats.HEIF;
            } else if (rawHandles.contains(h.getHandle()) && h.getFileFormat() == ObjectHandle.FileFormat.UNKNOWN_IMAGE_OBJECT.getFormat()) {
                format = ObjectFormats.RAW;
            } else if (movHandles.contains(h.getHandle())) {
                format = ObjectFormats.MOV;
            } else {
                // Collected here and removed after the loop, because removing from handles inside
                // the for-each loop would break its iterator.
                deleteObject.add(h);
                continue;
            }
            h.setObjectFormat(format);
        }
        // The list passed in is modified in place and returned.
        handles.removeAll(deleteObject);
        return handles;
    }

    public void setFolderObjectHandle(int folderObjectHandle) {
        this.folderObjectHandle = folderObjectHandle;
    }

    public void setStorageId(int storageId) {
        this.storageId = storageId;
    }

    public void setForcedMovSearchFlg(boolean flag) {
        forcedMovSearchFlg = flag;
    }
}

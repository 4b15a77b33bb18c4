/*
 * Parses a little-endian list of object entries and keeps their handles sorted by file name, last
 * name first. parse replaces both lists on each call, builds ObjectInfo records with file names
 * that may carry a prefix, sorts them, then copies their handles.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ObjectInfoList {
    private List handles = new ArrayList();
    private final List objectInfos = new ArrayList();

    private void collectHandles() {
        for (int index = 0; index < objectInfos.size(); ++index) {
            handles.add(((ObjectInfo) objectInfos.get(index)).getHandle());
        }
    }

    public void parse(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        objectInfos.clear();
        handles.clear();
        // Each entry is an int handle, a short format, a short that must be -1, and a string read
        // by PtpReader. An entry with any other value throws, leaving objectInfos holding only the
        // entries read so far and handles empty.
        int entryCount = buffer.getInt();
        String nikonModel = "";
        for (int iObj = 0; iObj < entryCount; iObj++) {
            int handleId = buffer.getInt();
            short format = buffer.getShort();
            short association = (short) buffer.getShort();
            if (association != -1) {
                throw new IllegalArgumentException("Incorrect datatype error");
            }
            String fileName = PtpReader.readString(buffer);
            // A name containing the marker text is kept as is and sets the prefix to that name
            // plus "_". Later names with a dot get the prefix, so for a marker entry named X,
            // file.jpg becomes X_file.jpg. Names before any marker get an empty prefix.
            if (fileName.contains("NIKON")) {
                nikonModel = fileName.concat("_");
            } else {
                if (fileName.contains(".")) {
                    fileName = nikonModel + fileName;
                }
            }
            objectInfos.add(new ObjectInfo(handleId, format, association, fileName));
        }
        sortByFileName();
        collectHandles();
    }

    private void sortByFileName() {
        Collections.sort(objectInfos, new Comparator() {
            public int compare(ObjectInfo o1, ObjectInfo o2) {
                // Reversed comparison sorts names in descending order, so "b" comes before "a".
                return o2.getFileName().compareTo(o1.getFileName());
            }

            @Override
            public int compare(Object object, Object object2) {
                return compare((ObjectInfo) object, (ObjectInfo) object2);
            }
        });
    }

    public static class ObjectInfo {
        private final int handle;
        private final String fileName;
        private final short status;
        private final short format;

        public ObjectInfo(int handle, short format, short status, String fileName) {
            this.handle = handle;
            this.format = format;
            this.status = status;
            this.fileName = fileName;
        }

        public int getHandle() {
            return this.handle;
        }

        public String getFileName() {
            return fileName;
        }
    }

    /**
     * Returns the sorted handle list, not the ObjectInfo records.
     */
    public List getObjectInfos() {
        return handles;
    }
}

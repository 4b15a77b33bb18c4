/*
 * Declares operations on an EXIF info object: creating and destroying it, loading tags from
 * memory, and setting tags as binary, ASCII or double data. It also covers reading tag strings and
 * their lengths, reading thumbnails and their sizes, saving, and an IsHLG query.
 */
package solreza.image;

public interface JunoExifBridge {
    long CreateJunoInfo();
    int SetExifTagValueBinary(int tag, byte[] data, int size);
    int SetExifTagValueASCII(int tag, byte[] data);
    int SetExifTagValueDouble(int tag, double[] data, int index);
    int LoadTagFromMemory(byte[] data, int size);
    int GetThumbImage(byte[] data, int index, int size);
    int SaveWithImage(String path, byte[] data, int size, String name);
    void Destroy();
    int GetTagValueString(int tag, StringBuffer buf, int index);
    int GetTagValueStringLength(int tag);
    int SaveFile(String path, String name);
    int GetThumbImageSize(int index);
    boolean IsHLG();
}

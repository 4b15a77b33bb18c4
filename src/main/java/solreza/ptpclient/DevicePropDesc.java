/*
 * Holds a device property description decoded from a little-endian byte array. deserialize reads
 * the fixed header fields and then hands the current and default values to subclass readers. It
 * then reads a form flag and, for a range or enumeration form, builds an inner form object that
 * reads its entries through the subclass's readValue. Subclasses supply the type-specific reading,
 * so the same parser serves any value type, and the getters expose the last decoded state.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * デバイスが管理しているデータの定義。
 * デバイスプロパティ(DeviceProperty)レスポンスを格納する
 *
 */
public abstract class DevicePropDesc {

    /**
     * Formとなる表現形式を定義する列挙型
     *
     */
    public enum FormType {

        /** 表現なし */
        NONE,

        /** レンジ型 */
        RANGE,

        /** 列挙型 */
        ENUMERATION
    }

    /**
     * データ情報に紐づいたプロパティの定義
     *
     */
    public interface Form {

        /**
         * ByteBufferを読み込み、内部変数を更新する。
         *
         * @param buffer 変数に変換するByteBuffer
         */
        public void read(ByteBuffer buffer);

    }

    /** Range型情報を保持するクラス */
    public class RangeForm implements Form {

        /** 最小値 */
        private Object minValue;

        /** 最大値 */
        private Object maxValue;

        /** ステップごとの値 */
        private Object stepValue;

        public Object getMaxValue() {
            return this.maxValue;
        }

        public Object getMinValue() {
            return this.minValue;
        }

        public Object getStepValue() {
            return this.stepValue;
        }

        @Override
        public void read(final ByteBuffer buffer) {

            // RangeForm and EnumerationForm are inner classes, so readValue here is the enclosing
            // descriptor's subclass reader. The three entries must appear in min, max, step order
            // because each read advances the shared buffer.
            this.minValue = readValue(buffer);
            this.maxValue = readValue(buffer);
            this.stepValue = readValue(buffer);

        }

    }

    /** 列挙型情報を保持するクラス */
    public class EnumerationForm implements Form {

        /** 値配列の要素数 */
        private short count = 0;

        /** 値配列 */
        private final ArrayList<Object> values = new ArrayList<Object>();

        public List<Object> getValues() {
            return this.values;
        }

        @Override
        public void read(final ByteBuffer buffer) {

            // The entry count is a 16-bit value read before the entries, and a count of 0 leaves
            // values empty. Example: a count of 3 triggers three readValue calls, each advancing
            // the buffer by the subclass's value width.
            this.count = buffer.getShort();

            for (short i = 0; i < this.count; ++i) {
                this.values.add(readValue(buffer));
            }

        }

    }

    /** PropCode */
    private short propCode = 0;

    /** 現在値 */
    protected short value = 0;

    /** Writableフラグ */
    private boolean writable = false;

    /** Form構造の種類 */
    private FormType formType = FormType.NONE;

    /** Form構造のオブジェクト */
    private Form form = null;

    public short getValue() {
        return this.value;
    }

    public short getPropCode() {
        return this.propCode;
    }

    public abstract Object getDefaultValue();

    /**
     * デフォルト値を解析する。
     *
     * @param buffer デフォルト値から始まるByteBuffer
     */
    public abstract void readDefaultValue(ByteBuffer buffer);

    /**
     * 現在値を解析する。
     *
     * @param buffer 現在値から始まるByteBuffer
     */
    public abstract void readCurrentValue(ByteBuffer buffer);

    /**
     * 現時点のデータ型に応じた読み方で1データ分を読む。
     *
     * @param buffer 読み出しバイトバッファ
     */
    public abstract Object readValue(ByteBuffer buffer);

    public Form getForm() {
        return this.form;
    }

    public FormType getFormType() {

        return this.formType;
    }

    public boolean isWritable() {

        return this.writable;
    }

    /**
     * バイト配列をもとにインスタンスのデータへ値を書き込む。
     *
     * @param data バイト配列
     */
    public void deserialize(final byte[] data) {

        // Data that is too short throws BufferUnderflowException out of this method, since nothing
        // here catches it. Fields already read keep their new values.
        final ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);

        // The field order is fixed: two shorts, then one byte where any nonzero value means
        // writable. Each read advances the same buffer, so reordering them would misalign every
        // later field.
        this.propCode = buffer.getShort();
        this.value = buffer.getShort();

        this.writable = buffer.get() != 0;

        // The current value is read before the default. Both subclass readers must consume exactly
        // their own bytes so that the form flag after them is read at the right position.
        this.readCurrentValue(buffer);
        this.readDefaultValue(buffer);

        // Example: a flag of 0x02 gives ENUMERATION, while 0x00, 0x03 or any other unlisted byte
        // gives NONE and no form entries are read.
        this.formType = this.parseFormType(buffer.get());

        Form form = null;

        switch (this.formType) {

            case RANGE:
                form = new RangeForm();
                break;

            case ENUMERATION:
                form = new EnumerationForm();
                break;

            default:
                form = null;
                break;

        }

        // バイトバッファーの値を読み込み、インスタンスに値をセットする
        if (form != null) {
            // this.form is replaced only when a range or enumeration form is built. A NONE result
            // leaves any form from an earlier deserialize call in place.
            form.read(buffer);

            this.form = form;

        }

    }

    /**
     * Formフラグの値をFormTypeに変換する。
     *
     * @param value Formフラグの値
     */
    private FormType parseFormType(final byte value) {

        switch (value) {
            case 0x01:
                return FormType.RANGE;

            case 0x02:
                return FormType.ENUMERATION;

            default:
                return FormType.NONE;

        }

    }

}

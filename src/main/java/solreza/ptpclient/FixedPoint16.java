/*
 * Splits a 16.16 fixed-point raw int into a signed whole part and an unsigned fraction.
 */
package solreza.ptpclient;

// 16.16形式の固定小数点数
public class FixedPoint16
{
    private final int integer; // 上位16ビット
    private final int fraction; // 下位16ビット

    public FixedPoint16(int raw)
    {
        // The arithmetic shift keeps the sign. Raw 0xFFFF8000 gives integer -1 and fraction 0.5,
        // so getValue returns -0.5.
        this.integer = raw >> 16;
        this.fraction = raw & 0xFFFF;
    }

    public double getFraction()
    {
        return fraction / 65536.0;
    }

    public double getValue()
    {
        double intPart = getInteger();
        return intPart + getFraction();
    }

    public int getInteger()
    {
        return integer;
    }
}

/*
 * Checked exception holding an event code and its parameters; the message is built only when
 * getMessage runs.
 */
package solreza.ptpclient;

public class UnsupportedParameterException extends Exception
{
  private final short code;
  private final int[] params;

  public UnsupportedParameterException(short paramShort, int... paramArrayOfInt)
  {
    this.code = paramShort;
    this.params = paramArrayOfInt;
  }

  @Override
  public String getMessage()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    int[] arrayOfInt = this.params;
    int i = arrayOfInt.length;
    for (int j = 0; j < i; j++)
    {
      int k = arrayOfInt[j];
      // Each value gets eight hex digits and a trailing comma, e.g. 255 gives 0x000000FF; no
      // params give an empty list.
      localStringBuilder.append(String.format("0x%08X, ", k));
    }
    // A negative code prints in unsigned form, so -1 shows as 0xFFFF.
    return String.format("unsupported parameter. EventCode : 0x%04X, Params : %s", new Object[] { Short.valueOf(this.code), localStringBuilder });
  }
}

/*
 * Immutable holder of one int code, fixed at construction.
 */
package solreza.ptpclient;

public class CodeHolder
{
  private final int code;

  public CodeHolder(int paramInt)
  {
    this.code = paramInt;
  }

  public int getCode()
  {
    return this.code;
  }
}

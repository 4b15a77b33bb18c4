package app.sequence;

/**
 * Base class holding a packed base value, which is zero after construction.
 */
public abstract class SequenceBase
{
  /**
   * Two 32-bit halves packed into one long.
   */
  public final long baseValue;

  /**
   * Creates a new instance with a base value of zero.
   */
  public SequenceBase()
  {
    // Both halves are zero, so the packed value is 0.
    this.baseValue = (long) 0 << 32 | 0 & 0xffffffffL;
  }
}
